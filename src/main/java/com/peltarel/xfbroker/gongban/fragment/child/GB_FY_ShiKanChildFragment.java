/*
 * Creates a child fragment and hands it its filter state through the arguments Bundle. The static
 * newInstance packs nine values under the key constants: a type int, a status entry, xiaoQu text,
 * start and end Calendars, a phone string, and the city, second-area and area selections. onCreate
 * unpacks them with the same keys into fields inherited from the base fragment. Keeping the state
 * in the arguments rather than in constructor parameters lets it come back when the fragment is
 * rebuilt.
 */
package com.peltarel.xfbroker.gongban.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.gongban.fragment.child.base.BaseFYShiKanFragment;

import java.util.Calendar;

/**
 * 实勘的fragment
 */
public class GB_FY_ShiKanChildFragment extends BaseFYShiKanFragment{

	/**
	 * Every constant is used once when writing in newInstance and once when reading in onCreate,
	 * so renaming one side alone breaks that value.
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
	 * The framework needs this no-argument constructor to rebuild the fragment, so setup lives in
	 * newInstance.
	 */
	public GB_FY_ShiKanChildFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置数据
		Bundle bundle=getArguments();
		// The arguments are absent when newInstance was skipped, and then no inherited field is
		// touched.
		if(bundle!=null){
			type=bundle.getInt(BUNDLE_TYPE);
			mStatus=(SyDictVm) bundle.getSerializable(BUNDLE_STATUS);
			mXiaoQu=bundle.getString(BUNDLE_XIAOQU);
			// The casts must match the types newInstance stored under these keys, or a
			// ClassCastException is raised.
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
	public static GB_FY_ShiKanChildFragment newInstance(int type, SyDictVm syStatus,String xiaoQu, Calendar startDate,Calendar endDate,String phone,SyCityVm cityVm,SySecondAreaVm secondAreaVm,SyAreaVm areaVm) {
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
		GB_FY_ShiKanChildFragment fragment=new GB_FY_ShiKanChildFragment();
		fragment.setArguments(bundle);//设置bundle
		return fragment;
	}

}
