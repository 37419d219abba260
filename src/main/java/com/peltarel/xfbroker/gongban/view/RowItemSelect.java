/*
 * Builds a clickable label-and-value row from the row_item_select layout. A tap anywhere on the
 * row calls showSelector, so choosing a value is left to subclasses, which report their choice
 * through setValue. The name and value are kept both as fields and in the two text views. Styling
 * methods change the label icon, label colour, background and value drawables after construction.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

public class RowItemSelect {

	public RowItemSelect(Activity activity, String name, String value) {
		this.name = name;
		this.value = value;
		this.mActivity = activity;

		mView = LayoutInflater.from(activity).inflate(R.layout.row_item_select,
				null);
		mTvName = (TextView) mView.findViewById(R.id.tv_name);
		mTvName.setText(name);

		mTvValue = (TextView) mView.findViewById(R.id.tv_value);
		// A null value shows the search hint string in its place, while getValue still returns
		// null. A later setValue(null) does not bring the hint back.
		if (value == null) {
			mTvValue.setText(R.string.search_buxian_hint);
		} else {
			mTvValue.setText(value);
		}

		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSelector();
			}
		});
	}

	/**
	 * 设置左边图标
	 * @param iconRes
	 */
	public void setIcon(int iconRes){
		mTvName.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
	}

	public void setNameTextColor(int color){
		mTvName.setTextColor(color);
	}
	
	public void setBackground(int resid){
		// The four paddings are saved first because setting a background resource can replace the
		// view's padding with the drawable's own. Restoring them afterwards keeps the row's layout
		// unchanged.
		int pleft=mView.getPaddingLeft();
		int ptop=mView.getPaddingTop();
		int pright=mView.getPaddingRight();
		int pbottom=mView.getPaddingBottom();
		mView.setBackgroundResource(resid);
		mView.setPadding(pleft, ptop, pright, pbottom);
	}
	
	
	public void hideRightArrow(){
		mTvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
	
	protected Activity mActivity;

	/**
	 * 点击整行时调用，子类重写以显示选择框
	 */
	protected void showSelector() {
		
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		mTvName.setText(name);
	}

	public void setName(int resid) {
		// The text is read back so the name field holds the resolved string rather than the
		// resource id.
		mTvName.setText(resid);
		this.name=mTvName.getText().toString();
	}
	
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;

		mTvValue.setText(value);
	}

	private TextView mTvName, mTvValue;
	private View mView;

	public View getView() {
		return mView;
	}

	private Object tag;

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

}
