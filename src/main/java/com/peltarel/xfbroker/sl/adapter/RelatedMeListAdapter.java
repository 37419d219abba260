/*
 * Lists SyRelatedMe entries through RelatedMeItemView rows. Callers append with addRelatedMeList
 * or empty the list with clearRelatedMeList, and getView reuses the item view kept in a recycled
 * row's tag before binding the entry at that position.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyRelatedMe;
import com.peltarel.xfbroker.sl.view.RelatedMeItemView;

import java.util.ArrayList;
import java.util.List;

public class RelatedMeListAdapter extends BaseAdapter {

	private List<SyRelatedMe> mRelatedMeList = new ArrayList<SyRelatedMe>();
	
	public void clearRelatedMeList() {
		mRelatedMeList.clear();
	}

	/**
	 * Null or empty input leaves the list unchanged.
	 */
	public void addRelatedMeList(List<SyRelatedMe> lyRelatedMe) {
		if (lyRelatedMe != null && lyRelatedMe.size() > 0) {
			mRelatedMeList.addAll(lyRelatedMe);
		}
	}
	
	
	@Override
	public int getCount() {
		return mRelatedMeList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mRelatedMeList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelatedMeItemView mRelatedMeItem;
		// A fresh item view is built only when no row is offered for reuse.
		if (convertView == null) {
			mRelatedMeItem = new RelatedMeItemView((Activity)parent.getContext());
			convertView = mRelatedMeItem.getView();
			convertView.setTag(mRelatedMeItem);
		}else {
			mRelatedMeItem = (RelatedMeItemView)convertView.getTag();
		}
		
		if (mRelatedMeItem != null) {
			mRelatedMeItem.bindRelatedMe(mRelatedMeList.get(position));
		}
		
		return convertView;
	}

}
