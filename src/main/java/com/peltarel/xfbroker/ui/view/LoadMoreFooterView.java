/*
 * Footer for a load-more container, which drives it through three callbacks. onLoading shows a
 * small spinner with the loading text, and onWaitToLoadMore shows the prompt text without a
 * spinner. onLoadFinish hides the spinner and sets the footer's visibility from whether the list
 * is empty and whether more pages remain. The spinner and the text are built in code, side by side
 * and centered.
 */
package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * Footer under a paged list: shows loading, "click for more" or the end of the list.
 */
public class LoadMoreFooterView extends LinearLayout implements LoadMoreUIHandler {

	private final ProgressBar mProgress;
	private final TextView mTextView;

	public LoadMoreFooterView(Context context) {
		this(context, null);
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		// 12 dp in pixels, used as the vertical padding; half of it separates the text from the
		// spinner.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(0, pad, 0, pad);
		mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(mProgress);
		mTextView = new TextView(context);
		mTextView.setTextColor(Color.parseColor("#999999"));
		mTextView.setTextSize(14);
		mTextView.setPadding(pad / 2, 0, 0, 0);
		addView(mTextView);
	}

	@Override
	public void onLoading(LoadMoreContainer container) {
		setVisibility(VISIBLE);
		mProgress.setVisibility(VISIBLE);
		mTextView.setText("加载中...");
	}

	@Override
	public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
		mProgress.setVisibility(GONE);
		// An empty list leaves the footer taking no space.
		if (empty) {
			setVisibility(GONE);
		} else if (hasMore) {
			// With more pages left, INVISIBLE keeps the footer's space in the layout but shows
			// nothing.
			setVisibility(INVISIBLE);
		} else {
			// At the last page the end-of-list text shows alone, since the spinner was hidden
			// above.
			setVisibility(VISIBLE);
			mTextView.setText("没有更多了");
		}
	}

	@Override
	public void onWaitToLoadMore(LoadMoreContainer container) {
		setVisibility(VISIBLE);
		mProgress.setVisibility(GONE);
		mTextView.setText("点击加载更多");
	}
}
