package com.peltarel.xfbroker.gongban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that reports its size changes, e.g. when the soft keyboard opens.
 */
public class ListViewExtend extends ListView {

	public interface OnSizeChangeListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	private OnSizeChangeListener mOnSizeChangeListener;

	public ListViewExtend(Context context) {
		super(context);
	}

	public ListViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangeListener(OnSizeChangeListener listener) {
		mOnSizeChangeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mOnSizeChangeListener != null) {
			mOnSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}
	}
}
