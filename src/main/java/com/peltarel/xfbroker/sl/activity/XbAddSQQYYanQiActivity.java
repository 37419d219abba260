/*
 * Builds the signing-delay application form on the shared apply activity. Read-only rows show
 * buyer, room, phone, subscription time, price and paid amount from the apply record. Three
 * editable rows take the new signing date, other notes and the delay reason. The date comes from a
 * date-only picker formatted by ConverToString. setParamsSetData combines the record values and
 * those three inputs into paramsSetData, and onActivityResult refreshes the attachment row from
 * intFile.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditUnitTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbAddSQQYYanQiActivity extends XbJYAddShenQingParentActivity {
    private PopupWindow mPopupWindow;

    private XiaoKongVm xiaoKongVm;

    private XbChooseTemplateView eTime;// 延期签约日期
    private XbEditTemplateView Remark;// 其他说明
    private XbEditTemplateView Remark1;// 延期原因
    private XbEditUnitTemplateView Area1;
    private XbEditUnitTemplateView TotalPrice1;
    private XbEditUnitTemplateView Discount1;
    private XbEditUnitTemplateView Diff;
    private XbEditTemplateView Remark2;
    private XbChooseTemplateView UpFiles;// 上传附件

    /**
     * Refilled from SyConstDict.DGFuKuanListHeads on each setAddView call and scanned for the
     * record's pay method.
     */
    private List<SyDictVm> listPayMethod = new ArrayList<>();
    public SyDictVm mPayMethod;

    @Override
    protected void initView() {
        mTitle = "签约延期申请";
        super.initView();
    }

    @Override
    public void setAddView() {
        super.setAddView();

        if (syAddNewApply == null || syAddNewApply.getContent() == null)
            return;

        List<View> viewList = new ArrayList<>();
        List<View> viewTemplates = new ArrayList<>();// 需要填写的模版
        listPayMethod.addAll(SyConstDict.DGFuKuanListHeads);

        // No break: when several keys match, the last entry is kept.
        for (SyDictVm vm : listPayMethod) {
            if (vm.getKey() == syAddNewApply.getContent().getPayMethod()) {
                mPayMethod = vm;
            }
        }

        // 客户名称
        XbShowTemplateView BuyName = new XbShowTemplateView(this, "客户名称",
                stringDefault(syAddNewApply.getContent().getBuyName()));
        BuyName.setTemplateMargins(15, 15);

        // 房号
        XbShowTemplateView HouseNum = new XbShowTemplateView(this, "房号",
                stringDefault(syAddNewApply.getContent().getHouseNum()));
        HouseNum.setTemplateMargins(15, 15);

        // 联系电话
        XbShowTemplateView Tel = new XbShowTemplateView(this, "联系电话",
                stringDefault(syAddNewApply.getContent().getTel()));
        Tel.setTemplateMargins(15, 15);

        // 认购时间
        XbShowTemplateView sTime = new XbShowTemplateView(this, "认购时间",
                stringDefault(syAddNewApply.getContent().getsTime()));
        sTime.setTemplateMargins(15, 15);

        // 定购总价
        XbShowUnitTemplateView TotalPrice = new XbShowUnitTemplateView(this, "定购总价",
                setDouble(syAddNewApply.getContent().getTotalPrice()), "元");
        TotalPrice.setTemplateMargins(15, 15);

        // 已缴纳金额
        XbShowUnitTemplateView Paid = new XbShowUnitTemplateView(this, "已缴纳金额",
                setDouble(syAddNewApply.getContent().getPaid()), "元");
        Paid.setTemplateMargins(15, 15);

        // 原约定签约日期
        XbShowTemplateView PsTime = new XbShowTemplateView(this, "原约定签约日期",
                stringDefault(syAddNewApply.getContent().getsTime()));
        PsTime.setTemplateMargins(15, 15);

        // 延期签约日期
        eTime = new XbChooseTemplateView(this, "延期签约日期", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setType flags stand for year, month, day, hour, minute and second, so only a
                // date can be picked. For example, choosing a day writes ConverToString of that
                // Date into eTime.
                new TimePickerBuilder(XbAddSQQYYanQiActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        eTime.setContent(ConverToString(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                        .setSubmitText("确定").setContentTextSize(18).setTitleText("选择时间")
                        .build().show();
            }
        }, true);
        eTime.setTemplateMargins(15, 15);

        // 其他说明
        Remark = new XbEditTemplateView(this, "其他说明", "", true);
        Remark.setTemplateMargins(15, 15);

        // 延期原因
        Remark1 = new XbEditTemplateView(this, "延期原因", "", true);
        Remark1.setTemplateMargins(15, 15);

        // 上传附件
        UpFiles = new XbChooseTemplateView(this, "上传附件", "0", setUploading(), true);
        UpFiles.setTemplateMargins(15, 15);

        viewList.add(BuyName.getView());
        viewList.add(HouseNum.getView());
        viewList.add(Tel.getView());
        viewList.add(sTime.getView());
        viewList.add(TotalPrice.getView());
        viewList.add(Paid.getView());
        viewList.add(PsTime.getView());
        viewList.add(eTime.getView());
        viewList.add(Remark.getView());
        viewList.add(Remark1.getView());
        viewList.add(UpFiles.getView());

        // Only the three editable rows are templates; the read-only rows and the attachment row
        // are excluded.
        viewTemplates.add(eTime);
        viewTemplates.add(this.Remark);
        viewTemplates.add(Remark1);

        setViewList(viewList);
        viewTemplate = viewTemplates;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code and copies intFile, as text, into the attachment
        // row.
        UpFiles.setContent(intFile + "");

    }

    @Override
    public void setParamsSetData() {
        super.setParamsSetData();
        paramsSetData.put("BuyName", stringDefault(syAddNewApply.getContent().getBuyName()));
        paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
        paramsSetData.put("Tel", stringDefault(syAddNewApply.getContent().getTel()));
        paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
        // TotalPrice and Paid are sent as raw record values, not the setDouble text shown on
        // screen. eTime is the formatted picker date, or empty if none was picked.
        paramsSetData.put("TotalPrice", syAddNewApply.getContent().getTotalPrice());
        paramsSetData.put("Paid", syAddNewApply.getContent().getPaid());
        paramsSetData.put("eTime", eTime.getContent());
        paramsSetData.put("Remark", Remark.getContent());
        paramsSetData.put("Remark1", Remark1.getContent());
    }
}
