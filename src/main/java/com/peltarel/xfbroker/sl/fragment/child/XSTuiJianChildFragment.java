/*
 * Creates list fragments on BaseXSTuiJianFragment whose inherited filter fields are set from the
 * arguments Bundle. Beyond the usual status, name, date range, phone, city and area filters, it
 * also carries a department id and a broker name. newInstance writes each value under a fixed key
 * and onCreate reads it back under the same key, so the two methods must stay in step whenever a
 * filter is added or renamed.
 */
package com.peltarel.xfbroker.sl.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseXSTuiJianFragment;

import java.util.Calendar;

public class XSTuiJianChildFragment extends BaseXSTuiJianFragment {

	private static final String BUNDLE_TYPE = "type";
	private static final String BUNDLE_STATUS = "status";
	private static final String BUNDLE_XIAOQU = "XiaoQu";
	private static final String BUNDLE_STARTDATE = "StartDate";
	private static final String BUNDLE_ENDDATE = "EndDate";
	private static final String BUNDLE_PHONE = "Phone";
	private static final String BUNDLE_CITYVM = "CityVm";
	private static final String BUNDLE_SECONDAREA = "SecondAreaVm";
	private static final String BUNDLE_AREAVM = "AreaVm";
	
	/**
	 * These two keys exist only in this fragment. They carry the extra values that newInstance
	 * accepts after the area selection.
	 */
	private static final String BUNDLE_DepartmentFId ="DepartmentFId";
	private static final String BUNDLE_BrokerName="BrokerName";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		// If arguments are absent, every field, including DepartmentFId and BrokerName, keeps its
		// previous value.
		if (data != null) {
			type = data.getInt(BUNDLE_TYPE);
			mStatus = (SyDictVm) data.getSerializable(BUNDLE_STATUS);
			mXiaoQu = data.getString(BUNDLE_XIAOQU);
			mStartDate = (Calendar) data.getSerializable(BUNDLE_STARTDATE);
			mEndDate = (Calendar) data.getSerializable(BUNDLE_ENDDATE);
			mPhone = data.getString(BUNDLE_PHONE);
			selectCityVm = (SyCityVm) data.getSerializable(BUNDLE_CITYVM);
			selectSecondAreaVm = (SySecondAreaVm) data
					.getSerializable(BUNDLE_SECONDAREA);
			selectAreaVm = (SyAreaVm) data.getSerializable(BUNDLE_AREAVM);
			// DepartmentFId and BrokerName are stored with putSerializable and read back with
			// getString, which works because both stored objects are Strings. Null comes back as
			// null.
			DepartmentFId = data.getString(BUNDLE_DepartmentFId);
			BrokerName = data.getString(BUNDLE_BrokerName);
		}

	}

	/**
	 * departmentId and brokerName follow the nine shared filter parameters, and callers must pass
	 * them in this order.
	 */
	public static XSTuiJianChildFragment newInstance(int type, SyDictVm status,
			String xiaoqu, Calendar start, Calendar end, String phone,
			SyCityVm cityVm, SySecondAreaVm secondAreaVm, SyAreaVm areaVm,String departmentId,String brokerName) {
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TYPE, type);
		args.putSerializable(BUNDLE_STATUS, status);
		args.putSerializable(BUNDLE_XIAOQU, xiaoqu);
		args.putSerializable(BUNDLE_STARTDATE, start);
		args.putSerializable(BUNDLE_ENDDATE, end);
		args.putSerializable(BUNDLE_PHONE, phone);
		args.putSerializable(BUNDLE_CITYVM, cityVm);
		args.putSerializable(BUNDLE_SECONDAREA, secondAreaVm);
		args.putSerializable(BUNDLE_AREAVM, areaVm);
		args.putSerializable(BUNDLE_DepartmentFId, departmentId);
		args.putSerializable(BUNDLE_BrokerName, brokerName);
		XSTuiJianChildFragment f = new XSTuiJianChildFragment();
		f.setArguments(args);
		return f;
	}
}
