package com.peltarel.xfbroker.gongban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn in code: a tap flips it and tells the listener.
 */
public class SlidButton extends View {

	public interface OnChangedListener {
		void OnChanged(boolean checkState);
	}

	private boolean mChecked;
	private OnChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();

	public SlidButton(Context context) {
		this(context, null);
	}

	public SlidButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void setChecked(boolean checked) {
		if (mChecked != checked) {
			mChecked = checked;
			invalidate();
		}
	}

	@Override
	public boolean performClick() {
		super.performClick();
		mChecked = !mChecked;
		invalidate();
		if (mListener != null) {
			mListener.OnChanged(mChecked);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec),
				resolveSize((int) (28 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 2f;
		mRect.set(0, 0, w, h);
		mPaint.setColor(Color.parseColor(mChecked ? "#208dff" : "#dddddd"));
		canvas.drawRoundRect(mRect, r, r, mPaint);
		mPaint.setColor(Color.WHITE);
		float cx = mChecked ? w - r : r;
		canvas.drawCircle(cx, r, r - 2 * getResources().getDisplayMetrics().density, mPaint);
	}
}
