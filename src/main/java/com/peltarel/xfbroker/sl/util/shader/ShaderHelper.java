package com.peltarel.xfbroker.sl.util.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Draws a view's image through a BitmapShader into the shape a subclass builds. The bitmap is
 * centre-cropped into the view by matrix; subclasses build their paths in bitmap coordinates.
 */
public abstract class ShaderHelper {

	protected int viewWidth;
	protected int viewHeight;
	protected int borderColor = Color.BLACK;
	protected float borderWidth = 0;
	protected float borderAlpha = 1f;
	protected final Paint borderPaint;
	protected final Paint imagePaint;
	protected BitmapShader shader;
	protected Drawable drawable;
	protected final Matrix matrix = new Matrix();

	public ShaderHelper() {
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public abstract void draw(Canvas canvas, Paint imagePaint, Paint borderPaint);

	public abstract void reset();

	/**
	 * @param bitmapWidth  size of the drawn bitmap
	 * @param scale        bitmap-to-view scale; sizes in view pixels are divided by it
	 */
	public abstract void calculate(int bitmapWidth, int bitmapHeight, float width, float height,
			float scale, float translateX, float translateY);

	public void init(Context context, AttributeSet attrs, int defStyle) {
		borderPaint.setColor(borderColor);
		borderPaint.setAlpha((int) (borderAlpha * 255));
		borderPaint.setStrokeWidth(borderWidth);
	}

	protected int dpToPx(DisplayMetrics displayMetrics, int dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
	}

	public void onSizeChanged(int width, int height) {
		if (viewWidth == width && viewHeight == height) {
			return;
		}
		viewWidth = width;
		viewHeight = height;
		calculateDrawableSizes();
	}

	public void onImageDrawableReset(Drawable drawable) {
		this.drawable = drawable;
		shader = null;
		imagePaint.setShader(null);
		Bitmap bitmap = toBitmap(drawable);
		if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			imagePaint.setShader(shader);
			calculateDrawableSizes();
		} else {
			reset();
		}
	}

	public boolean onDraw(Canvas canvas) {
		if (shader == null) {
			return false;
		}
		if (viewWidth > 0 && viewHeight > 0) {
			draw(canvas, imagePaint, borderPaint);
		}
		return true;
	}

	protected void calculateDrawableSizes() {
		Bitmap bitmap = toBitmap(drawable);
		if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		float width = viewWidth;
		float height = viewHeight;
		float scale;
		float dx = 0;
		float dy = 0;
		if (bw * height > width * bh) {
			scale = height / bh;
			dx = (width - bw * scale) * 0.5f;
		} else {
			scale = width / bw;
			dy = (height - bh * scale) * 0.5f;
		}
		matrix.reset();
		matrix.setScale(scale, scale);
		matrix.postTranslate(dx, dy);
		calculate(bw, bh, width, height, scale, dx, dy);
	}

	protected Bitmap toBitmap(Drawable d) {
		if (d == null) {
			return null;
		}
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}
		int w = Math.max(d.getIntrinsicWidth(), 1);
		int h = Math.max(d.getIntrinsicHeight(), 1);
		if (d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			w = Math.max(viewWidth, 1);
			h = Math.max(viewHeight, 1);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		d.setBounds(0, 0, w, h);
		d.draw(canvas);
		return bitmap;
	}
}
