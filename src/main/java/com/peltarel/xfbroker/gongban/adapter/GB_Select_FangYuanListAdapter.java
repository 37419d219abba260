/*
 * Lists SyJiHuaListItem entries and hands each row's drawing to a GB_Select_FangYuanListItemView.
 * Each row also gets the flag that was fixed when the adapter was built.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyJiHuaListItem;
import com.peltarel.xfbroker.gongban.view.GB_Select_FangYuanListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公搬边 选择 房源 列表 适配器
 */
public class GB_Select_FangYuanListAdapter extends BaseAdapter {
	

	private List<SyJiHuaListItem> List = new ArrayList<SyJiHuaListItem>();

	
	
	public GB_Select_FangYuanListAdapter() {
		super();
	}

	/**
	 * Set only by the one-argument constructor. The no-argument constructor leaves it false.
	 */
	private boolean is;
	
	public GB_Select_FangYuanListAdapter(boolean is) {
		this.is = is;
	}
	
	public void clearDemandList() {
		List.clear();
	}

	/**
	 * Appends, and null or empty input is ignored.
	 */
	public void addDemandList(List<SyJiHuaListItem> List) {

		if (List != null && List.size() > 0) {

				this.List.addAll(List);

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
		// Every row has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GB_Select_FangYuanListItemView item = null;
		View rView = null;
		// The item view object is kept as the row's tag so recycled rows reuse it. The parent
		// context is cast to Activity, so the list must live in an Activity.
		if (convertView == null) {
			item = new GB_Select_FangYuanListItemView((Activity) parent.getContext());
			
			rView = item.getView();
			rView.setTag(item);
		} else {
			item = (GB_Select_FangYuanListItemView) convertView.getTag();
			rView = convertView;
		}
		if (item != null) {

			item.bindDaiKanList(List.get(position),is);

		}

		return rView;
	}
}
