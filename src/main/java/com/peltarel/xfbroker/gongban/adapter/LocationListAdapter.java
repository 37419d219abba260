/*
 * Builds a location picker list: a header text row, then the history location, the selected
 * location and the search results. Each location row shows a check mark when it matches the
 * current selection. setLocationResult copies history and selection into the backing list at call
 * time, so setHistory and setSelected must come first. Later changes to either affect only the
 * check marks drawn by getView. Strings become centered header rows and LocationInfo entries
 * become item views, giving two view types.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.LocationInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.view.LocationItemView;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends BaseAdapter {
	
	/**
	 * Mixed backing list: element 0 is always a header string and the rest are LocationInfo.
	 */
	private List<Object> mDataList = new ArrayList<Object>();
	
	private LocationInfo mSelected;
	
	private LocationInfo mHistory;
	
	/**
	 * Chooses which of two fixed header strings leads the list; it is true from the constructor.
	 */
	private boolean showTitle;
	
	public LocationListAdapter()
	{
		showTitle = true;
	}

	public LocationInfo getSelected() {
		return mSelected;
	}

	public void setSelected(LocationInfo selected) {
		this.mSelected = selected;
	}
	
	
	
	
	public LocationInfo getHistory() {
		return mHistory;
	}

	public void setHistory(LocationInfo history) {
		this.mHistory = history;
	}

	public boolean isShowTitle() {
		return showTitle;
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setLocationResult(List<LocationInfo> locationList)
	{
		// Rebuilt from scratch on every call.
		mDataList.clear();
		
		if(showTitle)
		{
			mDataList.add("不显示位置信息");
		}
		else 
		{
			mDataList.add("附近位置");
		}
		
		if(mHistory != null)
		{
			mDataList.add(mHistory);
		}
		
		// The selection is listed after the history unless LocationInfo.equals finds them equal,
		// which keeps that location from appearing twice.
		if(mSelected != null && !mSelected.equals(mHistory))
		{
			mDataList.add(mSelected);
		}
		
		if(locationList != null && locationList.size() > 0)
		{
			for(LocationInfo info : locationList)
			{
				// Results equal to the selection are skipped because it is already listed. With
				// history H, selection S and results [S, A], the list becomes [header, H, S, A].
				if(!info.equals(mSelected))
				{
					mDataList.add(info);
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		Object data = mDataList.get(position);
		if(data instanceof LocationInfo)
		{
			return 1;
		}
		else 
		{
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View loutView = null;
		// Header row: a recycled plain TextView is reused directly.
		if(type == 0)
		{
			TextView txTitle = null;
			if(convertView != null && convertView instanceof TextView)
			{
				txTitle = (TextView)convertView;
				loutView = txTitle;
			}
			if(txTitle == null)
			{
				txTitle = new TextView(parent.getContext());
				loutView = txTitle;
			}
			txTitle.setGravity(Gravity.CENTER);
			txTitle.setPadding(20, 20, 20, 20);
			txTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			txTitle.setTextColor(txTitle.getResources().getColor(R.color.app_blue));
			txTitle.setText((String)mDataList.get(position));
			// The header shows the tick only while nothing is selected. Once a location is
			// selected, the tick moves to that item's row.
			if(mSelected == null)
			{
				txTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			}
			else 
			{
				txTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
		else 
		{
			LocationItemView itemView = null;
			if(convertView != null)
			{
				Object obj = convertView.getTag();
				if(obj != null)
				{
					if(obj instanceof LocationItemView)
					{
						itemView = (LocationItemView)convertView.getTag();
					}
				}
			}
			if(itemView == null)
			{
				// The parent's context is cast to Activity, so this list must be hosted in an
				// Activity.
				itemView = new LocationItemView((Activity)parent.getContext());
			}
			
			loutView = itemView.getView();
			loutView.setTag(itemView);
			
			LocationInfo lift = (LocationInfo)mDataList.get(position);
			itemView.bindLocation(lift);
			// The check state is recomputed on each bind from mSelected, so changing the selection
			// and redrawing updates the ticks.
			itemView.setChecked(lift.equals(mSelected));
		}
		return loutView;
	}
}
