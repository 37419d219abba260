/*
 * Keeps one inflated row and its text and mark views, so a list can build the row once and refresh
 * it with bindContent for each entry. Binding also resets the text colour and sets a 16 sp size.
 */
package com.peltarel.xfbroker.xbui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;

/**
 * Row of a dictionary choice list: the value, with a mark when it is the selected one.
 */
public class CommonDictModelView {
	/**
	 * 组合视图model
	 */
	private View mView;
	/**
	 * 界面内容
	 */
	private TextView text_nan;
	private ImageView im_nan;

	protected Activity mActivity;

	public CommonDictModelView(Activity context) {
		mActivity = context;
		// Inflated without a parent, so the layout params of the XML root are dropped until a list
		// attaches the row.
		mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_com_model, null);
		text_nan = (TextView) mView.findViewById(R.id.text_nan);
		im_nan = (ImageView) mView.findViewById(R.id.im_nan);
	}

	public View getView() {
		return mView;
	}

	public void bindContent(String selectedValue, SyDictVm model) {
		if (mActivity == null || model == null) {
			return;
		}
		text_nan.setText(model.getValue());
		text_nan.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
		text_nan.setTextSize(Dimension.SP, 16);
		// Exact string match; a null value never shows the mark, even when selectedValue is null
		// too.
		im_nan.setVisibility(model.getValue() != null && model.getValue().equals(selectedValue)
				? View.VISIBLE : View.GONE);
	}
}
