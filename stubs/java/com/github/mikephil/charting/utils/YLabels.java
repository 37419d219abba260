// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the y axis labels.
package com.github.mikephil.charting.utils;

public class YLabels {
    private int labelCount = 6;
    private ValueFormatter formatter;

    public void setLabelCount(int count) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String format(float value) {
        if (formatter != null) return formatter.getFormattedValue(value);
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
