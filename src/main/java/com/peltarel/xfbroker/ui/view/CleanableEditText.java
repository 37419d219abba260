/*
 * Shows the clear icon as the right compound drawable only while the field is focused, enabled and
 * not empty. Changes to the text, the focus and the enabled state each recompute this. A tap
 * released over the icon's strip at the right edge empties the field; other touches go to
 * EditText.
 */
package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear (×) icon on the right; the icon shows while the field has focus and text,
 * and a tap on it empties the field.
 */
public class CleanableEditText extends EditText {

	/**
	 * Kept while hidden, since the right drawable slot is emptied then.
	 */
	private Drawable mClearDrawable;

	public CleanableEditText(Context context) {
		super(context);
		init();
	}

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// A right drawable given in the layout is used as the icon.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			// Otherwise a grey circle with a white cross is drawn in code.
			mClearDrawable = createClearDrawable();
		}
		// setCompoundDrawables needs bounds set, so the icon's intrinsic size is used.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		// Starts hidden; the first text, focus or enabled change decides whether to show it.
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateClearIcon();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private Drawable createClearDrawable() {
		// 18 dp rounded to whole pixels: density 1.5 gives 27.
		int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
		Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.parseColor("#c8c8c8"));
		c.drawCircle(size / 2f, size / 2f, size / 2f, p);
		p.setColor(Color.WHITE);
		// The cross lines are a ninth of the size thick and run from 30% to 70% of it: 3 px thick
		// and 8.1..18.9 for size 27.
		p.setStrokeWidth(size / 9f);
		float a = size * 0.3f;
		float b = size * 0.7f;
		c.drawLine(a, a, b, b, p);
		c.drawLine(a, b, b, a, p);
		return new BitmapDrawable(getResources(), bmp);
	}

	private void updateClearIcon() {
		setClearIconVisible(hasFocus() && isEnabled() && length() > 0);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable[] ds = getCompoundDrawables();
		// Only the right slot changes; the left, top and bottom drawables are kept.
		setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Guards calls made before init has set the icon, such as during the superclass
		// constructor.
		if (mClearDrawable != null) {
			updateClearIcon();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (mClearDrawable != null) {
			updateClearIcon();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only on release and only while the icon is showing.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit strip is the icon's width ending at the right padding, over the full height:
			// width 400, padding 20 and icon 27 give x from 353 to 380.
			int right = getWidth() - getPaddingRight();
			int left = right - mClearDrawable.getBounds().width();
			if (event.getX() >= left && event.getX() <= right) {
				setText("");
				// Returning true keeps EditText from also handling this release.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
