/*
 * Row that slides its content left over a hidden strip of buttons by scrolling itself rather than
 * moving its children. onMeasure gives the first child the full width and takes its height as the
 * row height. It measures the other children at that height and sums their widths into mMenuWidth,
 * the furthest the row can scroll. onLayout places the children one after another from x=0, so the
 * buttons start just past the right edge. Touch handling takes horizontal drags from the children
 * and the parent and follows the finger; on release a Scroller, stepped by computeScroll, animates
 * the row fully open or shut.
 */
package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Swipe-to-reveal row: the first child fills the row, the other children are menu buttons laid out
 * to its right that a drag to the left reveals.
 */
public class SwipeMenuLayout extends ViewGroup {

	private final Scroller mScroller;
	private final int mTouchSlop;
	/**
	 * Total width of the visible menu children; the scroll range runs from 0 to this value.
	 */
	private int mMenuWidth;
	private float mDownX;
	private float mLastX;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		// Reset on each pass, so menu children that became GONE drop out of the range.
		mMenuWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (i == 0) {
				measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						heightMeasureSpec);
				// The content's height becomes the row height and the exact height of every
				// button; if the first child is GONE the row measures 0 tall.
				height = child.getMeasuredHeight();
			} else {
				measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				mMenuWidth += child.getMeasuredWidth();
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal travel past the touch slop counts; past it, ancestors are told not
			// to intercept and this row takes the gesture.
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap on the content of an open row closes it instead of clicking.
			if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
				smoothClose();
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// mLastX minus the new x is the step since the last move, positive for a leftward
			// drag; clamping to 0..mMenuWidth stops the row short of opening past its buttons or
			// scrolling right of its start.
			int x = getScrollX() + (int) (mLastX - ev.getX());
			scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
			mLastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lets ancestors intercept again for the next gesture.
			getParent().requestDisallowInterceptTouchEvent(false);
			// Snaps on release: with 240 px of buttons, a scroll of 121 px opens fully and 120
			// closes.
			if (getScrollX() > mMenuWidth / 2) {
				smoothTo(mMenuWidth);
			} else {
				smoothClose();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void smoothTo(int x) {
		// Animates from the current offset over 200 ms; invalidate triggers a redraw, and
		// computeScroll applies each step.
		mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
		invalidate();
	}

	private void smoothClose() {
		smoothTo(0);
	}

	/** Closes the menu at once, without animation. */
	public void quickClose() {
		// A running animation would otherwise keep moving the row through computeScroll after the
		// jump to 0.
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		scrollTo(0, 0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			// Requests further frames until the scroller reports that it has finished.
			postInvalidate();
		}
	}
}
