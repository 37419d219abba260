/*
 * Makes a child fragment whose list filters are passed in as fragment arguments rather than set
 * directly. newInstance writes the type code, status, xiaoQu text, date bounds, phone and region
 * selections into a Bundle under private keys and attaches it. onCreate then copies each value
 * back into the matching field of the base fragment. Keys, order of reading and casts have to
 * agree with what newInstance wrote.
 */
package com.peltarel.xfbroker.gongban.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.gongban.fragment.child.base.BaseJiaoYiFragment;

import java.util.Calendar;

/**
 * 交易列表的fragment
 */
public class XbJiaoYiChildFragment extends BaseJiaoYiFragment{

	/**
	 * Each key pairs one put in newInstance with one get in onCreate; a mismatch gives null or 0
	 * instead of the value.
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
	 * Kept empty and public so the framework can rebuild the fragment from its saved arguments.
	 */
	public XbJiaoYiChildFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置数据
		Bundle bundle=getArguments();
		// A fragment created without newInstance has no arguments; the inherited fields then stay
		// as the base fragment set them.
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
	public static XbJiaoYiChildFragment newInstance(int type, SyDictVm syStatus,String xiaoQu, Calendar startDate,Calendar endDate,String phone,SyCityVm cityVm,SySecondAreaVm secondAreaVm,SyAreaVm areaVm) {
		//设置数据
		Bundle bundle=new Bundle();
		// Any of the object arguments may be null; the Bundle holds the null and onCreate reads it
		// back as null.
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
		XbJiaoYiChildFragment fragment=new XbJiaoYiChildFragment();
		fragment.setArguments(bundle);//设置bundle
		return fragment;
	}
}
