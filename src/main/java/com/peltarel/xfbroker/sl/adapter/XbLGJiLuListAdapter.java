/*
 * Shows SyWsRecordVm rows in a list: addDemandList appends non-empty batches and clearDemandList
 * empties the list. getView reuses the XbLGJiLuListItemView kept in a recycled row's tag or
 * creates and tags a new one, then binds the row at that position with bindLunGangList.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyWsRecordVm;
import com.peltarel.xfbroker.sl.view.XbLGJiLuListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbLGJiLuListAdapter extends BaseAdapter {
	private List<SyWsRecordVm> List = new ArrayList<SyWsRecordVm>();

	public void clearDemandList() {
		List.clear();
	}

	public void addDemandList(List<SyWsRecordVm> data) {
		if (data != null && data.size() > 0) {
			this.List.addAll(data);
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
		// Id is 0 for every row.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		XbLGJiLuListItemView item;
		View view;
		// The tag links a row view to its item object; a recycled view whose tag is not set would
		// give a null item and skip binding.
		if (convertView == null) {
			item = new XbLGJiLuListItemView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbLGJiLuListItemView) view.getTag();
		}
		if (item != null) {
			item.bindLunGangList(List.get(position));
		}
		return view;
	}

}
