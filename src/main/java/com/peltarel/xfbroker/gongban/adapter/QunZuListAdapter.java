/*
 * Holds work groups for a list view and supports edits keyed by group id: prepend, replace and
 * remove. These methods change only the backing list, so the caller must refresh the list view
 * after each edit. getQunZuList returns that same live list, so outside changes also show on the
 * next redraw.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.gongban.view.QunZuItemView;

import java.util.ArrayList;
import java.util.List;

public class QunZuListAdapter extends BaseAdapter {
	
	private List<SyWorkGroupVm> mQunZuList = new ArrayList<SyWorkGroupVm>();
	
	public void clear()
	{
		mQunZuList.clear();
	}
	
	public void addQunZuList(List<SyWorkGroupVm> qunZuList)
	{
		if(qunZuList != null && qunZuList.size() > 0)
		{
			mQunZuList.addAll(qunZuList);
		}
	}
	
	/**
	 * Inserts at index 0 so the group appears first; a null group is ignored.
	 */
	public void addQunZuToFirst(SyWorkGroupVm qunZu)
	{
		if(qunZu != null)
		{
			mQunZuList.add(0, qunZu);
		}
	}
	 
	/**
	 * Replaces only the first group with a matching id and changes nothing when no id matches. The
	 * id comparison calls getId() on the argument first.
	 */
	public void updateQunZu(SyWorkGroupVm qunZu)
	{
		if(qunZu != null)
		{
			for(int i = 0;i < mQunZuList.size();i++)
			{
				if(qunZu.getId().equals(mQunZuList.get(i).getId()))
				{
					mQunZuList.set(i, qunZu);
					break;
				}
			}
		}
	}
	
	/**
	 * Collects matches first and removes them afterwards. Removing inside the for-each loop would
	 * throw ConcurrentModificationException. Every group with that id is removed, not just the
	 * first.
	 */
	public void removeQunZu(String id)
	{
		List<SyWorkGroupVm> delectList = new ArrayList<SyWorkGroupVm>();
		for(SyWorkGroupVm vm : mQunZuList)
		{
			if(vm.getId().equals(id))
			{
				delectList.add(vm);
			}
		}
		if(delectList.size() > 0)
		{
			mQunZuList.removeAll(delectList);
		}
	}
	
	public List<SyWorkGroupVm> getQunZuList()
	{
		return mQunZuList;
	}

	@Override
	public int getCount() {
		return mQunZuList.size();
	}

	@Override
	public Object getItem(int position) {
		return mQunZuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		QunZuItemView itemView = null;
		View loutView = null;
		
		// Creates a helper per new row and stores it in the tag; recycled rows reuse it and are
		// rebound below.
		if(convertView == null)
		{
			itemView = new QunZuItemView((Activity)parent.getContext());
			loutView = itemView.getView();
			loutView.setTag(itemView);
		}
		else 
		{
			itemView = (QunZuItemView)convertView.getTag();
			loutView = convertView;
		}
		
		if(itemView != null)
		{
			itemView.bindQunZu(mQunZuList.get(position));
			loutView = itemView.getView();
		}
		
		return loutView;
	}
}
