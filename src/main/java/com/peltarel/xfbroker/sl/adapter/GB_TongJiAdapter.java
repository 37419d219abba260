/*
 * Feeds GetStatisticalStatementVm records into GB_TongJiListItemView rows, handing each record to
 * the item view together with the type code given at construction. addDemandList appends records,
 * and clearDemandList empties them. getView creates an item view or reuses the one stored in the
 * root view's tag, then binds it.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.GetStatisticalStatementVm;
import com.peltarel.xfbroker.sl.view.GB_TongJiListItemView;

import java.util.ArrayList;
import java.util.List;

public class GB_TongJiAdapter extends BaseAdapter {
	private int DINGDAN=1;
	private int YUYUE=2;
	private int DINGGOU=3;
	private int QIANYUE=4;
	private int CHENGJIAO=5;
	private int SHOUHOU=6;
	
	private List<GetStatisticalStatementVm> List = new ArrayList<GetStatisticalStatementVm>();


	/**
	 * Stays 0 when the no-argument constructor is used, and is passed unchanged to every bind.
	 */
	private int Type;
	
	
	public GB_TongJiAdapter() {

	}

	public GB_TongJiAdapter(int type) {
		Type = type;

	}

	public void clearDemandList() {
		List.clear();
	}

	public void addDemandList(List<GetStatisticalStatementVm> newList) {
		if (newList != null && newList.size() > 0) {
			List.addAll(newList);
		}
	}

	@Override
	public int getCount() {
		return List.size();
	}

	@Override
	public Object getItem(int position) {
		return List.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return getDingDanView(position, convertView, parent);
	}

	private View getDingDanView(int position, View convertView, ViewGroup parent) {
		GB_TongJiListItemView itemView;
		View rootView;
		if (convertView == null) {
			// The parent's context is cast to Activity, so the list must sit in an Activity's view
			// hierarchy.
			itemView = new GB_TongJiListItemView((Activity)parent.getContext());
			rootView = itemView.getView();
			rootView.setTag(itemView);
		} else {
			itemView = (GB_TongJiListItemView)convertView.getTag();
			rootView = convertView;
		}
		// A recycled view whose tag is null yields null here, and that row is returned without
		// being bound.
		if (itemView != null) {
			itemView.bindDingDanList(List.get(position),Type);
		}
		return rootView;
	}
}
