/*
 * Groups file and bitmap helpers around two paths. Saving goes through writeJpeg, which compresses
 * a Bitmap into a file and throws IOException on a null bitmap or a failed compress; saveImageToSD
 * then broadcasts a media scan. Loading goes through decodeFile, which reads the bounds first and
 * picks a power-of-two inSampleSize so the decoded bitmap stays at least the requested size.
 * compressImage adds an exact downscale and a JPEG write to a cache file, and the clip and
 * rounded-corner helpers draw into new ARGB_8888 bitmaps.
 */
package com.peltarel.xfbroker.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片的读取、缩放、裁剪、压缩和保存
 */
public class ImageUtils {

	/**
	 * 拍照和保存图片的目录（DCIM/Camera），不存在时创建
	 */
	public static File sdCameraPath() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 以JPEG保存到应用自己的文件目录下的fileName（没有SD卡时也可用）
	 */
	public static File saveImage(Context context, String fileName, Bitmap bitmap) throws IOException {
		File file = new File(context.getFilesDir(), fileName);
		// Quality 100; an existing file with this name is overwritten.
		writeJpeg(file, bitmap, 100);
		return file;
	}

	/**
	 * 以JPEG保存到filePath，并通知相册刷新
	 */
	public static void saveImageToSD(Activity activity, String filePath, Bitmap bitmap, int quality)
			throws IOException {
		File file = new File(filePath);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			// Creates missing parent folders before the stream opens the file.
			dir.mkdirs();
		}
		writeJpeg(file, bitmap, quality);
		scanPhoto(activity, filePath);
	}

	private static void writeJpeg(File file, Bitmap bitmap, int quality) throws IOException {
		if (bitmap == null) {
			throw new IOException("no bitmap");
		}
		OutputStream out = new FileOutputStream(file);
		try {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
				// A false from compress goes down the same IOException path as other failures;
				// finally still closes the stream.
				throw new IOException("compress failed: " + file);
			}
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * 通知系统相册扫描该文件
	 */
	public static void scanPhoto(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(intent);
	}

	/**
	 * 压缩图片到maxWidth x maxHeight以内，写入缓存目录下的新文件后返回。
	 * 源文件不会被修改，返回的总是另一个File对象；源文件不存在时返回指向它的File，path为null时返回null。
	 */
	public static File compressImage(Application app, String path, int maxWidth, int maxHeight) {
		if (path == null) {
			return null;
		}
		File src = new File(path);
		if (!src.exists()) {
			return src;
		}
		// The timestamp prefix sends repeated compressions of the same source to different files.
		File out = new File(app.getCacheDir(), "Sy" + System.currentTimeMillis() + "_" + src.getName());
		try {
			Bitmap bitmap = decodeFile(path, maxWidth, maxHeight);
			if (bitmap == null) {
				// Not an image that can be decoded: upload an unchanged copy.
				copy(src, out);
				return out;
			}
			// Scales to fit both bounds and never up: a 1600x1200 decode into 800x800 gives
			// min(0.5, 0.667) = 0.5, so 800x600.
			float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
					(float) maxHeight / bitmap.getHeight()));
			if (scale < 1f) {
				// Taking the max with 1 keeps an extreme aspect ratio from producing a zero-pixel
				// side.
				Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
						Math.max(1, (int) (bitmap.getHeight() * scale)), true);
				// createScaledBitmap can return its input when the size is unchanged, and
				// recycling it then would destroy the result.
				if (scaled != bitmap) {
					bitmap.recycle();
				}
				bitmap = scaled;
			}
			writeJpeg(out, bitmap, 80);
			bitmap.recycle();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out;
	}

	private static void copy(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buf = new byte[8192];
				int n;
				// Copies in 8 KB blocks until read reports the end of the stream.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * 读取图片，按2的幂缩小到长边不小于maxSize的最小尺寸
	 */
	public static Bitmap loadImage(String path, int maxSize) {
		return decodeFile(path, maxSize, maxSize);
	}

	private static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The bounds-only pass allocates no pixels; a file that is not a decodable image leaves
		// outWidth or outHeight at or below 0, and the method returns null.
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, reqWidth, reqHeight);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int sample = 1;
		// Doubles while a further halving still meets both targets: 4000x3000 for 800x800 stops at
		// 2, because 3000/4 = 750 is below 800, so it decodes to 2000x1500. A zero or negative
		// target keeps 1, which is full size.
		while (reqWidth > 0 && reqHeight > 0 && width / (sample * 2) >= reqWidth
				&& height / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}

	/**
	 * 居中裁剪成width:height的比例，再缩放到width x height
	 */
	public static Bitmap clipImage(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		int srcW = bitmap.getWidth();
		int srcH = bitmap.getHeight();
		int cropW = srcW;
		// Takes the largest crop of the target ratio: full width with a derived height, or full
		// height if that height is too tall. E.g. 1000x800 to 400x200 gives a 1000x500 crop
		// starting at y=150.
		int cropH = srcW * height / width;
		if (cropH > srcH) {
			cropH = srcH;
			cropW = srcH * width / height;
		}
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Rect src = new Rect((srcW - cropW) / 2, (srcH - cropH) / 2, (srcW + cropW) / 2, (srcH + cropH) / 2);
		canvas.drawBitmap(bitmap, src, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}

	/**
	 * 读取资源图片并居中裁剪缩放到width x height
	 */
	public static Bitmap clipImage(Resources res, int resId, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, opts);
		// Subsamples the decode only while the result stays at least width x height, then
		// clipImage crops and scales to the exact size.
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, width, height);
		opts.inJustDecodeBounds = false;
		return clipImage(BitmapFactory.decodeResource(res, resId, opts), width, height);
	}

	/**
	 * 圆角图片，bitmap为null时返回null
	 */
	public static Bitmap toRoundedCornerBitmap(Bitmap bitmap, int radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Draws the rounded shape first; SRC_IN then keeps the bitmap's pixels only where that
		// shape is opaque, leaving the corners transparent.
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return out;
	}
}
