// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the data of a pie chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieData extends ChartData<PieDataSet> {
    public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }
}
