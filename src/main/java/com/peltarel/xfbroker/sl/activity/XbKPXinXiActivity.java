/*
 * Builds the invoice-information change request form on the shared request screen. The existing
 * invoice amount, date, number, filing number and remark are shown read-only, and there are
 * editable rows for the new amount and the reason. setAddView lays out the rows and records the
 * two editable ones in viewTemplate. setParamsSetData then copies the original values and the two
 * entered ones into paramsSetData.
 */
package com.peltarel.xfbroker.sl.activity;

import android.view.View;

import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditUnitTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票信息修改申请
 */
public class XbKPXinXiActivity extends XbJYAddShenQingParentActivity {

	/**
	 * Created in setAddView and read in setParamsSetData, so the form must be built before the
	 * parameters are collected.
	 */
	private XbEditUnitTemplateView Pay2;
	private XbEditTemplateView Remark2;

	@Override
	protected void initView() {
		mTitle = "开票信息修改申请";
		super.initView();
	}

	@Override
	public void setAddView() {
		super.setAddView();
		// With no loaded request or no content, no rows are built, and Pay2 and Remark2 stay null.
		if (null != syAddNewApply && null != syAddNewApply.getContent()) {

			List<View> tempList = new ArrayList<View>();
			List<View> viewList = new ArrayList<View>();

			XbShowUnitTemplateView Pay1 = new XbShowUnitTemplateView(this,
					"原发票金额",
					setDouble(syAddNewApply.getContent().getPay1()), "元");
			Pay1.setTemplateMargins(15, 15);
			Pay2 = new XbEditUnitTemplateView(this, "修改发票金额", "", "元", true);
			Pay2.setTemplateMargins(15, 15);

			XbShowTemplateView PayDate = new XbShowTemplateView(this, "开票日期",
					stringDefault(syAddNewApply.getContent().getPayDate()));
			PayDate.setTemplateMargins(15, 15);

			XbShowTemplateView Code = new XbShowTemplateView(this, "发票编号",
					stringDefault(syAddNewApply.getContent().getCode()));
			Code.setTemplateMargins(15, 15);

			XbShowTemplateView Remark1 = new XbShowTemplateView(this, "合同备案号",
					stringDefault(syAddNewApply.getContent().getRemark1()));
			Remark1.setTemplateMargins(15, 15);

			XbShowTemplateView Remark = new XbShowTemplateView(this, "备注",
					stringDefault(syAddNewApply.getContent().getRemark()));
			Remark.setTemplateMargins(15, 15);

			Remark2 = new XbEditTemplateView(this, "修改原因", "", true);
			Remark2.setTemplateMargins(15, 15);

			// This is the on-screen order of all seven rows.
			tempList.add(Pay1.getView());
			tempList.add(Pay2.getView());
			tempList.add(PayDate.getView());
			tempList.add(Code.getView());
			tempList.add(Remark1.getView());
			tempList.add(Remark.getView());
			tempList.add(Remark2.getView());

			// Only the two editable rows go into viewTemplate; the read-only rows are left out of
			// it.
			viewList.add(Pay2);
			viewList.add(Remark2);
			setViewList(tempList);
			viewTemplate = viewList;
		}

	}
	@Override
	public void setParamsSetData() {
		super.setParamsSetData();
		// The original amount is sent as the raw value, while the screen shows it after setDouble.
		paramsSetData.put("Pay1", syAddNewApply.getContent().getPay1());
		paramsSetData.put("Pay2", Pay2.getContent());
		paramsSetData.put("PayDate",
				stringDefault(syAddNewApply.getContent().getPayDate()));
		paramsSetData.put("Code",
				stringDefault(syAddNewApply.getContent().getCode()));
		paramsSetData.put("Remark1",
				stringDefault(syAddNewApply.getContent().getRemark1()));
		paramsSetData.put("Remark",
				stringDefault(syAddNewApply.getContent().getRemark()));
		paramsSetData.put("Remark2", Remark2.getContent());
	}

}
