package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltarel.api.bean.SyDictVm;


/**
 * Statistics indicator buttons: the label of each SyDictVm, filled blue while it is selected
 * (isXuanZhong), outlined grey otherwise.
 */
public class GB_TongJiBtn_ListAdapter extends SimpleListAdapter<SyDictVm> {

	public GB_TongJiBtn_ListAdapter(Activity contex) {
		super(contex);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		float d = context.getResources().getDisplayMetrics().density;
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			tv.setTextSize(14);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			tv.setPadding(0, (int) (8 * d), 0, (int) (8 * d));
		}
		SyDictVm vm = list.get(position);
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(4 * d);
		if (vm.isXuanZhong()) {
			bg.setColor(Color.parseColor("#208dff"));
			tv.setTextColor(Color.WHITE);
		} else {
			bg.setColor(Color.WHITE);
			bg.setStroke((int) d, Color.parseColor("#cccccc"));
			tv.setTextColor(Color.parseColor("#666666"));
		}
		tv.setBackground(bg);
		tv.setText(vm.getValue());
		return tv;
	}
}
