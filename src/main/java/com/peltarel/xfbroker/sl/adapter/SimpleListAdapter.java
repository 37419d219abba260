package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list-keeping part the grid adapters of buttons, indicators and description items share; each builds
 * its own cell in getView.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

	protected final List<T> list = new ArrayList<T>();
	protected final Activity context;

	protected SimpleListAdapter(Activity contex) {
		super();
		this.context = contex;
	}

	/**
	 * 添加列表
	 */
	public void addXiKeList(List<T> list2) {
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
}
