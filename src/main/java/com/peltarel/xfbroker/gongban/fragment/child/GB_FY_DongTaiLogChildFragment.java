/*
 * Builds a child fragment whose filter settings travel in its arguments Bundle. newInstance stores
 * the type code, status, xiaoQu text, date range, phone and the three selected region objects
 * under fixed keys. onCreate reads them back into fields declared in the base fragment. Because
 * both methods use the same key constants, the values come back when the framework recreates the
 * fragment from its arguments.
 */
package com.peltarel.xfbroker.gongban.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.gongban.fragment.child.base.BaseDongTaiLogFragment;

import java.util.Calendar;

/**
 * 动态日志列表的fragment
 */
public class GB_FY_DongTaiLogChildFragment extends BaseDongTaiLogFragment{

	/**
	 * These keys are shared by newInstance and onCreate, and each write must use the same constant
	 * as its read. A missing key only gives back the type's default.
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
	 * Kept public and empty so the framework can recreate the fragment; all data comes from the
	 * arguments.
	 */
	public GB_FY_DongTaiLogChildFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置数据
		Bundle bundle=getArguments();
		// The Bundle is null when the fragment was made with the constructor instead of
		// newInstance, and the inherited fields then keep their defaults.
		if(bundle!=null){
			// getInt gives 0 for a missing key.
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
	public static GB_FY_DongTaiLogChildFragment newInstance(int type, SyDictVm syStatus,String xiaoQu, Calendar startDate,Calendar endDate,String phone,SyCityVm cityVm,SySecondAreaVm secondAreaVm,SyAreaVm areaVm) {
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
		GB_FY_DongTaiLogChildFragment fragment=new GB_FY_DongTaiLogChildFragment();
		fragment.setArguments(bundle);//设置bundle
		return fragment;
	}
}
