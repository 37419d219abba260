/*
 * Creates list fragments whose inherited filter fields (status, name, date range, phone, city and
 * area selections, and type) are set from the arguments Bundle. newInstance packs each filter
 * value under a fixed key and attaches the Bundle, and onCreate reads the same keys back. A new
 * filter value therefore needs a matching put in newInstance and get in onCreate.
 */
package com.peltarel.xfbroker.sl.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseXSBanLiFragment;

import java.util.Calendar;

public class XSBanLiChildFragment extends BaseXSBanLiFragment {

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
		// Without arguments, for example when the fragment is built through its constructor rather
		// than newInstance, every inherited filter field keeps its previous value.
		if (data != null) {
			type = data.getInt(BUNDLE_TYPE);
			mStatus = (SyDictVm) data.getSerializable(BUNDLE_STATUS);
			// The name was stored with putSerializable, and getString returns it because the
			// stored object is a String. A null name comes back as null.
			mXiaoQu = data.getString(BUNDLE_XIAOQU);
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
	 * Any argument may be null: Bundle stores the null and onCreate reads it back as null for that
	 * filter.
	 */
	public static XSBanLiChildFragment newInstance(int type, SyDictVm status,
			String xiaoqu, Calendar start, Calendar end, String phone,
			SyCityVm cityVm, SySecondAreaVm secondAreaVm, SyAreaVm areaVm) {
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TYPE, type);
		args.putSerializable(BUNDLE_STATUS, status);
		// Strings go in through putSerializable here but are read with getString in onCreate, so
		// both methods must keep using the same key constants.
		args.putSerializable(BUNDLE_XIAOQU, xiaoqu);
		args.putSerializable(BUNDLE_STARTDATE, start);
		args.putSerializable(BUNDLE_ENDDATE, end);
		args.putSerializable(BUNDLE_PHONE, phone);
		args.putSerializable(BUNDLE_CITYVM, cityVm);
		args.putSerializable(BUNDLE_SECONDAREA, secondAreaVm);
		args.putSerializable(BUNDLE_AREAVM, areaVm);
		XSBanLiChildFragment f = new XSBanLiChildFragment();
		f.setArguments(args);
		return f;
	}
}
