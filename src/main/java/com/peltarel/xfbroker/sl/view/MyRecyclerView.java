/*
 * Decides, move by move, whether the parent may take over the touch gesture. Each move is compared
 * with the last down position in raw screen pixels. A move that is more than 5px on both axes and
 * more horizontal than vertical lets the parent intercept; any other move keeps the gesture in
 * this list. Every event still reaches RecyclerView's own handling.
 */
package com.peltarel.xfbroker.sl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的RecyclerView 可以实现滑动事件和左右滑动事件同时存在 可以同时滑动recyclerView和ScrollView
 */

public class MyRecyclerView extends RecyclerView{


	public MyRecyclerView(Context context) {
		super(context);
	}

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private float mDownX;
	private float mDownY;

	/**
	 * Example: down at (100,100) and a move to (120,110) gives 20 and 10, so the parent may
	 * intercept. A move to (102,140) gives 2 horizontally, so the list keeps the gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getRawX();
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Both distances are absolute values, so direction does not matter, only size.
			float mapDis = Math.abs(mDownX - ev.getRawX());
			float lonDis = Math.abs(mDownY - ev.getRawY());
			if (lonDis > 5 && mapDis > 5 && mapDis > lonDis) {
				this.getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				this.getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

}
