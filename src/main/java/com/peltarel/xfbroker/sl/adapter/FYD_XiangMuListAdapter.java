package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of a project's description items (项目描述), one text each.
 */
public class FYD_XiangMuListAdapter extends BaseAdapter {

	private List<String> list = new ArrayList<String>();
	private Activity context;

	public FYD_XiangMuListAdapter(Activity contex) {
		super();
		this.context = contex;
	}

	/**
	 * 添加列表
	 */
	public void addXiKeList(List<String> list2) {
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
