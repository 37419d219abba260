package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


/**
 * Grid cells of a project's description items (项目描述), one text each.
 */
public class FYD_XiangMuListAdapter extends SimpleListAdapter<String> {

	public FYD_XiangMuListAdapter(Activity contex) {
		super(contex);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			tv = new TextView(context);
			tv.setTextSize(14);
			tv.setTextColor(Color.parseColor("#666666"));
			tv.setPadding(pad, pad, pad, pad);
		}
		tv.setText(list.get(position));
		return tv;
	}
}
