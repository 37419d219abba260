/*
 * List adapter whose rows are BmTjModView items, each bound to one SyDictVm plus the one shared
 * name; callers append with addHaiBaoList and empty the list with clearHaiBaoList.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.sl.view.BmTjModView;

import java.util.ArrayList;
import java.util.List;

public class ModListAdapter extends BaseAdapter {

	/**
	 * Held per instance. The name from the last addHaiBaoList call is used
	 * for all rows of this adapter.
	 */
	private String Name = "";
	private List<SyDictVm> mHaiBaoList = new ArrayList<SyDictVm>();
	
	public void clearHaiBaoList() {
		mHaiBaoList.clear();
	}

	/**
	 * Appends the items and ignores null or empty input, but replaces the shared name in every
	 * case, including empty input.
	 */
	public void addHaiBaoList(List<SyDictVm> lyHaiBao,String name) {
		if (lyHaiBao != null && lyHaiBao.size() > 0) {
			mHaiBaoList.addAll(lyHaiBao);
		}
		Name = name;
	}
	
	
	@Override
	public int getCount() {
		return mHaiBaoList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mHaiBaoList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BmTjModView mHaiBaoItem;
		// A new row builds its BmTjModView and keeps it as the view's tag, so a recycled row can
		// fetch it back without building it again.
		if (convertView == null) {
			mHaiBaoItem = new BmTjModView((Activity)parent.getContext());
			convertView = mHaiBaoItem.getView();
			convertView.setTag(mHaiBaoItem);
		}else {
			mHaiBaoItem = (BmTjModView)convertView.getTag();
		}
		
		if (mHaiBaoItem != null) {
			mHaiBaoItem.bindContent(Name,mHaiBaoList.get(position));
		}
		return convertView;
	}

}
