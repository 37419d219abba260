// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
