/*
 * Makes a colour filter that replaces red, green and blue with constant offsets taken from color,
 * while alpha passes through unchanged.
 */
package com.peltarel.xfbroker.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorUtils {
	public static ColorFilter getColorFilter(int color) {
		// The divisions are integer and happen before the float store; for example, blue 0x40
		// gives offset 64.
		float[] src = new float[] { 0, 0, 0, 0, (color & 0xff0000) / 0xffff, 0,
				0, 0, 0, (color & 0xff00) / 0xff, 0, 0, 0, 0, (color & 0xff) / 1, 0, 0, 0, 1, 0 };
		return new ColorMatrixColorFilter(src);
	}
}
