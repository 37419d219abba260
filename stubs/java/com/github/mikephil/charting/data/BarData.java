// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarData extends ChartData<BarDataSet> {
    public BarData(ArrayList<String> xVals, BarDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }
}
