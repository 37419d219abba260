package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyDictVm;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics indicator buttons: the label of each SyDictVm, filled blue while it is selected
 * (isXuanZhong), outlined grey otherwise.
 */
public class GB_TongJiBtn_ListAdapter extends BaseAdapter {

	private List<SyDictVm> list = new ArrayList<SyDictVm>();
	private Activity context;

	public GB_TongJiBtn_ListAdapter(Activity contex) {
		super();
		this.context = contex;
	}

	/**
	 * 添加列表
	 */
	public void addXiKeList(List<SyDictVm> list2) {
		if (list2 != null && list2.size() > 0) {
			this.list.addAll(list2);
		}
	}

	/**
	 * 清空列表
	 */
	public void clearList() {
		this.list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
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
