/*
 * Sets up a child fragment from filter values carried in its arguments. newInstance is the entry
 * point: it stores the type int, status, xiaoQu text, start and end dates, phone and the three
 * region selections in a new Bundle under the class's key constants. It attaches the Bundle to a
 * fresh instance. onCreate runs after super.onCreate and restores those values, with the same
 * keys, into fields the base fragment declares.
 */
package com.peltarel.xfbroker.gongban.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.gongban.fragment.child.base.BaseShenPiFragment;

import java.util.Calendar;

/**
 * 审批列表的fragment
 */
public class XbShenQingChildFragment extends BaseShenPiFragment{

	/**
	 * These keys tie the writes in newInstance to the reads in onCreate; both sides must use the
	 * same constant for each value.
	 */
	private static final String BUNDLE_TYPE="type";
	private static final String BUNDLE_STATUS="status";
	private static final String BUNDLE_XIAOQU="XiaoQu";
	private static final String BUNDLE_STARTDATE="StartDate";
	private static final String BUNDLE_ENDDATE="EndDate";
	private static final String BUNDLE_PHONE="Phone";
	private static final String BUNDLE_CITYVM="CityVm";
	private static final String BUNDLE_SECONDAREA="SecondAreaVm";
	private static final String BUNDLE_AREAVM="AreaVm";
	
	/**
	 * The framework needs this public no-argument constructor to re-create the fragment, so
	 * callers use newInstance.
	 */
	public XbShenQingChildFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置数据
		Bundle bundle=getArguments();
		// No arguments exist if newInstance was bypassed; then nothing is copied and the base
		// fields keep their defaults.
		if(bundle!=null){
			type=bundle.getInt(BUNDLE_TYPE);
			mStatus=(SyDictVm) bundle.getSerializable(BUNDLE_STATUS);
			mXiaoQu=bundle.getString(BUNDLE_XIAOQU);
			mStartDate=(Calendar) bundle.getSerializable(BUNDLE_STARTDATE);
			mEndDate=(Calendar) bundle.getSerializable(BUNDLE_ENDDATE);
			mPhone=bundle.getString(BUNDLE_PHONE);
			
			selectCityVm=(SyCityVm) bundle.getSerializable(BUNDLE_CITYVM);
			selectSecondAreaVm=(SySecondAreaVm) bundle.getSerializable(BUNDLE_SECONDAREA);
			selectAreaVm=(SyAreaVm) bundle.getSerializable(BUNDLE_AREAVM);
		}
	}
	/**
	 * 实例化fragment
	 */
	public static XbShenQingChildFragment newInstance(int type, SyDictVm syStatus,String xiaoQu, Calendar startDate,Calendar endDate,String phone,SyCityVm cityVm,SySecondAreaVm secondAreaVm,SyAreaVm areaVm) {
		//设置数据
		Bundle bundle=new Bundle();
		bundle.putInt(BUNDLE_TYPE, type);
		bundle.putSerializable(BUNDLE_STATUS, syStatus);
		bundle.putSerializable(BUNDLE_XIAOQU, xiaoQu);
		bundle.putSerializable(BUNDLE_STARTDATE, startDate);
		bundle.putSerializable(BUNDLE_ENDDATE, endDate);
		bundle.putSerializable(BUNDLE_PHONE, phone);
		bundle.putSerializable(BUNDLE_CITYVM, cityVm);
		bundle.putSerializable(BUNDLE_SECONDAREA, secondAreaVm);
		bundle.putSerializable(BUNDLE_AREAVM, areaVm);
		
		//创建实例
		XbShenQingChildFragment fragment=new XbShenQingChildFragment();
		// Going through setArguments keeps the values attached to the fragment, so the framework
		// restores them when it re-creates the fragment.
		fragment.setArguments(bundle);//设置bundle
		return fragment;
	}
}
