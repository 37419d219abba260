package com.peltarel.xfbroker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for image galleries: keeps its drag from the scrolling parent and ignores the
 * "pointerIndex out of range" errors that zoomable pages cause with several fingers.
 */
public class ViewPagerExtend extends ViewPager {

	public ViewPagerExtend(Context context) {
		super(context);
	}

	public ViewPagerExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
