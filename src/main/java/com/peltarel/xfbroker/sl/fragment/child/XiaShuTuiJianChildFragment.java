/*
 * Creates list fragments on BaseTuiJianFragment1 and hands the same set of filter values to the
 * inherited fields through the arguments Bundle: type, status, name, date range, phone, and city,
 * second-level and area selections. newInstance stores each value under a fixed key, and onCreate
 * restores it after super.onCreate. Keys, casts and parameter order must match between the two
 * methods.
 */
package com.peltarel.xfbroker.sl.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTuiJianFragment1;

import java.util.Calendar;

public class XiaShuTuiJianChildFragment extends BaseTuiJianFragment1 {

	private static final String BUNDLE_TYPE = "type";
	private static final String BUNDLE_STATUS = "status";
	private static final String BUNDLE_XIAOQU = "XiaoQu";
	private static final String BUNDLE_STARTDATE = "StartDate";
	private static final String BUNDLE_ENDDATE = "EndDate";
	private static final String BUNDLE_PHONE = "Phone";
	private static final String BUNDLE_CITYVM = "CityVm";
	private static final String BUNDLE_SECONDAREA = "SecondAreaVm";
	private static final String BUNDLE_AREAVM = "AreaVm";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		// When the fragment was created without arguments, the inherited filter fields are left
		// untouched.
		if (data != null) {
			type = data.getInt(BUNDLE_TYPE);
			mStatus = (SyDictVm) data.getSerializable(BUNDLE_STATUS);
			mXiaoQu = data.getString(BUNDLE_XIAOQU);
			// The Calendar values come back through a Serializable cast. A date passed as null in
			// newInstance stays null here.
			mStartDate = (Calendar) data.getSerializable(BUNDLE_STARTDATE);
			mEndDate = (Calendar) data.getSerializable(BUNDLE_ENDDATE);
			mPhone = data.getString(BUNDLE_PHONE);
			selectCityVm = (SyCityVm) data.getSerializable(BUNDLE_CITYVM);
			selectSecondAreaVm = (SySecondAreaVm) data
					.getSerializable(BUNDLE_SECONDAREA);
			selectAreaVm = (SyAreaVm) data.getSerializable(BUNDLE_AREAVM);
		}

	}

	/**
	 * Null is allowed for every object parameter, and it reaches the matching field as null.
	 */
	public static XiaShuTuiJianChildFragment newInstance(int type, SyDictVm status,
			String xiaoqu, Calendar start, Calendar end, String phone,
			SyCityVm cityVm, SySecondAreaVm secondAreaVm, SyAreaVm areaVm) {
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TYPE, type);
		args.putSerializable(BUNDLE_STATUS, status);
		// The name and phone Strings are put as Serializable but read with getString, so the key
		// constants must stay the same in both methods.
		args.putSerializable(BUNDLE_XIAOQU, xiaoqu);
		args.putSerializable(BUNDLE_STARTDATE, start);
		args.putSerializable(BUNDLE_ENDDATE, end);
		args.putSerializable(BUNDLE_PHONE, phone);
		args.putSerializable(BUNDLE_CITYVM, cityVm);
		args.putSerializable(BUNDLE_SECONDAREA, secondAreaVm);
		args.putSerializable(BUNDLE_AREAVM, areaVm);
		XiaShuTuiJianChildFragment f = new XiaShuTuiJianChildFragment();
		f.setArguments(args);
		return f;
	}
}
