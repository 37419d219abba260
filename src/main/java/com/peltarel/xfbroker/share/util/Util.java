package com.peltarel.xfbroker.share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

	/**
	 * Compresses the bitmap in the given format and quality; with recycle the bitmap is recycled
	 * afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, Bitmap.CompressFormat format, int quality,
			boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(format, quality, out);
		if (recycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
