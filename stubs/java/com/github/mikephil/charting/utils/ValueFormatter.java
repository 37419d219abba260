// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): turns a value into its label.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
