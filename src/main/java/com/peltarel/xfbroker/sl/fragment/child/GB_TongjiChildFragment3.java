/*
 * Hands nine filter values to a fragment through its arguments Bundle: an int type, a status item,
 * a XiaoQu string, start and end dates, a phone string, and the selected city, second-area and
 * area objects. newInstance puts each value under its key constant, and onCreate takes them back
 * out into inherited fields after calling the base onCreate. Because the arguments survive
 * recreation, the fragment regains these values when Android rebuilds it. Both methods share the
 * key constants, so a value is always read under the key it was stored with.
 */
package com.peltarel.xfbroker.sl.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.sl.fragment.child.base.GB_BaseTongJiFragment3;

import java.util.Calendar;

public class GB_TongjiChildFragment3 extends GB_BaseTongJiFragment3 {
	private final static String BUNDLE_TYPE = "type";
	private final static String BUNDLE_STATUS = "status";
	private final static String BUNDLE_XIAOQU = "XiaoQu";
	private final static String BUNDLE_STARTDATE = "StartDate";
	private final static String BUNDLE_ENDDATE = "EndDate";
	private final static String BUNDLE_PHONE = "Phone";
	private final static String BUNDLE_CITYVM = "CityVm";
	private final static String BUNDLE_SECONDAREA = "SecondAreaVm";
	private final static String BUNDLE_AREAVM = "AreaVm";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This call comes first, so the base class's onCreate cannot see the values set below.
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// Only a fragment built through newInstance, or given arguments some other way, gets its
		// fields set here.
		if (bundle != null) {
			// A missing type key yields 0, and missing object keys yield null.
			type = bundle.getInt(BUNDLE_TYPE);
			mStatus = (SyDictVm) bundle.getSerializable(BUNDLE_STATUS);
			mXiaoQu = bundle.getString(BUNDLE_XIAOQU);
			mStartDate = (Calendar) bundle.getSerializable(BUNDLE_STARTDATE);
			mEndDate = (Calendar) bundle.getSerializable(BUNDLE_ENDDATE);
			mPhone = bundle.getString(BUNDLE_PHONE);
			selectCityVm = (SyCityVm) bundle.getSerializable(BUNDLE_CITYVM);
			selectSecondAreaVm = (SySecondAreaVm) bundle
					.getSerializable(BUNDLE_SECONDAREA);
			selectAreaVm = (SyAreaVm) bundle.getSerializable(BUNDLE_AREAVM);
		}
	}

	public static GB_TongjiChildFragment3 newInstance(int type,
			SyDictVm status, String xiaoQu, Calendar startDate,
			Calendar endDate, String phone, SyCityVm cityVm,
			SySecondAreaVm secondAreaVm, SyAreaVm areaVm) {
		Bundle bundle = new Bundle();

		// The int goes in with putInt; all other values go in as Serializable objects.
		bundle.putInt(BUNDLE_TYPE, type);
		bundle.putSerializable(BUNDLE_STATUS, status);
		bundle.putSerializable(BUNDLE_XIAOQU, xiaoQu);
		bundle.putSerializable(BUNDLE_STARTDATE, startDate);
		bundle.putSerializable(BUNDLE_ENDDATE, endDate);
		bundle.putSerializable(BUNDLE_PHONE, phone);
		bundle.putSerializable(BUNDLE_CITYVM, cityVm);
		bundle.putSerializable(BUNDLE_SECONDAREA, secondAreaVm);

		bundle.putSerializable(BUNDLE_AREAVM, areaVm);

		GB_TongjiChildFragment3 bqxgchildFragment = new GB_TongjiChildFragment3();
		bqxgchildFragment.setArguments(bundle);
		return bqxgchildFragment;
	}
}
