/*
 * Lists demand items, each drawn and filled by a DemandItemView kept in the row's tag. The
 * category given at construction is passed to every bind, so one adapter shows a single category.
 * Adding or clearing data does not notify the list.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.gongban.view.DemandItemView;

import java.util.ArrayList;
import java.util.List;

public class DemandListAdapter extends BaseAdapter {
	
	private int mDemandCategory;
    private List<SyDemandVm> mDemandList = new ArrayList<SyDemandVm>();
    
	public DemandListAdapter(int demandCategory) {
		mDemandCategory = demandCategory;
	}
	
	public void clearDemandList() {
		mDemandList.clear();
	}
	
	public void addDemandList(List<SyDemandVm> dataList) {
		if (dataList != null && dataList.size() > 0) {
			mDemandList.addAll(dataList);
		}
	}
	
	@Override
	public int getCount() {
		return mDemandList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDemandList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the list cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DemandItemView tempView = null;
		View convertView2 = null;
		if (convertView == null) {
			// The parent's context is cast to Activity, so the list must live in an Activity.
			tempView = new DemandItemView((Activity) parent.getContext());
			convertView2 = tempView.getView();
			convertView2.setTag(tempView);
		} else {
			// A recycled row carries the DemandItemView set in its tag when it was created.
			tempView = (DemandItemView) convertView.getTag();
			convertView2 = convertView;
		}

		if (tempView != null) {
			tempView.bindDemand(mDemandList.get(position), mDemandCategory);
		}

		return convertView2;
	}
}
