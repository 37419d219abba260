// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the x axis labels.
package com.github.mikephil.charting.utils;

public class XLabels {
    public enum XLabelPosition {
        TOP, BOTTOM
    }

    private XLabelPosition position = XLabelPosition.TOP;

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public XLabelPosition getPosition() {
        return position;
    }
}
