/*
 * Builds and draws a speech-bubble shape: a rounded rectangle with a triangular arrow on the left
 * or right edge, near the top or bottom. init reads the sizes and position from layout attributes.
 * calculate turns them into two paths for a given size. draw fills the border path first and then
 * paints the image path over it. calculate must run before draw has anything to show, since both
 * paths start empty.
 */
package com.peltarel.xfbroker.shapeimageview.shader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.util.shader.ShaderHelper;

public class BubbleShader extends ShaderHelper {

	private static final int DEFAULT_HEIGHT_DP = 10;
	private static final int DEFAULT_ARROW_MARGIN = 10;

	/**
	 * Declared order matters because the siArrowPosition attribute is used as an ordinal: 0 is
	 * LEFT_TOP and 3 is LEFT_BOTTOM, and any other integer makes the values() lookup throw.
	 */
	private enum ArrowPosition {
		LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM;
	};

	private final Path path = new Path();
	private final Path borderPath = new Path();

	private int radius = 0;
	private ArrowPosition arrowPosition = ArrowPosition.LEFT_TOP;
	private int triangleHeightPx;
	private int arrowMarginPx;

	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {
		super.init(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ShaderImageView, defStyle, 0);
			radius = a.getDimensionPixelSize(
					R.styleable.ShaderImageView_siRadius, radius);
			triangleHeightPx = a.getDimensionPixelSize(
					R.styleable.ShaderImageView_siTriangleHeight, 0);
			int index = a.getInt(R.styleable.ShaderImageView_siArrowPosition,
					ArrowPosition.LEFT_TOP.ordinal());
			arrowPosition = ArrowPosition.values()[index];
			arrowMarginPx = a.getDimensionPixelSize(
					R.styleable.ShaderImageView_siArrowMargin, 0);
			a.recycle();
		}
		// A zero height falls back to 10 dp in pixels, whether it came from a missing attribute or
		// a null attrs; the margin below does the same.
		if (triangleHeightPx == 0) {
			triangleHeightPx = dpToPx(context.getResources()
					.getDisplayMetrics(), DEFAULT_HEIGHT_DP);
		}
		if (arrowMarginPx == 0) {
			arrowMarginPx = dpToPx(context.getResources().getDisplayMetrics(),
					DEFAULT_ARROW_MARGIN);
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Paint borderPaint) {
		// save, concat and restore keep the inherited matrix from affecting later drawing on this
		// canvas. Filling the border first lets the image path cover all of it except the outer
		// band of borderWidth.
		canvas.save();
		canvas.concat(matrix);
		borderPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(borderPath, borderPaint);
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	@Override
	public void calculate(int w, int h, float viewWidth, float viewHeight,
			float density, float scale1, float scale2) {
		float pixelRadius = radius / density;
		float pixelTriangleHeight = triangleHeightPx / density;
		float pixelMagin = arrowMarginPx / density;
		RectF rect = new RectF(0, 0, w, h);
		rect.inset(borderWidth, borderWidth);

		// Example at density 1, with w 200, h 100, border 2, height 10 and margin 10: rect is
		// (2,2,198,98), and centerY is 22 for top arrows and 68 for bottom ones.
		float centerY = rect.top + pixelMagin + pixelTriangleHeight;
		if (arrowPosition == ArrowPosition.RIGHT_BOTTOM
				|| arrowPosition == ArrowPosition.LEFT_BOTTOM) {
			centerY = rect.bottom - pixelMagin - pixelTriangleHeight;
		}
		PointF[] triangle = new PointF[] { new PointF(), new PointF(),
				new PointF() };
		float xplus = borderWidth;
		float yplus = borderWidth;

		switch (arrowPosition) {
		case LEFT_TOP:
		case LEFT_BOTTOM:
			triangle[0].x = rect.left;
			triangle[0].y = centerY;
			// The tip stays on the old edge while the body shrinks by the arrow height. For
			// LEFT_TOP this gives a tip at (2,22) and a base from (12,12) to (12,32).
			rect.left += pixelTriangleHeight;
			triangle[1].x = rect.left;
			triangle[1].y = centerY - pixelTriangleHeight;
			triangle[2].x = rect.left;
			triangle[2].y = centerY + pixelTriangleHeight;
			xplus = -xplus;
			yplus = -yplus;
			break;
		case RIGHT_TOP:
		case RIGHT_BOTTOM:
			triangle[0].x = rect.right;
			triangle[0].y = centerY;
			rect.right -= pixelTriangleHeight;
			triangle[1].x = rect.right;
			triangle[1].y = centerY + pixelTriangleHeight;
			triangle[2].x = rect.right;
			triangle[2].y = centerY - pixelTriangleHeight;
			break;
		}
		path.reset();
		path.addRoundRect(rect, pixelRadius, pixelRadius, Path.Direction.CW);
		path.moveTo(triangle[0].x, triangle[0].y);
		path.lineTo(triangle[1].x, triangle[1].y);
		path.lineTo(triangle[2].x, triangle[2].y);
		path.lineTo(triangle[0].x, triangle[0].y);

		borderPath.reset();
		// The border shape is the image shape grown by borderWidth: an outset rectangle, a larger
		// radius, the tip pushed out by xplus and the base ends spread by yplus. In the example
		// this gives a tip at (0,22) and a base from (12,10) to (12,34).
		rect.inset(-borderWidth, -borderWidth);
		borderPath.addRoundRect(rect, pixelRadius + borderWidth, pixelRadius
				+ borderWidth, Path.Direction.CW);
		borderPath.moveTo(triangle[0].x + xplus, triangle[0].y);
		borderPath.lineTo(triangle[1].x, triangle[1].y + yplus);
		borderPath.lineTo(triangle[2].x, triangle[2].y - yplus);
		borderPath.lineTo(triangle[0].x + xplus, triangle[0].y);
	}

	@Override
	public void reset() {
		path.reset();
	}

}
