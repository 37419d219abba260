/*
 * Shows attendance records (SyAttendanceVm) and, after them, at most one status string, all in the
 * merged countList. Records use view type 0 and are drawn by KaoQinDaKaItemView, and everything
 * else uses type 1 and is drawn by KaoQinDaKaFangJiaView. addVmList and addStringList each replace
 * their own source list and then rebuild countList. The two click flags are passed into each
 * record row when it is bound. Which one is the last entry decides the chuXing flag.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.xfbroker.gongban.activity.KaoQinActivity1;
import com.peltarel.xfbroker.gongban.view.KaoQinDaKaFangJiaView;
import com.peltarel.xfbroker.gongban.view.kaoqin.KaoQinDaKaItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KaoQinDaKaAdapter extends BaseAdapter {
	private Activity mActivity;

	  private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	  private static SimpleDateFormat  sdf1 = new SimpleDateFormat("HH:mm");
	  private static SimpleDateFormat  sdf2 = new SimpleDateFormat("HH:mm:ss");
	/**
	 * 
	 * 包含 本月打卡情况 和 服务器返回的日期 列表
	 */
	private List<Object> countList = new ArrayList<Object>();
	
	/** 本月打卡情况 */
	private List<String> strList = new ArrayList<String>();
	
	/** 日期列表 服务器返回的日期列表*/
	private List<SyAttendanceVm> vmList = new ArrayList<SyAttendanceVm>();
	
	
	
	/**
	 * Both flags are read at bind time and passed to every record row. Changing them affects rows
	 * only when they are next drawn.
	 */
	private boolean mRefeshClick = true;
	
	private boolean mDaClick = true ;


	public KaoQinDaKaAdapter(Activity mActivity) {
		super();
		this.mActivity = mActivity;
		
	}

	public void clearList() {
		countList.clear();
		
		strList.clear() ;
		
		vmList.clear();
		
	}

	/**
	 * Keeps only the newest string, so there is never more than one string row.
	 */
	public void addStringList(String str) {
		strList.clear();
		strList.add(str);
		
		addConut();
		
	}
	
	/**
	 * Replaces all records, and null or empty input leaves none.
	 */
	public void addVmList(List<SyAttendanceVm> array ){
		vmList.clear();
		if(array != null && array.size() > 0){
			vmList.addAll(array);
		}
		addConut();
		
	}

	/**
	 * Records come first and the string last. For example, 3 records plus a string give positions
	 * 0 to 2 as type 0 and position 3 as type 1.
	 */
	private void addConut() {
		countList.clear();
		if(vmList != null && vmList.size() > 0){
			countList.addAll(vmList);
		}
		
		if(strList != null && strList.size() > 0){
			countList.addAll(strList);
		}
		
	}
	public boolean isRefeshClick() {
		return mRefeshClick;
	}

	public void setRefeshClick(boolean mRefeshClick) {
		this.mRefeshClick = mRefeshClick;
	}
	
	public boolean isDaClick() {
		return mDaClick;
	}

	public void setDaClick(boolean mDaClick) {
		this.mDaClick = mDaClick;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		
		// Null entries and strings both count as type 1.
		Object obj = countList.get(position);
		
		if (obj != null && obj instanceof SyAttendanceVm) {
			
			return 0;
			
		}else {
			
			return 1;
			
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		countList.size();
		return countList.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return countList.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		Log.e("TAG", "考勤打卡");
		Log.e("打卡", "更新打卡3");
		if (type == 0) {
			KaoQinDaKaItemView it = null;
			// getViewTypeCount is not overridden, so a recycled view may hold the other row type.
			// The tag is therefore checked with instanceof, and a new item view is made when it
			// does not match.
			if (convertView != null) {
				Object obj = convertView.getTag();
				if (obj != null && obj instanceof KaoQinDaKaItemView) {
					it = (KaoQinDaKaItemView) convertView.getTag();
				}
			}
			if (it == null) {
				it = new KaoQinDaKaItemView((Activity) parent.getContext());
			}
			View rView = it.getView();
			rView.setTag(it);
			if(countList != null && countList.size() > 0 && position < countList.size()){
				
				Object obj = countList.get(position);
				// chuXing is true only when the last entry is a record whose pt formats as
				// "0001-01-01". If a string row is present it is last, so chuXing stays false.
				Object objF = countList.get(countList.size() - 1);
				if(obj != null && obj instanceof SyAttendanceVm){
					SyAttendanceVm mod = (SyAttendanceVm) obj;
					boolean chuXing = false ;
					if( objF != null && objF instanceof SyAttendanceVm){
						Date date = ((SyAttendanceVm)objF).getPt();
						if(date != null){
							String sttr = sdf.format(date);
							if("0001-01-01".equals(sttr)){
								chuXing = true;
							}
						}
					}

					if (parent.getContext() != null) {
						// The item view gets a listener only when the hosting activity is a
						// KaoQinActivity1.
						if(parent.getContext() instanceof KaoQinActivity1){
							
							KaoQinActivity1 actity = (KaoQinActivity1) parent.getContext();
							it.setListener(actity);
							
						}
						
					}
					
					// The count passed in includes the string row, if any.
					it.bindView(mod ,countList.size() ,position, chuXing , mRefeshClick , mDaClick );
					
				}
			}
			return rView;
		} else {
			KaoQinDaKaFangJiaView it = null;
			if (convertView != null) {
				Object obj = convertView.getTag();
				if (obj != null && obj instanceof KaoQinDaKaFangJiaView) {
					it = (KaoQinDaKaFangJiaView) convertView.getTag();
				}
			}
			if (it == null) {
				it = new KaoQinDaKaFangJiaView((Activity) parent.getContext());
			}
			View rView = it.getView();
			rView.setTag(it);
			
			// The string row's content is not passed on, and the view is bound with no data.
			it.bindView();
			return rView;
		}
	}



}
