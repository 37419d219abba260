/*
 * Builds a labelled on/off row from the row_item_switch layout around a SlidButton. The button's
 * checked state is the only store that isChecked and setChecked use. The name and an arbitrary tag
 * are kept for the caller, and getView returns the inflated row for placing in a container.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.widget.SlidButton;

public class RowItemSwitch {
	public RowItemSwitch(Activity activity, String name, boolean check) {
		this.name = name;
		this.mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.row_item_switch,
				null);
		TextView tv = (TextView) mView.findViewById(R.id.tv_name);
		tv.setText(name);
		mBtnSwicth = (SlidButton) mView.findViewById(R.id.sbtn_switch);
		mBtnSwicth.setChecked(check);

	}

	protected Activity mActivity;
	private String name;

	public String getName() {
		return name;
	}

	/**
	 * Only the stored name changes here. The label text keeps the value set in the constructor.
	 */
	public void setName(String name) {
		this.name = name;
	}

	private SlidButton mBtnSwicth;

	public boolean isChecked() {
		return mBtnSwicth.isChecked();
	}

	public void setChecked(boolean value) {
		mBtnSwicth.setChecked(value);
	}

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
