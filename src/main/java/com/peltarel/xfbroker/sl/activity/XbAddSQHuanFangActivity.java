/*
 * Builds the room-change application form on top of the shared apply activity. setAddView puts
 * read-only rows from the existing apply record next to editable rows for the new room, area,
 * price, discount, price difference and notes. Tapping the new-room row opens XKSelectActivity.
 * The chosen room comes back as a broadcast rather than an activity result, and its receiver keeps
 * the XiaoKongVm and shows its room text. setParamsSetData then merges the record values, the
 * typed values and that room into paramsSetData, so a room must have been delivered before it
 * runs.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditUnitTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class XbAddSQHuanFangActivity extends XbJYAddShenQingParentActivity {
    private PopupWindow mPopupWindow;

    /**
     * Room picked in the selector, assigned only by the broadcast receiver. It stays null until a
     * room is chosen, and its id and IId feed UnitsId and YXFNum on submit.
     */
    private XiaoKongVm xiaoKongVm;

    private XbChooseTemplateView RoomNum;// 现房号
    private XbEditUnitTemplateView Area1;// 现面积
    private XbEditUnitTemplateView TotalPrice1;// 现总价
    private XbEditUnitTemplateView Discount1;// 现折扣
    private XbEditTemplateView Remark;// 付款情况
    private XbEditUnitTemplateView Diff;// 需补差价
    private XbEditTemplateView Remark1;// 已付情况
    private XbEditTemplateView Remark2;// 调房原因
    private XbChooseTemplateView UpFiles;// 上传附件

    /**
     * Filled from SyConstDict.DGFuKuanListHeads each time setAddView runs, then scanned for the
     * entry matching the record's pay method.
     */
    private List<SyDictVm> listPayMethod = new ArrayList<>();
    /**
     * Entry whose key equals the record's pay method; stays null when no key matches.
     */
    public SyDictVm mPayMethod;

    @Override
    protected void initView() {
        mTitle = "换房申请";
        super.initView();
    }

    @Override
    public void setAddView() {
        // The parent runs first. The early return below sets no views when there is no apply
        // record or record content.
        super.setAddView();

        if (syAddNewApply == null || syAddNewApply.getContent() == null)
            return;

        List<View> viewList = new ArrayList<>();
        List<View> viewTemplates = new ArrayList<>();// 需要填写的模版
        listPayMethod.addAll(SyConstDict.DGFuKuanListHeads);
        DecimalFormat df = new DecimalFormat("0.00");

        // There is no break, so if several entries share the key the last one wins; keys are
        // compared with ==.
        for (SyDictVm vm : listPayMethod) {
            if (vm.getKey() == syAddNewApply.getContent().getPayMethod()) {
                mPayMethod = vm;
            }
        }

        // 客户名称
        XbShowTemplateView BuyName = new XbShowTemplateView(this, "客户名称",
                stringDefault(syAddNewApply.getContent().getBuyName()));
        BuyName.setTemplateMargins(15, 15);

        // 认购/签约时间
        XbShowTemplateView sTime = new XbShowTemplateView(this, "认购/签约时间",
                stringDefault(syAddNewApply.getContent().getsTime()));
        sTime.setTemplateMargins(15, 15);

        // 原房号
        XbShowTemplateView HouseNum = new XbShowTemplateView(this, "原房号",
                stringDefault(syAddNewApply.getContent().getHouseNum()));
        HouseNum.setTemplateMargins(15, 15);

        // 现房号
        RoomNum = new XbChooseTemplateView(this, "现房号", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XKSelectActivity.show(XbAddSQHuanFangActivity.this,
                        stringDefault(syAddNewApply.getContent().getProjectId()), "选房号",
                        true);
            }
        }, true);
        RoomNum.setTemplateMargins(15, 15);

        // 原面积
        XbShowUnitTemplateView Area = new XbShowUnitTemplateView(this, "原面积",
                setDouble(syAddNewApply.getContent().getArea()), "m2");
        Area.setTemplateMargins(15, 15);

        // 现面积
        Area1 = new XbEditUnitTemplateView(this, "现面积", "", "m2", true);
        Area1.setTemplateMargins(15, 15);

        // 原总价
        XbShowUnitTemplateView TotalPrice = new XbShowUnitTemplateView(this, "原总价",
                setDouble(syAddNewApply.getContent().getTotalPrice()), "元");
        TotalPrice.setTemplateMargins(15, 15);

        // 现总价
        TotalPrice1 = new XbEditUnitTemplateView(this, "现总价", "", "元", true);
        TotalPrice1.setTemplateMargins(15, 15);

        // 原折扣
        XbShowUnitTemplateView Discount = new XbShowUnitTemplateView(this, "原折扣",
                stringDefault(syAddNewApply.getContent().getDiscount()), "折");
        Discount.setTemplateMargins(15, 15);

        // 现折扣
        Discount1 = new XbEditUnitTemplateView(this, "现折扣", "", "折", true);
        Discount1.setTemplateMargins(15, 15);

        // 付款情况
        Remark = new XbEditTemplateView(this, "付款情况", "", true);
        Remark.setTemplateMargins(15, 15);

        // 补差价
        XbEditUnitTemplateView Diff = new XbEditUnitTemplateView(this, "需补差价", "", "元", true);
        this.Diff = Diff;
        Diff.setTemplateMargins(15, 15);

        // 已付情况
        Remark1 = new XbEditTemplateView(this, "已款情况", "", true);
        Remark1.setTemplateMargins(15, 15);

        // 调房原因
        Remark2 = new XbEditTemplateView(this, "调房原因", "", true);
        Remark2.setTemplateMargins(15, 15);

        // 上传附件
        UpFiles = new XbChooseTemplateView(this, "上传附件", "0", setUploading(), true);
        UpFiles.setTemplateMargins(15, 15);

        // Row order handed to setViewList: each original value is followed by its new counterpart,
        // for example 原面积 then 现面积.
        viewList.add(BuyName.getView());
        viewList.add(sTime.getView());
        viewList.add(HouseNum.getView());
        viewList.add(RoomNum.getView());
        viewList.add(Area.getView());
        viewList.add(Area1.getView());
        viewList.add(TotalPrice.getView());
        viewList.add(TotalPrice1.getView());
        viewList.add(Discount.getView());
        viewList.add(Discount1.getView());
        viewList.add(Remark.getView());
        viewList.add(this.Diff.getView());
        viewList.add(Remark1.getView());
        viewList.add(Remark2.getView());
        viewList.add(UpFiles.getView());

        // Only editable fields go in; the read-only rows and UpFiles are left out.
        viewTemplates.add(RoomNum);
        viewTemplates.add(Area1);
        viewTemplates.add(TotalPrice1);
        viewTemplates.add(Discount1);
        viewTemplates.add(this.Remark);
        viewTemplates.add(this.Diff);
        viewTemplates.add(Remark);
        viewTemplates.add(Remark1);
        viewTemplates.add(Remark2);

        setViewList(viewList);
        viewTemplate = viewTemplates;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code and shows the parent's intFile value, as text, in
        // the attachment row.
        UpFiles.setContent(intFile + "");

    }

    @Override
    public void setParamsSetData() {
        super.setParamsSetData();
        // Record strings pass through stringDefault, numeric record values such as Area go in
        // unformatted, and edited fields send whatever text their views hold.
        paramsSetData.put("BuyName", stringDefault(syAddNewApply.getContent().getBuyName()));
        paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
        paramsSetData.put("RoomNum", RoomNum.getContent());
        paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
        paramsSetData.put("Area", syAddNewApply.getContent().getArea());
        paramsSetData.put("Area1", Area1.getContent());
        paramsSetData.put("TotalPrice", syAddNewApply.getContent().getTotalPrice());
        paramsSetData.put("TotalPrice1", TotalPrice1.getContent());
        paramsSetData.put("Discount", stringDefault(syAddNewApply.getContent().getDiscount()));
        paramsSetData.put("Discount1", Discount1.getContent());
        paramsSetData.put("Diff", Diff.getContent());
        paramsSetData.put("Remark1", Remark1.getContent());
        paramsSetData.put("Remark2", Remark2.getContent());
        paramsSetData.put("Remark", Remark.getContent());
        paramsSetData.put("ProjectId", stringDefault(syAddNewApply.getContent().getProjectId()));
        // Both come from the room delivered by the broadcast, so xiaoKongVm must already be set
        // here.
        paramsSetData.put("UnitsId", stringDefault(xiaoKongVm.getId()));
        paramsSetData.put("YXFNum", stringDefault(xiaoKongVm.getIId()));
    }

    @Override
    public void registBroadcast() {
        super.registBroadcast();
        // Assigned after super.registBroadcast returns; only the room-selection action is handled.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {// 换房申请
                    // The whole object is kept for submission while its RN value fills the visible
                    // room row.
                    xiaoKongVm = (XiaoKongVm) intent.getSerializableExtra(BrokerBroadcast.BUNDLE_TASK_FANGHAO);
                    RoomNum.setContent(xiaoKongVm.getRN());
                }
            }
        };

        // Subscribes this receiver to the room-selection action alone.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_QIUGOU_ADDFH}, mReceiver);
    }
}
