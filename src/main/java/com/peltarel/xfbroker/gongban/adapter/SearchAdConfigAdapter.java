/*
 * Filters a list of either plain strings or SyHouseRepositorySubVm items by a search key and shows
 * the matches as centred text rows. The full input is kept in mDatas, and screen() rebuilds the
 * visible subset sDatas from it and notifies the list view. The add methods replace mDatas and run
 * screen() themselves. setKey only stores the key, so screen() must be called afterwards to apply
 * it.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyHouseRepositorySubVm;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdConfigAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Unfiltered source list; it is replaced whole by either add method.
	 */
	private List<Object> mDatas = new ArrayList<Object>();
	/**
	 * Filtered rows actually shown; getCount, getItem and getView all index this list.
	 */
	private List<Object> sDatas = new ArrayList<Object>();
	private  String key;
	
	public SearchAdConfigAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Clears only mDatas; the rows in sDatas stay visible until screen() runs.
	 */
	public void clearData() {
		mDatas.clear();
	}

	public String getKey() {
		return key;
	}

	/**
	 * Does not filter; call screen() afterwards for the new key to take effect.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Replaces both lists and refilters, so earlier string or object data is dropped.
	 */
	public void addStrDataList(List<String> list) {
		
		mDatas.clear();
		sDatas.clear();
		
		if (list != null && list.size() > 0) {
			mDatas.addAll(list);
		}
		
		screen();
	}

	public void addObjDataList(List<SyHouseRepositorySubVm> list) {
		
		mDatas.clear();
		sDatas.clear();
		
		if (list != null && list.size() > 0) {
			mDatas.addAll(list);
		}
		
		screen();
	}
	
	//进行数据筛选
	public void screen(){
		
		// Cleared first so that repeated calls never duplicate rows.
		sDatas.clear();
		if (mDatas != null && mDatas.size() > 0) {
			// An empty key keeps every item.
			if(StringUtils.isEmpty(key)){
				sDatas.addAll(mDatas);
			}else{
				for (Object data : mDatas) {
					if (data instanceof String) {
						String dt = (String)data;
						// Matching is case-insensitive substring: key "A1" keeps "Block a1-3"
						// because "block a1-3" contains "a1".
						if(dt.toLowerCase().contains(key.toLowerCase())){
							sDatas.add(data);
						}
					}else if (data instanceof SyHouseRepositorySubVm) {
						SyHouseRepositorySubVm dt = (SyHouseRepositorySubVm)data;
						// Items with a null unit number are dropped whenever a key is set.
						if(dt.getUnitNoOfHousing() != null
								&& dt.getUnitNoOfHousing().toLowerCase().contains(key.toLowerCase())){
							sDatas.add(data);
						}
					}
				}
			}
		}
		
		// Called on every run so the list view redraws even if no data came in.
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 2 marks items of any other class, and getView returns null for them.
		Object data = sDatas.get(position);
		if (data instanceof String) {
			return 0;
		} else if (data instanceof SyHouseRepositorySubVm) {
			return 1;
		}
		return 2;
	}

	@Override
	public int getCount() {
		return sDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return sDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemViewType = getItemViewType(position);
		if (itemViewType == 0) {
			TextView tvLabel = null;
			// Any TextView is reused, since both visible row types use a bare TextView root.
			if (convertView != null && (convertView instanceof TextView)) {
				tvLabel = (TextView) convertView;
			}
			if (tvLabel == null) {
				tvLabel = new TextView(mContext);
				convertView = tvLabel;
			}
			// Layout, size, padding and gravity are set again on every bind, so reused and new
			// views look the same.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			tvLabel.setLayoutParams(lp);
			tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tvLabel.setPadding(20, 20, 20, 20);
			tvLabel.setGravity(Gravity.CENTER_HORIZONTAL);

			Object data = getItem(position);
			if (data instanceof String) {
				tvLabel.setText((String) data);
			}
		} else if (itemViewType == 1) {
			TextView tvLabel = null;
			if (convertView != null && (convertView instanceof TextView)) {
				tvLabel = (TextView) convertView;
			}
			if (tvLabel == null) {
				tvLabel = new TextView(mContext);
				convertView = tvLabel;
			}
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			tvLabel.setLayoutParams(lp);
			tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tvLabel.setPadding(20, 20, 20, 20);
			tvLabel.setGravity(Gravity.CENTER_HORIZONTAL);

			Object data = getItem(position);
			if (data instanceof SyHouseRepositorySubVm) {
				SyHouseRepositorySubVm d = (SyHouseRepositorySubVm) data;
				// A null unit number is shown as an empty string.
				tvLabel.setText(d.getUnitNoOfHousing() == null ? "" : d.getUnitNoOfHousing());
			}
		} else {
			return null;
		}
		return convertView;
	}
}
