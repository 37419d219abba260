/*
 * Hands a status item, a project name, an IndentId string and a phone string to a fragment through
 * its arguments Bundle: newInstance puts them under fixed keys, and onCreate reads them back into
 * inherited fields after the base onCreate has run.
 */
package com.peltarel.xfbroker.sl.fragment.child;

import android.os.Bundle;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseQMXianSuoFragment1;

public class Gb_QMXianSuoChildFragment1 extends BaseQMXianSuoFragment1 {
	private final static String BUNDLE_SECONDAREA = "As";
	/**
	 * The StartDate key carries the project name, and the EndDate key carries IndentId, in both
	 * methods.
	 */
	private final static String BUNDLE_STARTDATE = "StartDate";
	private final static String BUNDLE_ENDDATE = "EndDate";
	private final static String BUNDLE_PHONE = "Phone";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// A fragment made without newInstance skips this block and keeps the inherited values.
		if (bundle != null) {
			mStatus = (SyDictVm) bundle.getSerializable(BUNDLE_SECONDAREA);
			// The String cast succeeds because only a String, or null, is stored under this key.
			ProjectName = (String) bundle.getSerializable(BUNDLE_STARTDATE);
			IndentId = (String) bundle.getSerializable(BUNDLE_ENDDATE);
			mPhone = bundle.getString(BUNDLE_PHONE);

		}
	}

	public static Gb_QMXianSuoChildFragment1 newInstance(SyDictVm status,
			String projectName, String indentId, String mPhone) {
		Bundle bundle = new Bundle();

		bundle.putSerializable(BUNDLE_SECONDAREA, status);
		bundle.putSerializable(BUNDLE_STARTDATE, projectName);
		bundle.putSerializable(BUNDLE_ENDDATE, indentId);
		bundle.putSerializable(BUNDLE_PHONE, mPhone);

		Gb_QMXianSuoChildFragment1 bqxgchildFragment = new Gb_QMXianSuoChildFragment1();
		bqxgchildFragment.setArguments(bundle);
		return bqxgchildFragment;
	}
}
