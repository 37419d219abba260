/*
 * Lists SyListContentVm entries using one of two row views, chosen once by the constructor's type.
 * Type 0 uses FX_LouPanItemView and any other value uses XbLouPanItemView. addDemandList appends
 * data and only clearDemandList removes it. showCount is passed to every bind, so changing it
 * takes effect on the next redraw.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.sl.view.FX_LouPanItemView;
import com.peltarel.xfbroker.sl.view.XbLouPanItemView;

import java.util.ArrayList;
import java.util.List;

public class LouPanListAdapter extends BaseAdapter {
	
	private List<SyListContentVm> List = new ArrayList<SyListContentVm>();
	
	private boolean showPhoto;
	
	private boolean showCount;
	
	/**
	 * Fixed for the adapter's lifetime. Because of that, recycled views always carry the helper
	 * class of the single branch in use, and the unchecked tag casts hold.
	 */
	private int type;
	
	public LouPanListAdapter(int type)
	{
		this.type = type;
	}
	
	public void clearDemandList()
	{
		List.clear();
	}
	
	/**
	 * Appends and ignores null or empty input; call clearDemandList first to replace the contents.
	 */
	public void addDemandList(List<SyListContentVm> vms)
	{
		if(vms != null && vms.size() > 0)
		{
			List.addAll(vms);
		}
	}
	
	
	public boolean isShowPhoto() {
		return showPhoto;
	}

	public void setShowPhoto(boolean showPhoto) {
		this.showPhoto = showPhoto;
	}

	public boolean isShowCount() {
		return showCount;
	}

	public void setShowCount(boolean showCount) {
		this.showCount = showCount;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return type==0?getFXView(position,convertView,parent):getGbView(position,convertView,parent);
	}

	
	
	/**
	 * Creates the helper once per recycled row and keeps it in the row's tag; later calls only
	 * rebind the entry at this position.
	 */
	public View getFXView(int position, View convertView, ViewGroup parent) 
	{
		FX_LouPanItemView itemView = null;
		View loutView = null;
		
		if(convertView == null)
		{
			itemView = new FX_LouPanItemView((Activity)parent.getContext());
			loutView = itemView.getView();
			loutView.setTag(itemView);
		}
		else 
		{
			itemView = (FX_LouPanItemView)convertView.getTag();
			loutView = convertView;
		}
		
		if(itemView != null)
		{
			itemView.bindView(List.get(position),showCount);
		}
		
		return loutView;
	}
	
	/**
	 * getView never routes type 0 here. Type 1 binds with mode 1, and any type other than 0 or 1
	 * returns the row without binding data.
	 */
	public View getGbView(int position, View convertView, ViewGroup parent){

		XbLouPanItemView itemView = null;
		View loutView = null;
		
		if(convertView == null)
		{
			// The parent's context is cast to Activity, so the list must live in an Activity.
			itemView = new XbLouPanItemView((Activity)parent.getContext());
			loutView = itemView.getView();
			loutView.setTag(itemView);
		}
		else 
		{
			itemView = (XbLouPanItemView)convertView.getTag();
			loutView = convertView;
		}
		
		if(itemView != null)
		{

			if(type==0)
			{
				itemView.bindView(List.get(position),showCount, 0);
			}
			else if(type==1){
				itemView.bindView(List.get(position),showCount, 1);
			}
		}
		
		return loutView;
	}
}
