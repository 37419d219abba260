package com.peltarel.xfbroker.gongban.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * Spinner-like field: shows the chosen text; a tap drops down the adapter's items and a pick sets
 * the text and tells the listener.
 */
public class CustomSinnper extends LinearLayout implements View.OnClickListener {

	public interface OnItemSeletedListener {
		void onItemSeleted(AdapterView<?> adapterView, View view, int index, long id);
	}

	private final TextView mTvText;
	private ArrayAdapter<String> mAdapter;
	private OnItemSeletedListener mListener;
	private ListPopupWindow mPopup;

	public CustomSinnper(Context context) {
		this(context, null);
	}

	public CustomSinnper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		mTvText = new TextView(context);
		mTvText.setTextColor(Color.parseColor("#333333"));
		mTvText.setTextSize(15);
		mTvText.setHint("请选择");
		mTvText.setSingleLine(true);
		addView(mTvText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView arrow = new TextView(context);
		arrow.setText("▼");
		arrow.setTextColor(Color.parseColor("#999999"));
		arrow.setTextSize(10);
		addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(this);
	}

	public void setAdapter(ArrayAdapter<String> adapter) {
		mAdapter = adapter;
	}

	public void setText(String text) {
		mTvText.setText(text);
	}

	public void setOnItemSeletedListener(OnItemSeletedListener listener) {
		mListener = listener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mTvText.setEnabled(enabled);
		mTvText.setTextColor(Color.parseColor(enabled ? "#333333" : "#999999"));
	}

	@Override
	public void onClick(View v) {
		if (!isEnabled() || mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		mPopup = new ListPopupWindow(getContext());
		mPopup.setAnchorView(this);
		mPopup.setAdapter(mAdapter);
		mPopup.setModal(true);
		mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mTvText.setText(mAdapter.getItem(position));
				mPopup.dismiss();
				if (mListener != null) {
					mListener.onItemSeleted(parent, view, position, id);
				}
			}
		});
		mPopup.show();
	}
}
