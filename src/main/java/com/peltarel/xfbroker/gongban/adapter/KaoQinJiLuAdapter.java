/*
 * Feeds a list view with attendance records followed by at most one text row. Both kinds are kept
 * in one combined list, and that list alone answers count, item lookup and view type. Callers
 * replace the records and the text separately, and each replacement rebuilds the combined list so
 * records always come first. getView picks the row kind from the element's class and reuses a
 * recycled view only when its tag holds the matching helper.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.xfbroker.gongban.view.KaoQinItemView;

import java.util.ArrayList;
import java.util.List;

public class KaoQinJiLuAdapter extends BaseAdapter {
	private Activity mActivity;
	
	
	public KaoQinJiLuAdapter(Activity mActivity)
	{
		this.mActivity = mActivity;
	}
	
	/**
	 * Combined backing list rebuilt by addConut: SyAttendanceVm records first, then strings. The
	 * list-view callbacks read only this list.
	 */
	private List<Object> countList = new ArrayList<Object>();
	
	private List<String> strList = new ArrayList<String>();
	private List<SyAttendanceVm> vmList = new ArrayList<SyAttendanceVm>();
	
	public void clearList()
	{
		countList.clear();
		strList.clear();
		vmList.clear();
	}
	
	/**
	 * Keeps only the latest string: calls with "a" then "b" leave a single text row holding "b".
	 */
	public void addStringList(String content)
	{
		strList.clear();
		strList.add(content);
		addConut();
	}
	
	/**
	 * Replaces the records; a null or empty list leaves no record rows but still rebuilds the
	 * combined list.
	 */
	public void addVmList(List<SyAttendanceVm> vms)
	{
		vmList.clear();
		
		if(vms != null && vms.size() > 0)
		{
			vmList.addAll(vms);
		}
		
		addConut();
	}
	
	/**
	 * Rebuilds from scratch so repeated calls never duplicate rows.
	 */
	private void addConut()
	{
		countList.clear();
		if(vmList != null && vmList.size() > 0)
		{
			countList.addAll(vmList);
		}
		
		if(strList != null && strList.size() > 0)
		{
			countList.addAll(strList);
		}
	}
	
	/**
	 * Returns 0 for attendance records and 1 for anything else, null elements included.
	 */
	public int getItemViewType(int position)
	{
		Object obj = countList.get(position);
		
		if(obj != null)
		{
			if(obj instanceof SyAttendanceVm)
			{
				return 0;
			}
		}
		return 1;
	}
	
	@Override
	public int getCount() {
		return countList.size();
	}

	@Override
	public Object getItem(int position) {
		return countList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		View loutView = null;
		Log.e("TAG", "考勤记录");
		if(type == 0)
		{
			KaoQinItemView itemView = null;
			// A recycled view may belong to the other row kind, so its tag is checked by class
			// before reuse, and a mismatch falls through to a new helper.
			if(convertView != null)
			{
				Object obj = convertView.getTag();
				if(obj != null)
				{
					if(obj instanceof  KaoQinItemView)
					{
						itemView = (KaoQinItemView)convertView.getTag();
					}
				}
			}
			if(itemView == null)
			{
				itemView = new KaoQinItemView(mActivity);
			}
			
			loutView = itemView.getView();
			loutView.setTag(itemView);
			
			
			if(countList != null && countList.size() > 0 && position < countList.size())
			{
				Object obj = countList.get(position);
				if(obj != null)
				{
					if(obj instanceof SyAttendanceVm)
					{
						itemView.bindView((SyAttendanceVm)obj);
					}
				}
			}
			
		}
		else 
		{
			TextView txTitle = null;
			if(convertView != null)
			{
				Object obj = convertView.getTag();
				if(obj != null)
				{
					if(obj instanceof TextView)
					{
						txTitle = (TextView)convertView.getTag();
					}
				}
			}
			if(txTitle == null)
			{
				txTitle = new TextView(mActivity);
			}
			
			loutView = txTitle;
			loutView.setTag(txTitle);
			// Text rows are always shown blank; the stored string is not read here.
			txTitle.setText("");
		}
			
		return loutView;
	}

	
}
