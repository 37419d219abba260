/*
 * Builds a withdrawal form on top of the shared application screen. Eight read-only rows mirror
 * fields of syAddNewApply's content, and one editable row collects the withdrawal reason.
 * setAddView lays the rows out and stores the editable row as the template list. setParamsSetData
 * later sends the same eight values back under their field names, together with the typed reason.
 * setAddView must have run past its null check before setParamsSetData, since setParamsSetData
 * reads the content and Remark without checks.
 */
package com.peltarel.xfbroker.sl.activity;

import android.view.View;

import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;

import java.util.ArrayList;
import java.util.List;

public class XbRCCheXiaoActivity extends XbJYAddShenQingParentActivity {

	/**
	 * Set only in setAddView, so it stays null when that method returns early.
	 */
	private XbEditTemplateView Remark;	// 备注

	@Override
	protected void initView() {
		// Assigned before super.initView() so that any use of mTitle inside the parent's setup
		// already sees this screen's title.
		mTitle = "撤销认筹申请";
		super.initView();
	}

	@Override
	public void setAddView() {
		super.setAddView();
		// With no loaded application, the form gets only what the parent built, and Remark is
		// never created.
		if (syAddNewApply == null || syAddNewApply.getContent() == null) {
			return;
		}
		
		// listView holds every row in display order, while viewList holds only the editable rows,
		// here just the reason.
		List<View> listView = new ArrayList<View>();
		List<View> viewList = new ArrayList<View>();
		
		XbShowTemplateView OrderNum = new XbShowTemplateView(this, "交易编号", stringDefault(syAddNewApply.getContent().getOrderNum()));
		OrderNum.setTemplateMargins(15, 15);
		XbShowTemplateView BuyName = new XbShowTemplateView(this, "客户姓名", stringDefault(syAddNewApply.getContent().getBuyName()));
		BuyName.setTemplateMargins(15, 15);
		XbShowTemplateView sTime = new XbShowTemplateView(this, "预约日期", stringDefault(syAddNewApply.getContent().getsTime()));
		sTime.setTemplateMargins(15, 15);
		XbShowTemplateView eTime = new XbShowTemplateView(this, "失效日期", stringDefault(syAddNewApply.getContent().geteTime()));
		eTime.setTemplateMargins(15, 15);
		XbShowTemplateView HouseNum = new XbShowTemplateView(this, "认筹意向", stringDefault(syAddNewApply.getContent().getHouseNum()));//房间号
		HouseNum.setTemplateMargins(15, 15);
		XbShowTemplateView BuyName1 = new XbShowTemplateView(this, "预约人", stringDefault(syAddNewApply.getContent().getBuyName1()));
		BuyName1.setTemplateMargins(15, 15);
		XbShowTemplateView Sort = new XbShowTemplateView(this, "预约排号", stringDefault(syAddNewApply.getContent().getSort()));
		Sort.setTemplateMargins(15, 15);
		XbShowTemplateView Sort1 = new XbShowTemplateView(this, "实际排号", stringDefault(syAddNewApply.getContent().getSort1()));
		Sort1.setTemplateMargins(15, 15);
		Remark = new XbEditTemplateView(this, "撤销原因", "", true);//备注
		Remark.setTemplateMargins(15, 15);
		
		listView.add(OrderNum.getView());
		listView.add(BuyName.getView());
		listView.add(sTime.getView());
		listView.add(eTime.getView());
		listView.add(HouseNum.getView());
		listView.add(BuyName1.getView());
		listView.add(Sort.getView());
		listView.add(Sort1.getView());
		listView.add(Remark.getView());
		viewList.add(Remark);
		
		setViewList(listView);
		// Assigned after setViewList, so viewTemplate ends up holding only the single editable
		// reason row.
		viewTemplate = viewList;
	}
	
	@Override
	public void setParamsSetData() {
		super.setParamsSetData();
		paramsSetData.put("OrderNum", stringDefault(syAddNewApply.getContent().getOrderNum()));
		paramsSetData.put("BuyName", stringDefault(syAddNewApply.getContent().getBuyName()));
		paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
		paramsSetData.put("eTime", stringDefault(syAddNewApply.getContent().geteTime()));
		paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
		paramsSetData.put("BuyName1", stringDefault(syAddNewApply.getContent().getBuyName1()));
		paramsSetData.put("Sort", stringDefault(syAddNewApply.getContent().getSort()));
		paramsSetData.put("Sort1", stringDefault(syAddNewApply.getContent().getSort1()));
		paramsSetData.put("Remark", Remark.getContent());//备注字段
	}
}
