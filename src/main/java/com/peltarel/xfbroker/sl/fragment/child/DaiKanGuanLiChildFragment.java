/*
 * Builds a fragment whose filter (a status item, start and end dates and a phone string) travels
 * in its arguments Bundle. newInstance stores the four values under fixed keys, and onCreate reads
 * them back into inherited fields, so Android can rebuild the fragment with the same filter.
 */
package com.peltarel.xfbroker.sl.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseDaiKanGuanLiFragment;

import java.util.Calendar;

/**
 * 代看管理
 */
public class DaiKanGuanLiChildFragment extends BaseDaiKanGuanLiFragment {
	private final static String BUNDLE_SECONDAREA = "As";
	private final static String BUNDLE_STARTDATE = "StartDate";
	private final static String BUNDLE_ENDDATE = "EndDate";
	private final static String BUNDLE_PHONE = "Phone";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, as when the plain constructor is used, the inherited fields keep
		// their base-class values.
		Bundle bundle = getArguments();
		if (bundle != null) {
			mStatus = (SyDictVm) bundle.getSerializable(BUNDLE_SECONDAREA);
			mStartDate = (Calendar) bundle.getSerializable(BUNDLE_STARTDATE);
			mEndDate = (Calendar) bundle.getSerializable(BUNDLE_ENDDATE);
			mPhone = bundle.getString(BUNDLE_PHONE);
		}
	}

	public static DaiKanGuanLiChildFragment newInstance(SyDictVm status,
			Calendar mStartDate, Calendar mEndDate, String mPhone) {
		Bundle bundle = new Bundle();

		bundle.putSerializable(BUNDLE_SECONDAREA, status);
		bundle.putSerializable(BUNDLE_STARTDATE, mStartDate);
		bundle.putSerializable(BUNDLE_ENDDATE, mEndDate);
		// The phone is stored with putSerializable but read with getString, which returns it
		// because the stored object is a String.
		bundle.putSerializable(BUNDLE_PHONE, mPhone);

		DaiKanGuanLiChildFragment bqxgchildFragment = new DaiKanGuanLiChildFragment();
		bqxgchildFragment.setArguments(bundle);
		return bqxgchildFragment;
	}
}
