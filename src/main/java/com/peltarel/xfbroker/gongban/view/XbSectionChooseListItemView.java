/*
 * Shows one department row in a department picker. Binding displays the name and shows the expand
 * icon only when the department has sub-departments. Tapping the icon opens
 * XbSectionChooseActivity on those children. Tapping the name broadcasts the department as the
 * choice and then requests a finish.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyDepartmentJsonVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbSectionChooseActivity;

public class XbSectionChooseListItemView {
	protected Activity mActivity;
	private View mView;
	private TextView tvText;
	private SyDepartmentJsonVm syDepartmentJsonVms;
	private ImageView imgZhanKai;



	public XbSectionChooseListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.section_choose_item, null);
		tvText = (TextView) mView.findViewById(R.id.text_title);
		imgZhanKai = (ImageView) mView.findViewById(R.id.imgZhanKai);
	}

	public View getView() {
		return mView;
	}

	public void bindDaiKanList(SyDepartmentJsonVm syDepartmentJsonVm) {
		// A reference check: binding the same object again does nothing.
		if (syDepartmentJsonVms == syDepartmentJsonVm) {
			return;
		}
		syDepartmentJsonVms = syDepartmentJsonVm;
		tvText.setText(syDepartmentJsonVms.getName());
		if(syDepartmentJsonVms.getDpts()!=null && syDepartmentJsonVms.getDpts().size()>0){
			imgZhanKai.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same
			// with or without children.
			imgZhanKai.setVisibility(View.INVISIBLE);
		}
		imgZhanKai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Rechecked at tap time against the currently bound department, because the
				// listener is attached whether or not the icon is visible.
				if(syDepartmentJsonVms.getDpts()!=null && syDepartmentJsonVms.getDpts().size()>0){
					XbSectionChooseActivity.show(mActivity, syDepartmentJsonVms);
				}
			}
		});
		tvText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The chosen department is broadcast before the finish broadcast.
				BrokerBroadcast.broadcastSectionData(syDepartmentJsonVms);
				BrokerBroadcast.broaFinishSection();
			}
		});
	}
}
