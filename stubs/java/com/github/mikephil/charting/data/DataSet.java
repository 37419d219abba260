// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): a labelled series of entries with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of the i-th entry; the colours repeat. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : yVals) min = Math.min(min, e.getVal());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : yVals) max = Math.max(max, e.getVal());
        return max;
    }

    public float getYValueSum() {
        float sum = 0;
        for (T e : yVals) sum += Math.abs(e.getVal());
        return sum;
    }
}
