package com.peltarel.xfbroker.sl.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltarel.xfbroker.sl.util.shader.ShaderHelper;

/**
 * ImageView that hands drawing to the ShaderHelper of its subclass, which clips the image to a
 * shape.
 */
public abstract class ShaderImageView extends ImageView {

	private ShaderHelper pathHelper;

	public ShaderImageView(Context context) {
		super(context);
		setup(context, null, 0);
	}

	public ShaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context, attrs, 0);
	}

	public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context, attrs, defStyle);
	}

	private void setup(Context context, AttributeSet attrs, int defStyle) {
		getPathHelper().init(context, attrs, defStyle);
		getPathHelper().onImageDrawableReset(getDrawable());
	}

	protected ShaderHelper getPathHelper() {
		if (pathHelper == null) {
			pathHelper = createImageViewHelper();
		}
		return pathHelper;
	}

	public abstract ShaderHelper createImageViewHelper();

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The super constructor sets the image before the helper exists.
		if (pathHelper != null) {
			pathHelper.onImageDrawableReset(getDrawable());
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (pathHelper != null) {
			pathHelper.onImageDrawableReset(getDrawable());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		getPathHelper().onSizeChanged(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!getPathHelper().onDraw(canvas)) {
			super.onDraw(canvas);
		}
	}
}
