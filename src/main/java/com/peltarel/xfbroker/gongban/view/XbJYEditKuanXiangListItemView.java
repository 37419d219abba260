/*
 * Shows one list row made of a title text and a delete image. The image is exposed through
 * getImgDelete so the caller attaches its own removal handling.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

public class XbJYEditKuanXiangListItemView {
	protected Activity mActivity;
	private View mView;
	private TextView tvTitle;
	private ImageView imgDelete;
	private String syListContentVm;

	public XbJYEditKuanXiangListItemView(Activity activity) {
		mActivity=activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_jy_kuanxianglistitem, null);
		tvTitle=(TextView) mView.findViewById(R.id.tvTitle);
		imgDelete=(ImageView) mView.findViewById(R.id.imgDelete);
	}
	public View getView() {
		return mView;
	}
	public void bindDaiKanList(String string) {
		// This is a reference comparison: passing the same String object again skips setText,
		// while equal text held in a different object is set again. Because the field starts as
		// null, a first call with null returns here.
		if (syListContentVm == string) return;
		syListContentVm = string;
		tvTitle.setText(string);
	}
	public ImageView getImgDelete() {
		return imgDelete;
	}


}
