package com.peltarel.xfbroker.gongban.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * List row that slides left to reveal a right part (e.g. a delete button). The layout given to the
 * constructor is merged into this row: the view with contentId holds the main content, and the
 * part handed to setSlideRight sits after it, off screen until the row slides open.
 */
public class SlideView extends LinearLayout {

	public static final int SLIDE_STATUS_OFF = 0;
	public static final int SLIDE_STATUS_START_SCROLL = 1;
	public static final int SLIDE_STATUS_ON = 2;

	public interface OnSlideListener {
		void onSlide(View view, int status);
	}

	private final ViewGroup mViewContent;
	private final Scroller mScroller;
	private OnSlideListener mOnSlideListener;
	private int mHolderWidth;
	private float mLastX;

	public SlideView(Context context, int layoutResId, int contentId) {
		super(context);
		setOrientation(HORIZONTAL);
		mScroller = new Scroller(context);
		LayoutInflater.from(context).inflate(layoutResId, this);
		mViewContent = (ViewGroup) findViewById(contentId);
		// The content always fills the row, so the right part starts past the right edge.
		mViewContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setMainContentView(View view) {
		mViewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setOnSlideListener(OnSlideListener listener) {
		mOnSlideListener = listener;
	}

	/**
	 * @param widthDp width of the right part in dp
	 */
	public void setSlideRight(LinearLayout rightPart, int widthDp) {
		mHolderWidth = Math.round(widthDp * getResources().getDisplayMetrics().density);
		ViewGroup.LayoutParams lp = rightPart.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(mHolderWidth, LayoutParams.MATCH_PARENT);
		}
		lp.width = mHolderWidth;
		rightPart.setLayoutParams(lp);
	}

	public boolean isOpen() {
		return getScrollX() > 0;
	}

	/**
	 * Closes the row.
	 * @param immediately true jumps closed, false slides closed
	 */
	public void shrink(boolean immediately) {
		if (getScrollX() == 0 && mScroller.isFinished()) {
			return;
		}
		if (immediately) {
			mScroller.abortAnimation();
			scrollTo(0, 0);
		} else {
			smoothScrollTo(0);
		}
	}

	/** Takes the horizontal drag that SlideListView hands on. */
	public void onRequireTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastX = x;
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int next = getScrollX() + (int) (mLastX - x);
			scrollTo(Math.max(0, Math.min(mHolderWidth, next)), 0);
			mLastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean open = getScrollX() > mHolderWidth / 2;
			smoothScrollTo(open ? mHolderWidth : 0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
			}
			break;
		}
	}

	private void smoothScrollTo(int destX) {
		int scrollX = getScrollX();
		mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 2 + 1);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
