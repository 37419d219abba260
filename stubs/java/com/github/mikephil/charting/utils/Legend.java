// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): where and how the legend's entries sit below the chart.
package com.github.mikephil.charting.utils;

public class Legend {
    public enum LegendPosition {
        BELOW_CHART_LEFT, BELOW_CHART_RIGHT
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 5f;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    /** The space between entries in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** The space above the legend in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
