// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the x labels and data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) min = Math.min(min, set.getYMin());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getYVals().size();
        return n;
    }

    static <S> List<S> listOf(S item) {
        List<S> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
