/*
 * Lists GB_YueJiHua_Vm entries and hands each row's drawing to a GB_YJH_ListItemView. Every row
 * gets the same Type, which is given to the constructor. Entries are appended with addDemandList
 * and removed with clearDemandList.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.GB_YueJiHua_Vm;
import com.peltarel.xfbroker.gongban.view.GB_YJH_ListItemView;

import java.util.ArrayList;
import java.util.List;

public class GB_YueJiHua_Adapter extends BaseAdapter
{

	private List<GB_YueJiHua_Vm> List = new ArrayList<GB_YueJiHua_Vm>();
	/**
	 * The default of 1 is always overwritten by the only constructor.
	 */
	private int Type = 1;
	
	public GB_YueJiHua_Adapter(int type)
	{
		super();
		this.Type = type;
	}

	public void clearDemandList()
	{
		List.clear();
	}

	/**
	 * Appends to the current entries, and a null or empty list is ignored.
	 */
	public void addDemandList(List<GB_YueJiHua_Vm> List)
	{

		if (List != null && List.size() > 0)
		{

			this.List.addAll(List);
		}
	}

	@Override
	public int getCount()
	{
		return List.size();
	}

	@Override
	public Object getItem(int position)
	{
		return List.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getJiHuaView(position, convertView, parent);
	}

	private View getJiHuaView(int position, View convertView, ViewGroup parent)
	{
		GB_YJH_ListItemView item = null;
		View rView = null;
		// The item view is created once per row view and kept in its tag. The parent context is
		// cast to Activity, so the list must live in an Activity.
		if (convertView == null)
		{
			item = new GB_YJH_ListItemView((Activity) parent.getContext());
			rView = item.getView();
			rView.setTag(item);
		}
		else
		{
			item = (GB_YJH_ListItemView) convertView.getTag();
			rView = convertView;
		}
		if (item != null)
		{

			item.bindDaiKanList(List.get(position), Type);

		}

		return rView;
	}
}
