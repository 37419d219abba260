/*
 * Lists demand items through DemandItemView1 rows, passing a type value to each bind along with
 * the fixed category. The type starts at 3 and is replaced by the two-argument addDemandList, even
 * when that call's list is empty. As with the other lists, adding or clearing data does not notify
 * the list.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.gongban.view.DemandItemView1;

import java.util.ArrayList;
import java.util.List;

public class DemandListAdapter1 extends BaseAdapter {
	
	private int mDemandCategory;
	private int Type;
    private List<SyDemandVm> mDemandList = new ArrayList<SyDemandVm>();
    
	public DemandListAdapter1(int demandCategory) {
		mDemandCategory = demandCategory;
		Type = 3;
	}
	
	public void clearDemandList() {
		mDemandList.clear();
	}
	
	public void addDemandList(List<SyDemandVm> dataList) {
		if (dataList != null && dataList.size() > 0) {
			mDemandList.addAll(dataList);
		}
	}
	public void addDemandList(List<SyDemandVm> dataList,int type) {
		if (dataList != null && dataList.size() > 0) {
			mDemandList.addAll(dataList);
		}
		// Type is shared by all rows, so rows added earlier are drawn with the new type on their
		// next bind.
		Type = type;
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DemandItemView1 tempView = null;
		View convertView2 = null;
		if (convertView == null) {
			tempView = new DemandItemView1((Activity) parent.getContext());
			convertView2 = tempView.getView();
			convertView2.setTag(tempView);
		} else {
			// A recycled row is expected to carry the DemandItemView1 set in its tag when it was
			// created.
			tempView = (DemandItemView1) convertView.getTag();
			convertView2 = convertView;
		}

		if (tempView != null) {
			tempView.bindDemand(mDemandList.get(position), mDemandCategory,Type);
		}

		return convertView2;
	}
}
