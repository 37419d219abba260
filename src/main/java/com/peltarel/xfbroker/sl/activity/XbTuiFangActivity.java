/*
 * Builds the property-return (退房) application form on top of XbJYAddShenQingParentActivity. When
 * the loaded application has content, setAddView adds read-only rows taken from that content, then
 * four editable opinion fields and an attachment chooser. All rows go to setViewList, and the four
 * editors are also stored in viewTemplate. setParamsSetData adds the content values and the
 * editors' text to paramsSetData. It relies on setAddView having built those editors.
 */
package com.peltarel.xfbroker.sl.activity;

import android.view.View;

import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退房
 *
 */
public class XbTuiFangActivity extends XbJYAddShenQingParentActivity {
    /**
     * Created in setAddView and read in setParamsSetData; they stay null if the application has no
     * content.
     */
    private XbEditTemplateView
            Remark, Remark1, Remark2, Remark3;

    private XbChooseTemplateView UpFiles;

    @Override
    protected void initView() {
        // Set before super.initView so the title is in place for whatever the base does there.
        mTitle = "退房申请";
        super.initView();
    }

    @Override
    public void setAddView() {
        super.setAddView();
        // Nothing is built when the application or its content is missing.
        if (syAddNewApply != null && syAddNewApply.getContent() != null) {
            List<View> viewList = new ArrayList<>();
            List<View> viewTemps = new ArrayList<>();

            // SelType 2 shows 认购退房; any other value shows 签约退房.
            XbShowTemplateView SelType = new XbShowTemplateView(this,
                    "业务类型",
                    syAddNewApply.getContent().getSelType() == 2 ? "认购退房" : "签约退房");
            SelType.setTemplateMargins(15, 15);

            XbShowTemplateView BuyName = new XbShowTemplateView(this,
                    "客户姓名",
                    stringDefault(syAddNewApply.getContent().getBuyName()));
            BuyName.setTemplateMargins(15, 15);

            XbShowTemplateView sTime = new XbShowTemplateView(this,
                    "认购/签约时间",
                    stringDefault(syAddNewApply.getContent().getsTime()));
            sTime.setTemplateMargins(15, 15);

            XbShowTemplateView HouseNum = new XbShowTemplateView(this,
                    "房号",
                    stringDefault(syAddNewApply.getContent().getHouseNum()));
            HouseNum.setTemplateMargins(15, 15);

            // Numeric rows are passed through setDouble for display, with their unit shown beside
            // them.
            XbShowUnitTemplateView Area = new XbShowUnitTemplateView(this,
                    "面积",
                    setDouble(syAddNewApply.getContent().getArea()),
                    "m2");
            Area.setTemplateMargins(15, 15);


            XbShowUnitTemplateView Price = new XbShowUnitTemplateView(this,
                    "成交单价",
                    setDouble(syAddNewApply.getContent().getPrice()),
                    "元");
            Price.setTemplateMargins(15, 15);

            XbShowUnitTemplateView TotalPrice = new XbShowUnitTemplateView(this,
                    "成交总价",
                    setDouble(syAddNewApply.getContent().getTotalPrice()),
                    "元");
            TotalPrice.setTemplateMargins(15, 15);


            Remark = new XbEditTemplateView(this,
                    "退房原因",
                    "",
                    true);

            Remark.setTemplateMargins(15, 15);

            Remark1 = new XbEditTemplateView(this,
                    "销售经理确认",
                    "",
                    true);

            Remark1.setTemplateMargins(15, 15);

            Remark2 = new XbEditTemplateView(this,
                    "代理商现场负责人意见",
                    "",
                    true);

            Remark2.setTemplateMargins(15, 15);

            Remark3 = new XbEditTemplateView(this,
                    "开发商意见",
                    "",
                    true);

            Remark3.setTemplateMargins(15, 15);

            UpFiles = new XbChooseTemplateView(this,
                    "上传附件",
                    "0",
                    setUploading(),
                    true);

            UpFiles.setTemplateMargins(15, 15);

            // Rows are added in this order: the fixed facts first, then the four opinion fields,
            // then the attachment chooser.
            viewList.add(SelType.getView());
            viewList.add(BuyName.getView());
            viewList.add(sTime.getView());
            viewList.add(HouseNum.getView());
            viewList.add(Area.getView());
            viewList.add(Price.getView());
            viewList.add(TotalPrice.getView());
            viewList.add(Remark.getView());
            viewList.add(Remark1.getView());
            viewList.add(Remark2.getView());
            viewList.add(Remark3.getView());
            viewList.add(UpFiles.getView());

            // Only the four opinion editors go into viewTemplate; the read-only rows and UpFiles
            // are left out.
            viewTemps.add(Remark);
            viewTemps.add(Remark1);
            viewTemps.add(Remark2);
            viewTemps.add(Remark3);


            setViewList(viewList);
            viewTemplate = viewTemps;
        }

    }

    @Override
    public void setParamsSetData() {
        // The base fills its own entries first, then the form-specific keys are added.
        super.setParamsSetData();
        // Requires non-null content and remark editors, so it must only run after setAddView found
        // content.
        paramsSetData.put("SelType", syAddNewApply.getContent().getSelType());
        paramsSetData.put("BuyName", stringDefault(syAddNewApply.getContent().getBuyName()));
        paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
        paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
        // Area and the prices are sent as raw values; setDouble only shapes their display.
        paramsSetData.put("Area", syAddNewApply.getContent().getArea());
        paramsSetData.put("Price", syAddNewApply.getContent().getPrice());
        paramsSetData.put("TotalPrice", syAddNewApply.getContent().getTotalPrice());
        paramsSetData.put("Remark", Remark.getContent());
        paramsSetData.put("Remark1", Remark1.getContent());
        paramsSetData.put("Remark2", Remark2.getContent());
        paramsSetData.put("Remark3", Remark3.getContent());
    }
}
