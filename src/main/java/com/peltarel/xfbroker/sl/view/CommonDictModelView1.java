/*
 * Inflates a one-line row layout for a SyDictVm1 entry; bindContent fills it with the entry's
 * value and shows the image only when that value equals the selected one.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.peltarel.api.bean.SyDictVm1;
import com.peltarel.xfbroker.R;

public class CommonDictModelView1 extends View {
	/**
	 * 组合视图model
	 */
	private View mView;
	/**
	 * 界面内容
	 */
	private TextView text_nan;
	private ImageView im_nan;
	private LinearLayout ll_nan;

	public CommonDictModelView1(Activity context) {
		super(context);

		mActivity = context;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_com_model, null);
		text_nan = (TextView) mView.findViewById(R.id.text_nan);
		im_nan = (ImageView) mView.findViewById(R.id.im_nan);
		ll_nan = (LinearLayout) mView.findViewById(R.id.ll_nan);

	}

	public View getView() {
		return mView;
	}

	protected Activity mActivity;

	public void bindContent(String selectedValue, SyDictVm1 model) {
		if (mActivity == null) {
			return;
		}
		text_nan.setText(model
				.getValue());
		text_nan.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
		text_nan.setTextSize(Dimension.SP, 16);
		// Hiding first means a later bind with a different selection clears an image left visible
		// by an earlier one.
		im_nan.setVisibility(View.GONE);
		// selectedValue must be non-null, since equals is called on it.
		if(selectedValue.equals(model.getValue())){
			im_nan.setVisibility(View.VISIBLE);
		}
	}

}
