/*
 * Builds and edits the numbered "认筹信息" section of a transaction edit screen. bindSaleDemand clears
 * a LinearLayout and refills it from an SyEditRcVm with read-only buyer rows, an inflated form for
 * room, dates and amounts, room-queue entries and payment lines. In edit mode it also adds
 * add-buyer and add-payment rows and a photo picker. A save copies the form back into a record,
 * serialises it with Gson under "rc" and sends it through OpenApi.SyAddAppointment; it starts
 * either from the edit button or from an ACTION_DINGGOU_SAVE broadcast carrying a whole
 * SyEditTradingVm. Most fields are static, so the form widgets, collapse flag, save guard and
 * selected room Uid are shared by every instance and by the receiver, which reads the form widgets
 * directly and needs them built first.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyEditRcVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.XKSelectActivity;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbJYEditYiXiangJinView {

    /**
     * Static like most fields here: a second instance's constructor or bind overwrites the holder,
     * root view, Activity and form widgets that every earlier instance and the receiver also use.
     */
    private static LinearLayout mContentHolder;
    /**
     * Holds the last record bound with type RENCHOU; until such a bind it is an empty SyEditRcVm.
     */
    private static SyEditRcVm RcMod = new SyEditRcVm();
    private static View mView;
    protected static Activity mActivity = null;

    private ImageView imgShow;
    private static ImageView im_tuijian_show;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;
    private static TextView tv_bianji;
    private static int Type;
    /**
     * Recreated by addPhotoSelector on each edit-mode bind, so it always refers to the picker from
     * the latest bind.
     */
    public static PhotoSelectorView1 RcPsView;
    private ApiResponseBase mLastCb;
    private BroadcastReceiver mReceiver;
    private static LinearLayout.LayoutParams lp;
    /**
     * Form widgets from xb_editjy_yixiangjin, reassigned on every expanded bind; both
     * SaveDate(SyEditRcVm) and the ACTION_DINGGOU_SAVE handler read their text when saving.
     */
    public static EditText rc_As, rc_yyr, rc_FJPaiHao, rc_Ym, rc_Ys;
    public static TextView rc_fanghao, rc_Rtm, rc_Itm, rc_Sdt;

    /**
     * Id of the room chosen in XKSelectActivity, set by the ACTION_QIUGOU_ADDFH handler. Saves
     * copy it into the record only when non-empty, so an earlier Uid stays until a new room is
     * picked.
     */
    public static String Uid;
    /**
     * 是否采取缩小窗口状态
     */
    private static boolean isView = true;

    /**
     * Inflates xb_shenpi_details_item1 and looks up the header widgets; imgShow and
     * im_tuijian_show are found by the same id, so both refer to one view.
     */
    public XbJYEditYiXiangJinView(Activity mActy) {
        super();
        mActivity = mActy;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        tv_bianji = (TextView) mView.findViewById(R.id.tv_bianji);
        im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
    }

    public View getView() {
        return mView;
    }

    /**
     * Save guard: cleared when a request starts and set again on its response or on a validation
     * or parse failure. The edit button and the save broadcast send only while it is true, and
     * each bind resets it.
     */
    private static boolean isFangWen = true;

    /**
     * 绑定认筹信息
     */
    public void bindSaleDemand(final SyEditRcVm rc, int type, final String pid, final boolean isBianJi) {
        // Resets the guard, then rebuilds the section from scratch. rc may be null, which leaves
        // only an empty form plus the edit-mode rows. pid is handed to the room picker, and
        // isBianJi chooses between edit and view rows.
        isFangWen = true;

        final int SaveType = type;
        Type = type;
        tvBiaoHao.setText("2");//设置序号
        tvBiaoTi.setText("认筹信息");//设置标题
        // Removing the old rows first lets bindSaleDemand run again on the same holder without
        // duplicating them.
        mContentHolder.removeAllViews();
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                if (isFangWen) {
                    // Resolves to the SyEditRcVm overload, which writes the form into rc itself,
                    // so the bound record is updated in place.
                    SaveDate(rc);
                }
            }
        });
        // The toggle only flips isView and broadcasts a refresh with false; the redraw is left to
        // the receiver of that broadcast. LiuChenCheck is set to 1 first, the same value the room
        // click sets.
        im_tuijian_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isView) {
                    isView = false;
                } else {
                    isView = true;
                }
                XbJYEditXinXiActivity.LiuChenCheck = 1;
                BrokerBroadcast.broadcastJiaoYiShuaXin(false);
            }
        });
        // Both listeners are attached before this return, so a collapsed section can still be
        // expanded or saved from its header.
        if (!isView) {
            return;
        }

        //买方信息头部
        XbLineModelView1 buyerHeaderView = new XbLineModelView1(mActivity, 4);
        // Only the RENCHOU type stores rc in RcMod and passes its buyers and payments to this
        // header view.
        if (rc != null) {
            if (type == XbJYEditXinXiActivity.RENCHOU) {
                RcMod = rc;
                //买方list信息
                buyerHeaderView.setDate(rc.getBuyer());
                buyerHeaderView.setPayDate(rc.getPays());
            }
        }
        //判断买方信息
        if (null != rc) {
            if (rc.getBuyer() != null && rc.getBuyer().size() > 0) {

                for (int i = 0; i < rc.getBuyer().size(); i++) {
                    // Each buyer gets a header row numbered from 1: type 4 with bindBianJi in edit
                    // mode, type 2 otherwise. For example, three buyers give 买方1, 买方2 and 买方3.
                    if (isBianJi) {
                        XbLineModelView1 buyer = new XbLineModelView1(mActivity, 4);
                        buyer.bindBianJi("买方" + (i + 1), 1);
                        mContentHolder.addView(buyer.getView());
                    } else {
                        XbLineModelView1 buyer = new XbLineModelView1(mActivity, 2);
                        buyer.bindContent("买方" + (i + 1));
                        mContentHolder.addView(buyer.getView());
                    }

                    //姓名
                    XbLineModelView1 lineModelView1 = new XbLineModelView1(mActivity, 1);
                    // A null buyer field shows as an empty string, not "null"; the ID number,
                    // phone and address rows below follow the same pattern.
                    lineModelView1.bindContent("买方姓名", rc.getBuyer().get(i).getPna() == null ? "" : rc.getBuyer().get(i).getPna() + "");
                    mContentHolder.addView(lineModelView1.getView());

                    //证件类型
                    XbLineModelView1 lineModelView2 = new XbLineModelView1(mActivity, 1);
                    // An unknown Itp falls back to entry 0 through getNum.
                    lineModelView2.bindContent("证件类型", SyConstDict.ZhengJianSearchListHeads.get(getNum(SyConstDict.ZhengJianSearchListHeads, rc.getBuyer().get(i).getItp())).getValue() + "");
                    mContentHolder.addView(lineModelView2.getView());

                    //身份证号
                    XbLineModelView1 lineModelView3 = new XbLineModelView1(mActivity, 1);
                    lineModelView3.bindContent("身份证号", rc.getBuyer().get(i).getIcd() == null ? "" : rc.getBuyer().get(i).getIcd() + "");
                    mContentHolder.addView(lineModelView3.getView());

                    //联系电话
                    XbLineModelView1 lineModelView4 = new XbLineModelView1(mActivity, 1);
                    lineModelView4.bindContent("联系电话", rc.getBuyer().get(i).getTel() == null ? "" : rc.getBuyer().get(i).getTel() + "");
                    mContentHolder.addView(lineModelView4.getView());

                    //联系地址
                    XbLineModelView1 lineModelView5 = new XbLineModelView1(mActivity, 1);
                    lineModelView5.bindContent("联系地址", rc.getBuyer().get(i).getAdr() == null ? "" : rc.getBuyer().get(i).getAdr() + "");
                    mContentHolder.addView(lineModelView5.getView());

                }
                // One 1dp #f2f2f2 divider follows the whole buyer list, and only when at least one
                // buyer exists.
                View view_5 = new View(mActivity);
                view_5.setBackgroundColor(Color.parseColor("#f2f2f2"));
                mContentHolder.addView(view_5, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }

        }
        //编辑状态下添加新增买方
        if (isBianJi) {
            // Edit mode adds a type 5 "+新增买方" row and a 10dp spacer whether or not any buyers
            // exist.
            XbLineModelView1 saleReturnModelView = new XbLineModelView1(mActivity, 5);
            saleReturnModelView.bindContent5("+新增买方", 1);
            mContentHolder.addView(saleReturnModelView.getView());


            //LIne
            View view_3 = new View(mActivity);
            view_3.setBackgroundColor(Color.parseColor("#f2f2f2"));
            mContentHolder.addView(view_3, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));
        }

        // The form layout is inflated fresh on each bind and its widgets replace the static ones,
        // so saves read the form from the latest bind.
        View views1 = LayoutInflater.from(mActivity).inflate(R.layout.xb_editjy_yixiangjin, null);
        rc_fanghao = (TextView) views1.findViewById(R.id.rc_fanghao);
        rc_fanghao.setText(rc != null && rc.getRn() != null ? rc.getRn() : "");
        rc_fanghao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty pid stops with a toast. LiuChenCheck is set before the picker opens
                // because the ACTION_QIUGOU_ADDFH handler applies the chosen room only when
                // LiuChenCheck equals RENCHOU.
                if (pid.isEmpty()) {
                    UiHelper.showToast(mActivity, "还没能选择房号!");
                    return;
                }
                XbJYEditXinXiActivity.LiuChenCheck = 1;
                XKSelectActivity.show(mActivity, pid, "房号选择", true);
            }
        });

        rc_yyr = (EditText) views1.findViewById(R.id.rc_yyr);
        rc_yyr.setText(rc != null && rc.getYyp() != null ? rc.getYyp() : "");

        rc_FJPaiHao = (EditText) views1.findViewById(R.id.rc_FJPaiHao);
        rc_FJPaiHao.setText(rc != null && rc.getRs() != null ? rc.getRs() + "" : "");
        // The queue number and rc_As stay disabled even in edit mode; the queue number is still
        // parsed back into Rs on save whenever it holds text.
        rc_FJPaiHao.setEnabled(false);
        rc_Ym = (EditText) views1.findViewById(R.id.rc_Ym);
        // Ym is formatted through UtilChen.getDoube, while the other numeric fields are shown by
        // plain string concatenation.
        rc_Ym.setText(rc != null && rc.getYm() != null ? UtilChen.getDoube(rc.getYm()) + "" : "");
        rc_Ys = (EditText) views1.findViewById(R.id.rc_Ys);
        rc_Ys.setText(rc != null && rc.getYs() != null ? rc.getYs() + "" : "");

        rc_As = (EditText) views1.findViewById(R.id.rc_As);
        rc_As.setText(rc != null && rc.getAs() != null ? rc.getAs() + "" : "");
        rc_As.setEnabled(false);

        rc_Rtm = (TextView) views1.findViewById(R.id.rc_Rtm);
        rc_Rtm.setText(rc != null && rc.getRtm() != null ? rc.getRtm() + "" : "");
        // Tapping a date field hands the TextView to UtilChen.getAllTime to be filled in; Rtm, Itm
        // and Sdt all work this way.
        rc_Rtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilChen.getAllTime(mActivity, rc_Rtm);
            }
        });

        rc_Itm = (TextView) views1.findViewById(R.id.rc_Itm);
        rc_Itm.setText(rc != null && rc.getItm() != null ? rc.getItm() + "" : "");
        rc_Itm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilChen.getAllTime(mActivity, rc_Itm);
            }
        });
        // The form is added before rc_Sdt is wired; the order does not matter because rc_Sdt is
        // found inside the same views1.
        mContentHolder.addView(views1);

        rc_Sdt = (TextView) views1.findViewById(R.id.rc_Sdt);
        rc_Sdt.setText(rc != null && rc.getSdt() != null ? rc.getSdt() + "" : "");
        rc_Sdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilChen.getAllTime(mActivity, rc_Sdt);
            }
        });

        // View mode disables every form field, including the room and date pickers, so their click
        // listeners do not fire.
        if (!isBianJi) {
            rc_yyr.setEnabled(false);
            rc_FJPaiHao.setEnabled(false);
            rc_Ym.setEnabled(false);
            rc_Ys.setEnabled(false);
            rc_As.setEnabled(false);
            rc_Rtm.setEnabled(false);
            rc_Itm.setEnabled(false);
            rc_fanghao.setEnabled(false);
            rc_Sdt.setEnabled(false);
        }
        // A 10dp white spacer separates the form from the queue and payment blocks.
        View vies = new View(mActivity);
        vies.setBackgroundColor(Color.parseColor("#ffffff"));
        mContentHolder.addView(vies, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));
        //=============房号排号=====================
        if (rc != null && rc.getSam() != null && rc.getSam().size() > 0) {
            // Each room-queue entry from getSam becomes a type 2 header "房间排号N" plus five type 1
            // rows. After the list come a 1dp #999999 line and a 10dp transparent gap.
            for (int i = 0; i < rc.getSam().size(); i++) {
                //头
                XbLineModelView1 model1 = new XbLineModelView1(mActivity, 2);
                model1.bindContent("房间排号" + (i + 1));
                mContentHolder.addView(model1.getView());

                //房间排号
                XbLineModelView1 model2 = new XbLineModelView1(mActivity, 1);
                model2.bindContent("房间排号", rc.getSam().get(i).getRsn() + "");
                mContentHolder.addView(model2.getView());

                //客户
                XbLineModelView1 model3 = new XbLineModelView1(mActivity, 1);
                model3.bindContent("客户", rc.getSam().get(i).getCna());
                mContentHolder.addView(model3.getView());

                //预约日期
                XbLineModelView1 model4 = new XbLineModelView1(mActivity, 1);
                model4.bindContent("预约日期", rc.getSam().get(i).getOt());
                mContentHolder.addView(model4.getView());

                //失效日期
                XbLineModelView1 model5 = new XbLineModelView1(mActivity, 1);
                model5.bindContent("失效日期", rc.getSam().get(i).getIt());
                mContentHolder.addView(model5.getView());

                //售楼员
                XbLineModelView1 model6 = new XbLineModelView1(mActivity, 1);
                model6.bindContent("售楼员", rc.getSam().get(i).getSna());
                mContentHolder.addView(model6.getView());
            }
            View view_6 = new View(mActivity);
            view_6.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view_6, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            View view_7 = new View(mActivity);
            view_7.setBackgroundColor(Color.parseColor("#00000000"));
            mContentHolder.addView(view_7, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));
        }

        //款项头
        if (rc != null && rc.getPays() != null && rc.getPays().size() > 0) {
            // The payment block, totals included, appears only when the record has at least one
            // payment.
            XbLineModelView1 pays = new XbLineModelView1(mActivity, 2);
            pays.bindContent("款项流水");
            mContentHolder.addView(pays.getView());

            //合计收入
            XbLineModelView1 ssl = new XbLineModelView1(mActivity, 1);
            // Each total shows its value with a 元 suffix, or an empty string when getPtol or the
            // value is null. yanse applies a colour resource; income and the grand total share
            // customer1.
            ssl.bindContent("合计收入", rc != null && rc.getPtol() != null && rc.getPtol().getSsl() != null ? rc.getPtol().getSsl() + "元" : "");
            ssl.yanse(R.color.customer1);
            mContentHolder.addView(ssl.getView());

            //合计支出
            XbLineModelView1 szc = new XbLineModelView1(mActivity, 1);
            szc.bindContent("合计支出", rc != null && rc.getPtol() != null && rc.getPtol().getSzc() != null ? rc.getPtol().getSzc() + "元" : "");
            szc.yanse(R.color.customer2);
            mContentHolder.addView(szc.getView());

            //合计款项
            XbLineModelView1 stol = new XbLineModelView1(mActivity, 1);
            stol.bindContent("合计款项", rc != null && rc.getPtol() != null && rc.getPtol().getStol() != null ? rc.getPtol().getStol() + "元" : "");
            stol.yanse(R.color.customer1);
            mContentHolder.addView(stol.getView());

            for (int i = 0; i < rc.getPays().size(); i++) {
                // Item
                //款项
                if (isBianJi) {
                    XbLineModelView1 pays1 = new XbLineModelView1(mActivity, 4);
                    pays1.bindBianJi("款项" + (i + 1), 1);
                    mContentHolder.addView(pays1.getView());
                } else {
                    XbLineModelView1 pays1 = new XbLineModelView1(mActivity, 2);
                    pays1.bindContent("款项" + (i + 1));
                    mContentHolder.addView(pays1.getView());
                }
                //获取款项类型
                String name = UtilChen.getDictListName(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING), rc.getPays().get(i).getPt());

                //款项类型
                XbLineModelView1 model = new XbLineModelView1(mActivity, 1);
                // The payment type name comes from the KEY_KUANXIANGLEIXING common dictionary,
                // looked up by the payment's Pt through UtilChen.getDictListName.
                model.bindContent("款项类型", name);
                mContentHolder.addView(model.getView());

                //"收/支类型"
                XbLineModelView1 model1 = new XbLineModelView1(mActivity, 1);
                // getNum turns the Szt key into a list index, so an Szt that is not in
                // KuanXiangSZTSearchListHeads shows the label at index 0.
                int num11 = getNum(SyConstDict.KuanXiangSZTSearchListHeads, rc.getPays().get(i).getSzt());
                model1.bindContent("收/支", SyConstDict.KuanXiangSZTSearchListHeads.get(num11).getValue());
                mContentHolder.addView(model1.getView());

                //应收金额
                XbLineModelView1 model2 = new XbLineModelView1(mActivity, 1);
                model2.bindContent("应收金额", rc.getPays().get(i).getPay() == null ? "" : rc.getPays().get(i).getPay() + "");
                mContentHolder.addView(model2.getView());

                //应收时间
                XbLineModelView1 model3 = new XbLineModelView1(mActivity, 1);
                model3.bindContent("应收时间", rc != null && rc.getPays() != null && rc.getPays().get(i).getRt() != null ? rc.getPays().get(i).getRt() + "" : "");
                mContentHolder.addView(model3.getView());

                //实收金额
                XbLineModelView1 model4 = new XbLineModelView1(mActivity, 1);
                model4.bindContent("实收金额", rc.getPays().get(i).getAmt() == null ? "" : rc.getPays().get(i).getAmt() + "");
                mContentHolder.addView(model4.getView());

                // Each payment ends with a 1dp line, and one more follows the loop, so the last
                // payment is closed by two lines.
                View view_3 = new View(mActivity);
                view_3.setBackgroundColor(Color.parseColor("#999999"));
                mContentHolder.addView(view_3, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }
            //Line
            View view_3 = new View(mActivity);
            view_3.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view_3, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        }

        //编辑状态下添加新增款项
        if (isBianJi) {
            // Edit mode then adds "+新增款项", shows the save button and appends the photo picker as
            // the last child.
            XbLineModelView1 saleReturnModelView = new XbLineModelView1(mActivity, 5);
            saleReturnModelView.bindContent5("+新增款项", 1);
            mContentHolder.addView(saleReturnModelView.getView());
        }


        if (isBianJi) {
            tv_bianji.setVisibility(View.VISIBLE);
            addPhotoSelector(rc, SaveType, isBianJi);
        }
    }

    /**
     * 图片添加
     *
     * @param mode
     * @param editable
     */
    private void addPhotoSelector(final SyEditRcVm mode, final int type, final boolean editable) {
        //RcPsView
        RcPsView = new PhotoSelectorView1(mActivity, 9, 1);
        //params
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both casts require the hosting Activity to implement OnSelectedPhotoChangeListener and
        // UiHelper.TakePhotoListener; otherwise a ClassCastException is thrown here.
        RcPsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
        RcPsView.setTakePhotoListener((UiHelper.TakePhotoListener) mActivity);
        //列表
        mContentHolder.post(new Runnable() {
            @Override
            public void run() {
                {
                    // Posted work runs later on the UI thread, so the picker has already been
                    // added to the holder when its list is set.
                    List<File> fileList = new ArrayList<File>();
                    //判断图片是否存在
                    if (null != mode && mode.getImg() != null) {
                        if (fileList.size() > 0) {
                            fileList.clear();
                        }
                        // Each image URL is wrapped in a File as it stands. A null mode or image
                        // list leaves the list empty, and the picker receives no photos.
                        for (int i = 0; i < mode.getImg().size(); i++) {
                            fileList.add(new File(mode.getImg().get(i).getUrl()));
                        }
                        //判断修改状态
                        if (type == XbJYEditXinXiActivity.RENCHOU) {
                            if (editable) {
                            } else {
                            }
                        }
                    }

                    RcPsView.setSelectedPhotoList(fileList, 1, true);
                }
            }
        });
        mContentHolder.addView(RcPsView.getView(), lp);
    }

    /**
     * Saves the reservation part of a full SyEditTradingVm delivered by the save broadcast. Only
     * mode.getRc() is sent, under "rc", and a successful save closes the Activity.
     */
    private void SaveDate(SyEditTradingVm mode) {
        isFangWen = false;
        // An empty room number on the record aborts with a toast and restores the guard, which was
        // cleared just above.
        if (StringUtils.isEmpty(mode.getRc().getRn())) {
            UiHelper.showToast(mActivity, "请选择房号!");
            isFangWen = true;
            return;
        }
        ApiInputParams params = new ApiInputParams();
        // XinZhengOrBianJi 1 sends the order id as Jid and any other value sends it as Did.
        if (XbJYEditXinXiActivity.XinZhengOrBianJi == 1) {
            params.put("Jid", XbDingDanDetailsActivity.Id);
        } else {
            params.put("Did", XbDingDanDetailsActivity.Id);
        }
        Gson gson = new Gson();
        String str = gson.toJson(mode.getDg());
        params.put("rc", gson.toJson(mode.getRc()));

        // The callback restores the guard first and then shows jo.getTitle() itself for both
        // outcomes, alongside setToast(false).
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn jo) {
                isFangWen = true;
                if (success) {
                    UiHelper.showToast(mActivity, jo.getTitle());
                    mActivity.finish();
                } else {
                    UiHelper.showToast(mActivity, jo.getTitle());
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.SyAddAppointment(params, true, mLastCb);
    }

    /**
     * Copies the form into mode, creating an empty record when mode is null, and sends it. A parse
     * failure, such as "12a" in rc_Ys, drops into the catch, which restores the guard and shows a
     * toast without sending.
     */
    private void SaveDate(SyEditRcVm mode) {
        try {
            if (mode == null) {
                mode = new SyEditRcVm();
            }
            //房号
            if (StringUtils.isEmpty(rc_fanghao.getText().toString())) {
                UiHelper.showToast(mActivity, "请选择房号!");
                isFangWen = true;
                return;
            }
            // The passed record is changed in place, so the bound rc keeps these values even when
            // the request later fails.
            mode.setRn(rc_fanghao.getText().toString());
            mode.setYyp(rc_yyr.getText().toString());
            //房间排号
            if (!StringUtils.isEmpty(rc_FJPaiHao.getText().toString()))
                mode.setRs(Integer.parseInt(rc_FJPaiHao.getText().toString()));
            // An empty Ym or Ys sets the field to null, whereas an empty queue number leaves Rs as
            // it was.
            if (!StringUtils.isEmpty(rc_Ym.getText().toString()))
                mode.setYm(Double.parseDouble(rc_Ym.getText().toString()));
            else
                mode.setYm(null);
            if (!StringUtils.isEmpty(rc_Ys.getText().toString()))
                mode.setYs(Integer.parseInt(rc_Ys.getText().toString()));
            else
                mode.setYs(null);
            mode.setRtm(rc_Rtm.getText().toString());
            mode.setItm(rc_Itm.getText().toString());

            mode.setSdt(rc_Sdt.getText().toString());
            if (!StringUtils.isEmpty(Uid))
                mode.setUid(Uid);
            mode.setRtm(rc_Rtm.getText().toString());
            mode.setItm(rc_Itm.getText().toString());

            // The guard is cleared only after all parsing has succeeded, so a failed parse never
            // leaves it cleared.
            isFangWen = false;
            ApiInputParams params = new ApiInputParams();
            // Here only 2 sends Did and any other value sends Jid; for values 1 and 2 this matches
            // the trading overload.
            if (XbJYEditXinXiActivity.XinZhengOrBianJi == 2) {
                params.put("Did", XbDingDanDetailsActivity.Id);
            } else {
                params.put("Jid", XbDingDanDetailsActivity.Id);
            }
            Gson gson = new Gson();
            String str = gson.toJson(mode);
            // The whole record is serialised with Gson under "rc", the same key the trading
            // overload uses.
            params.put("rc", gson.toJson(mode));

            mLastCb = new ApiResponseBase() {
                @Override
                public void onResponse(boolean success, ApiBaseReturn jo) {
                    isFangWen = true;
                    if (success) {
                        UiHelper.showToast(mActivity, jo.getTitle());

                        // After a successful save, XinZhengOrBianJi 2 closes the Activity; any
                        // other value broadcasts a refresh with true and keeps the screen open.
                        if (XbJYEditXinXiActivity.XinZhengOrBianJi == 2) {
                            mActivity.finish();
                        } else {
                            BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                        }

                    } else {
                        UiHelper.showToast(mActivity, jo.getTitle());
                    }
                }
            };
            mLastCb.setToast(false);
            OpenApi.SyAddAppointment(params, true, mLastCb);
        } catch (Exception e) {
            e.printStackTrace();
            isFangWen = true;
            UiHelper.showToast(mActivity, "保存失败,请检查输入!");
        }
    }

    /**
     * 注册广播
     */
    public void registBroadcast() {
        // The receiver acts on a save request and on a room selection;
        // ACTION_RENCHOU_MFEDIT_SUCCESS and any other action do nothing here.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "extra" reads as 100, which is not 1, so such a save broadcast is
                // ignored.
                final int InformType = intent.getIntExtra("extra", 100);
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {
                    //详细信息编辑
                    if (InformType == 1) {
                        //intent传值进行获取
                        SyEditTradingVm mf = (SyEditTradingVm) intent.getSerializableExtra("mf");
                        //房号
                        mf.getRc().setRn(rc_fanghao.getText().toString());
                        // The form is copied into the delivered record's rc field by field, as in
                        // SaveDate(SyEditRcVm), so both save paths send the same form values.
                        mf.getRc().setYyp(rc_yyr.getText().toString());
                        //房间排号
                        if (!StringUtils.isEmpty(rc_FJPaiHao.getText().toString()))
                            mf.getRc().setRs(Integer.parseInt(rc_FJPaiHao.getText().toString()));
                        // A bad Ym keeps the record's earlier amount and the save continues,
                        // whereas a bad Ys below shows a toast and returns without saving.
                        if (!StringUtils.isEmpty(rc_Ym.getText().toString())) {
                            try {
                                mf.getRc().setYm(Double.parseDouble(rc_Ym.getText().toString()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        } else {
                            mf.getRc().setYm(null);
                        }
                        // This reads rc_Ys into Ys, the same field the button path uses.
                        if (!StringUtils.isEmpty(rc_Ys.getText().toString())) {
                            try {
                                mf.getRc().setYs(Integer.parseInt(rc_Ys.getText().toString()));
                            } catch (NumberFormatException e) {
                                UiHelper.showToast(mActivity, "保存失败,请检查输入!");
                                return;
                            }
                        } else {
                            mf.getRc().setYs(null);
                        }

                        mf.getRc().setRtm(rc_Rtm.getText().toString());
                        mf.getRc().setItm(rc_Itm.getText().toString());
                        if (!StringUtils.isEmpty(Uid))
                            mf.getRc().setUid(Uid);
                        mf.getRc().setRtm(rc_Rtm.getText().toString());
                        mf.getRc().setItm(rc_Itm.getText().toString());
                        // The guard blocks this save while another request is pending; either way,
                        // the form values have already been written into mf.
                        if (isFangWen) {
                            SaveDate(mf);
                        }
                    }
                } else if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS.equals(action)) {

                } else if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {

                    // The room record comes from the BUNDLE_TASK_FANGHAO extra. It is applied only
                    // when it is a XiaoKongVm and LiuChenCheck shows that the picker was opened
                    // from this section.
                    Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK_FANGHAO);
                    XiaoKongVm fh = (XiaoKongVm) obj;
                    if (null != obj && obj instanceof XiaoKongVm
                            && XbJYEditXinXiActivity.LiuChenCheck == XbJYEditXinXiActivity.RENCHOU) {
                        //房号
                        rc_fanghao.setText((null == fh.getRn() ? fh.getRN() : fh.getRn()) + "");

                        // The room text prefers Rn and falls back to RN when Rn is null; the room
                        // id goes to Uid for the next save.
                        Uid = fh.getId();
                    }
                } else {

                }
            }
        };

        // BUNDLE_TASK_FANGHAO is registered alongside the three actions; the receiver stays active
        // until unregistBroadcast is called.
        BrokerBroadcast.registBroadcastReceiver(
                new String[]{
                        BrokerBroadcast.ACTION_DINGGOU_SAVE,
                        BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS,
                        BrokerBroadcast.ACTION_QIUGOU_ADDFH,
                        BrokerBroadcast.BUNDLE_TASK_FANGHAO,
                }, mReceiver
        );
    }


    /**
     * 注销广播
     */
    public void unregistBroadcast() {
        // Resets the shared collapse state so the next bind starts expanded; the receiver is
        // released only when registBroadcast has created one.
        isView = true;
        if (null != mReceiver) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    //list中如何获取对应的值 根据list获取list的位置和,再根据list的位置获取相对应的值
    private int getNum(List<SyDictVm> list, int key) {
        // Returns the index of the last entry whose key equals key, or 0 when no entry matches.
        // For example, keys [1, 2, 3] with key 2 give 1, and key 9 gives 0.
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == key) {
                num = i;
            }
        }
        return num;
    }
}
