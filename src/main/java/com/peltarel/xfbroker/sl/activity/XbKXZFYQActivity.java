/*
 * Builds the payment-delay request form on the shared request screen. setAddView shows the deal's
 * customer, room, phone, signing time, total price, payment method, paid amount and original due
 * date read-only. It then adds a date picker for the new due date, two text rows and an attachment
 * row. The payment method label is looked up in a constant dictionary by its stored key.
 * setParamsSetData sends the original values, the resolved method key and the three entered
 * values.
 */
package com.peltarel.xfbroker.sl.activity;

import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 款项支付延期申请
 */
public class XbKXZFYQActivity extends XbJYAddShenQingParentActivity {
	private SyDictVm mPayMethod;
	private XbChooseTemplateView PayDate1, UpFiles;
	private XbEditTemplateView Remark, Remark1;
	/**
	 * Filled with addAll inside setAddView, so each call to that method appends the dictionary
	 * entries again.
	 */
	private List<SyDictVm> listPayMethod = new ArrayList<SyDictVm>();

	@Override
	protected void initView() {
		mTitle = "款项支付延期申请";
		super.initView();
	}

	@Override
	public void setAddView() {
		super.setAddView();
		if (null != syAddNewApply && null != syAddNewApply.getContent()) {

			List<View> tempList = new ArrayList<View>();
			List<View> viewList = new ArrayList<View>();

			listPayMethod.addAll(SyConstDict.DGFuKuanListHeads);
			// Defaults to the first dictionary entry; the loop replaces it with the last entry
			// whose key equals the stored pay method. For example, if no key matches, the first
			// entry's label is shown and that entry's key is the one sent later.
			mPayMethod = listPayMethod.get(0);
			for (SyDictVm vm : listPayMethod) {
				if (vm.getKey() == syAddNewApply.getContent().getPayMethod()) {
					mPayMethod = vm;
				}
			}

			XbShowTemplateView BuyName = new XbShowTemplateView(this, "客户名称",
					stringDefault(syAddNewApply.getContent().getBuyName()));
			BuyName.setTemplateMargins(15, 15);

			XbShowTemplateView HouseNum = new XbShowTemplateView(this, "成交房号",
					stringDefault(syAddNewApply.getContent().getHouseNum()));
			HouseNum.setTemplateMargins(15, 15);

			XbShowTemplateView Tel = new XbShowTemplateView(this, "联系电话",
					stringDefault(syAddNewApply.getContent().getTel()));
			Tel.setTemplateMargins(15, 15);

			XbShowTemplateView sTime = new XbShowTemplateView(this, "签约时间",
					stringDefault(syAddNewApply.getContent().getsTime()));
			sTime.setTemplateMargins(15, 15);

			XbShowUnitTemplateView TotalPrice = new XbShowUnitTemplateView(
					this, "签约总价",
					setDouble(syAddNewApply.getContent().getTotalPrice()), "元");
			TotalPrice.setTemplateMargins(15, 15);

			XbShowTemplateView PayMethod = new XbShowTemplateView(this, "付款方式",
					mPayMethod.getValue());
			PayMethod.setTemplateMargins(15, 15);

			XbShowUnitTemplateView Paid = new XbShowUnitTemplateView(this,
					"已缴纳金额", setDouble(syAddNewApply.getContent().getPaid()),
					"元");
			Paid.setTemplateMargins(15, 15);

			XbShowTemplateView PayDate = new XbShowTemplateView(this, "原支付日期",
					stringDefault(syAddNewApply.getContent().getPayDate()));
			PayDate.setTemplateMargins(15, 15);

			PayDate1 = new XbChooseTemplateView(this, "现支付日期", "",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A new picker is built on each tap; the chosen date is formatted by
							// ConverToString and written into the row.
							TimePickerBuilder mTimePickerBuilder = new TimePickerBuilder(
									XbKXZFYQActivity.this,
									new OnTimeSelectListener() {
										@Override
										public void onTimeSelect(Date date,
												View v) {
											PayDate1.setContent(ConverToString(date));
										}
									});

							// The flags enable year, month and day and switch off hour, minute and
							// second, so only a date is picked.
							mTimePickerBuilder
									.setType(
											new boolean[] { true, true, true,
													false, false, false })
									.setCancelText("取消").setSubmitText("确定")
									.setContentTextSize(18).setTitleText("选择时间")
									.build().show();
						}
					}, true);
			PayDate1.setTemplateMargins(15, 15);

			Remark = new XbEditTemplateView(this, "其他说明", "", true);
			Remark.setTemplateMargins(15, 15);

			Remark1 = new XbEditTemplateView(this, "延期原因", "", true);
			Remark1.setTemplateMargins(15, 15);

			// Starts with "0" as its content and uses the listener from setUploading; it is shown
			// but not placed in viewTemplate.
			UpFiles = new XbChooseTemplateView(this, "上传附件", "0", setUploading(),
					true);
			UpFiles.setTemplateMargins(15, 15);

			tempList.add(BuyName.getView());
			tempList.add(HouseNum.getView());
			tempList.add(Tel.getView());
			tempList.add(sTime.getView());
			tempList.add(TotalPrice.getView());
			tempList.add(PayMethod.getView());
			tempList.add(Paid.getView());
			tempList.add(PayDate.getView());
			tempList.add(PayDate1.getView());
			tempList.add(Remark.getView());
			tempList.add(Remark1.getView());
			tempList.add(UpFiles.getView());

			// Only the new due date and the two text rows are listed in viewTemplate.
			viewList.add(PayDate1);
			viewList.add(Remark);
			viewList.add(Remark1);
			setViewList(tempList);
			viewTemplate = viewList;
		}
	}

	@Override
	public void setParamsSetData() {
		super.setParamsSetData();
		paramsSetData.put("BuyName",
				stringDefault(syAddNewApply.getContent().getBuyName()));
		paramsSetData.put("HouseNum",
				stringDefault(syAddNewApply.getContent().getHouseNum()));
		paramsSetData.put("Tel",
				stringDefault(syAddNewApply.getContent().getTel()));
		paramsSetData.put("sTime",
				stringDefault(syAddNewApply.getContent().getsTime()));
		paramsSetData.put("TotalPrice", syAddNewApply.getContent()
				.getTotalPrice());
		// Sends the resolved key, so a stored key with no dictionary match goes out as the first
		// entry's key.
		paramsSetData.put("PayMethod", mPayMethod.getKey());
		paramsSetData.put("Paid", syAddNewApply.getContent().getPaid());
		paramsSetData.put("PayDate",
				stringDefault(syAddNewApply.getContent().getPayDate()));
		// Entered values come from the rows built in setAddView, so the form must exist before
		// this runs.
		paramsSetData.put("PayDate1", PayDate1.getContent());
		paramsSetData.put("Remark", Remark.getContent());
		paramsSetData.put("Remark1", Remark1.getContent());
	}

}
