/*
 * Builds one call-record row from a SyCallCenterRecordVm. flag_out chooses which side of the call
 * is shown: the callee's name and number when true, the caller's when false, with the first
 * character of that name in a round icon. The direction arrow, answered status and start time
 * follow from the record, and the icon colour alternates red and blue by list position.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyCallCenterRecordVm;
import com.peltarel.xfbroker.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallRecordListItemView {
	protected Activity mActivity;
	private View mView;
	private TextView tv_icon;
	private TextView tv_name;
	private TextView tv_phone;
	private ImageView iv_call_in;
	private ImageView iv_call_out;
	private TextView tv_status;
	private TextView tv_time;
	private SyCallCenterRecordVm vm;

	public CallRecordListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.item_callrecords_list, null);
		tv_icon = (TextView) mView.findViewById(R.id.iv_icon);
		tv_name = (TextView) mView.findViewById(R.id.tv_title);
		tv_phone = (TextView) mView.findViewById(R.id.tv_phone);
		iv_call_in = (ImageView) mView.findViewById(R.id.call_in);
		iv_call_out = (ImageView) mView.findViewById(R.id.call_out);
		tv_status = (TextView) mView.findViewById(R.id.tv_content2);
		tv_time = (TextView) mView.findViewById(R.id.tv_content_right);
	}

	public View getView() {
		return mView;
	}

	/**
	 * One formatter shared by every row, giving year-month-day hour:minute:second.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public void bindDemand(SyCallCenterRecordVm item, int position,
			boolean flag_out) {
		// A null item leaves the row exactly as previously bound.
		if (item == null)
			return;
		vm = item;
		String OutName = vm.getOutName();
		String CalledNum = vm.getCalledNum();
		String InName = vm.getInName();
		String CallerNum = vm.getCallerNum();
		int CalledType = vm.getCalledType();
		int result = vm.getResult();
		Date startTime = vm.getStartTime();
		Date endTime = vm.getEndTime();

		String startTimes = "";
		String endTimes = "";
		if (startTime != null) {
			startTimes = sdf.format(startTime);
		}
		if (endTime != null) {
			endTimes = sdf.format(endTime);
		}

		// Placeholder shown in the icon when the chosen name is null or empty.
		String OutName1 = "未";
		String InName1 = "未";

		if (flag_out) {
			if (OutName != null && OutName.length() > 0) {
				// Takes only the first character of the name, e.g. "Lee" gives "L".
				OutName1 = (String) OutName.subSequence(0, 1);
			}
			tv_icon.setText("" + OutName1);
			if (OutName != null) {
				tv_name.setText(OutName);
			} else {
				tv_name.setText("");
			}
			if (CalledNum != null) {
				tv_phone.setText(CalledNum);
			} else {
				tv_phone.setText("");
			}
		} else {

			if (InName != null && InName.length() > 0) {
				InName1 = (String) InName.subSequence(0, 1);
			}
			tv_icon.setText("" + InName1);
			if (InName != null) {
				tv_name.setText(InName);
			} else {
				tv_name.setText("");
			}
			if (CallerNum != null) {
				tv_phone.setText(CallerNum);
			} else {
				tv_phone.setText("");
			}
		}

		// Only types 0 (incoming arrow) and 1 (outgoing arrow) change the arrows; any other value
		// keeps the visibility from the previous bind, and results other than 0 and 1 likewise
		// keep the previous status text.
		if (CalledType == 0) {
			iv_call_in.setVisibility(View.VISIBLE);// 呼入
			iv_call_out.setVisibility(View.GONE);// 呼出
		} else if (CalledType == 1) {
			iv_call_in.setVisibility(View.GONE);// 呼入
			iv_call_out.setVisibility(View.VISIBLE);// 呼出
		}

		if (result == 0) {
			tv_status.setText("未接");
			tv_status.setTextColor(Color.RED);
		} else if (result == 1) {
			tv_status.setText("已接");
			tv_status.setTextColor(Color.GREEN);
		}

		tv_time.setText(startTimes);

		// Even positions get red and odd positions blue, e.g. positions 0, 1, 2 give red, blue,
		// red.
		if (position % 2 == 0) {
			tv_icon.setBackgroundResource(R.drawable.design_red_point);
			tv_icon.setTextColor(Color.RED);
		} else {
			tv_icon.setBackgroundResource(R.drawable.design_blue_point);
			tv_icon.setTextColor(Color.BLUE);
		}
	}
}
