/*
 * Draws the image clipped to a circle centred in the view, with a radius of half the shorter side
 * minus the border width, then strokes a ring over the border band that is left.
 */
package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image with an optional ring border.
 */
public class CircularImageView extends ImageView {

	/**
	 * Reused on each draw and reset before use, so no path is allocated while drawing.
	 */
	private final Path mClip = new Path();
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Border width in pixels; 0 draws no ring and leaves the image at full radius.
	 */
	private int mBorderWidth = 0;

	public CircularImageView(Context context) {
		this(context, null);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(Color.WHITE);
	}

	public void setBorderWidth(int borderWidth) {
		mBorderWidth = borderWidth;
		mBorderPaint.setStrokeWidth(borderWidth);
		invalidate();
	}

	public void setBorderColor(int borderColor) {
		// setColor replaces alpha with the colour's own, so the alpha set by setBorderAlpha is
		// saved and put back.
		int alpha = mBorderPaint.getAlpha();
		mBorderPaint.setColor(borderColor);
		mBorderPaint.setAlpha(alpha);
		invalidate();
	}

	/** 0 (clear) … 255 (opaque). */
	public void setBorderAlpha(int alpha) {
		mBorderPaint.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = Math.min(cx, cy);
		mClip.reset();
		// For a 100x80 view with border 4: r = 40 and the image circle has radius 36.
		mClip.addCircle(cx, cy, r - mBorderWidth, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restore();
		// No ring is drawn when the width or the alpha is 0.
		if (mBorderWidth > 0 && mBorderPaint.getAlpha() > 0) {
			// The stroke is centred on r - w/2 so it fills the band from r-w to r: radius 38 with
			// the numbers above, covering 36..40.
			canvas.drawCircle(cx, cy, r - mBorderWidth / 2f, mBorderPaint);
		}
	}
}
