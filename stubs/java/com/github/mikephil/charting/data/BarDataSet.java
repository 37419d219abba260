// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): a series of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {
    private int barShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(ArrayList<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** The colour of the slot behind each bar. */
    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }
}
