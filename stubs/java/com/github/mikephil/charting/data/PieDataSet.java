// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the slices of a pie, one per entry.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    private float sliceSpace;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** The gap between slices in degrees. */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Slices aren't selected in this stand-in, so there is no shift to apply. */
    public void setSelectionShift(float shift) {
    }
}
