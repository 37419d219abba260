/*
 * A price-change application form built on XbJYAddShenQingParentActivity. It sets the title, then
 * adds read-only rows describing the existing deal from syAddNewApply's content. After those come
 * inputs for the new total price, the difference to pay and three remarks, plus an attachment row.
 * At submit time, the deal fields and the entered values are added to the parent's request
 * parameters.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditUnitTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请价格变更
 */
public class XbJiaGeBianGengActivity extends XbJYAddShenQingParentActivity
{

	private PopupWindow mPopupWindow;
	private XbEditUnitTemplateView TotalPrice1, Diff;
	private XbEditTemplateView Remark, Remark1, Remark2;
	private XbChooseTemplateView UpFiles;
	private List<SyDictVm> listPayMethod = new ArrayList<SyDictVm>();// 付款方式的列表
	public SyDictVm mPayMethod;

	@Override
	protected void initView()
	{
		// mTitle is set before super.initView, so it is in place when the parent's initView runs.
		mTitle = "价格变更申请";
		super.initView();
	}

	@Override
	public void setAddView()
	{
		super.setAddView();
		// The parent's rows are built first; without content, no deal rows are added.
		if (syAddNewApply == null || syAddNewApply.getContent() == null)
		{
			return;
		}
		List<View> listView = new ArrayList<View>();
		List<View> listOb = new ArrayList<View>();
		// The payment method list is copied from DGFuKuanListHeads and defaults to its first
		// entry; if several keys match the deal's pay method, the last match wins.
		listPayMethod.addAll(SyConstDict.DGFuKuanListHeads);
		mPayMethod = listPayMethod.get(0);
		for (SyDictVm info1 : listPayMethod)
		{
			if (info1.getKey() == syAddNewApply.getContent().getPayMethod())
			{
				mPayMethod = info1;
			}
		}
		XbShowTemplateView houseNumView = new XbShowTemplateView(this, "成交房号", stringDefault(syAddNewApply.getContent().getHouseNum()));
		houseNumView.setTemplateMargins(15, 15);
		XbShowTemplateView timeView = new XbShowTemplateView(this, "认购/签约时间",
				stringDefault(syAddNewApply.getContent().getsTime()));
		timeView.setTemplateMargins(15, 15);
		XbShowUnitTemplateView areaView = new XbShowUnitTemplateView(this, "面积",
				setDouble(syAddNewApply.getContent().getArea()), "m2");
		areaView.setTemplateMargins(15, 15);
		XbShowTemplateView payMethodView = new XbShowTemplateView(this, "付款方式", mPayMethod.getValue());
		payMethodView.setTemplateMargins(15, 15);
		XbShowUnitTemplateView totalPriceView = new XbShowUnitTemplateView(this, "原总价",
				setDouble(syAddNewApply.getContent().getTotalPrice()), "元");
		totalPriceView.setTemplateMargins(15, 15);
		// The new total and the difference are entered as text with unit 元.
		TotalPrice1 = new XbEditUnitTemplateView(this, "现总价", "", "元", true);
		TotalPrice1.setTemplateMargins(15, 15);
		Diff = new XbEditUnitTemplateView(this, "需补差价", "", "元", true);
		Diff.setTemplateMargins(15, 15);
		this.Remark = new XbEditTemplateView(this, "付款情况", "", true);
		this.Remark.setTemplateMargins(15, 15);
		Remark1 = new XbEditTemplateView(this, "变更原因", "", true);
		Remark1.setTemplateMargins(15, 15);
		Remark2 = new XbEditTemplateView(this, "客户相关资料申请完整正确", "", true);
		Remark2.setTemplateMargins(15, 15);
		// The upload row starts at "0" and uses the listener from setUploading; onActivityResult
		// refreshes its count.
		UpFiles = new XbChooseTemplateView(this, "上传附件", "0", setUploading(), true);
		UpFiles.setTemplateMargins(15, 15);
		// The order of listView is the display order.
		listView.add(houseNumView.getView());
		listView.add(timeView.getView());
		listView.add(areaView.getView());
		listView.add(payMethodView.getView());
		listView.add(totalPriceView.getView());
		listView.add(TotalPrice1.getView());
		listView.add(Diff.getView());
		listView.add(this.Remark.getView());
		listView.add(Remark1.getView());
		listView.add(Remark2.getView());
		listView.add(UpFiles.getView());
		// Only the five editable views go into viewTemplate; the read-only rows and UpFiles are
		// left out.
		listOb.add(TotalPrice1);
		listOb.add(Diff);
		listOb.add(this.Remark);
		listOb.add(Remark1);
		listOb.add(Remark2);
		setViewList(listView);
		viewTemplate = listOb;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// After any activity result, the upload row shows intFile as text.
		UpFiles.setContent(intFile + "");
	}

	@Override
	public void setParamsSetData()
	{
		super.setParamsSetData();
		paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
		paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
		// Area and TotalPrice are sent as raw values, not as the setDouble strings shown on
		// screen.
		paramsSetData.put("Area", syAddNewApply.getContent().getArea());
		paramsSetData.put("TotalPrice", syAddNewApply.getContent().getTotalPrice());
		// The new total and the difference are sent as the entered text; PayMethod sends the key
		// of the matched entry.
		paramsSetData.put("TotalPrice1", TotalPrice1.getContent());
		paramsSetData.put("Diff", Diff.getContent());
		paramsSetData.put("PayMethod", mPayMethod.getKey());
		paramsSetData.put("Remark1", Remark1.getContent());
		paramsSetData.put("Remark2", Remark2.getContent());
		paramsSetData.put("Remark", Remark.getContent());
	}

}
