/*
 * Builds and saves the "合同信息" section of a trade-editing screen: buyer rows, a contract form, the
 * payment list and attachments, shown either editable or read-only. The constructor inflates only
 * the header, and bindSaleDemand clears and rebuilds the content on each call. The form's pickers
 * and this class's broadcast receiver fill the static field views. Saving reads those views back
 * into a record, posts it as JSON through OpenApi.SyEditNetSign, and uses isFangWen to block a
 * second save while one is pending. Static state such as mNs, Uid, isView and the field views is
 * shared by every instance.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyEditDgVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.gongban.activity.SaoMaKanFangSearchActivity;
import com.peltarel.xfbroker.sl.activity.XKSelectActivity;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.EditTextWithDelete;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：商流--编辑--代首成交信息
 *
 */
public class XbJYEditDaiShouView {

    /**
     * Static, so each new instance replaces the activity that every listener, dialog and save
     * callback in the class uses.
     */
    protected static Activity mActivity;
    private TextView tvBiaoHao, tvBiaoTi;
    /**
     * These static field views are reassigned on every rebuild. The broadcast receiver and both
     * save paths read whichever views the latest bindSaleDemand inflated.
     */
    public static TextView dg_Rn, dg_Stm, dg_Sa, dg_Med, dg_Pmed, dg_Sdt, qy_ywy;
    public static EditTextWithDelete dg_Fa, dg_Ha, dg_Un;
    private View mView;
    /**
     * Scratch list reused for the options of the open dropdown dialog. It is cleared and refilled
     * before each dialog is shown.
     */
    private List<SyDictVm> list = new ArrayList<SyDictVm>();
    /**
     * Holds the option marked as current when a dropdown opens, then the one the user last tapped.
     * Both dropdowns share it.
     */
    public SyDictVm mLaiFangQuDao;
    private BroadcastReceiver mReceiver;
    public static EditText dg_Dcd, dg_Stru, dg_Tot, dg_Dis, edt_customer;
    /**
     * Holds the record bound by the last bindSaleDemand, or one created when a person is picked
     * while nothing is bound. People chosen in the pickers are written here and copied into every
     * save.
     */
    public static SyEditDgVm mNs;
    public static TextView tv_bianji;
    private static ImageView im_tuijian_show;
    public static PhotoSelectorView1 HtPsView;
    private static int Type;
    /**
     * Save guard: true while no save request is pending. It is cleared before the request and set
     * again in the response callback, or when the room check stops the save.
     */
    private static boolean isFangWen = true;
    /**
     * Content rows are built only while this is true. The show/hide icon flips it, and
     * unregistBroadcast resets it to true.
     */
    private static boolean isView = true;
    /**
     * Container that bindSaleDemand empties and refills with every row of the section.
     */
    private LinearLayout mContentHolder;
    // 选取返回的id
    public static String Uid;
    //人员选择类型：1为qy_ywy，2为dg_Sa
    private static int RenYuanNum = 1;
    /**
     * Copy of the bindSaleDemand flag, kept static so that both save paths can require a contract
     * code.
     */
    private static boolean contractCodeRequired;
    private SyDemandDetail mDemand;




    /**
     * Keeps a reference to the callback of the latest save request.
     */
    private ApiResponseBase mLastCb;
    /**
     * Only the header views are found here. Nothing under mContentHolder exists until
     * bindSaleDemand runs.
     */
    public XbJYEditDaiShouView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        tv_bianji = (TextView) mView.findViewById(R.id.tv_bianji);
    }

    /**
     * Returns the root inflated in the constructor, whose content bindSaleDemand fills.
     */
    public View getView() {
        return mView;
    }

    /**
     * Rebuilds the whole section from Ns. isTijiao selects edit mode, which enables the fields,
     * adds the "+新增" rows and the save button, and attaches the photo selector. type changes only
     * the payment row headers. Pid goes to the room and person pickers and must be non-null,
     * because the room click calls isEmpty on it.
     */
    public void bindSaleDemand(final SyEditDgVm Ns, int type, final String Pid,boolean isTijiao, final boolean contractCodeRequired) {
        tvBiaoHao.setText("4");
        tvBiaoTi.setText("合同信息");

        //判断是能否在重复点击保存,为true能保存
        isFangWen = true;
        // Emptied first so that repeated calls replace the rows instead of stacking them. This
        // also runs when isView is false, which leaves the section with only its header.
        mContentHolder.removeAllViews();

        // Qualified with the class name because the parameter of the same name hides the static
        // field.
        XbJYEditDaiShouView.contractCodeRequired = contractCodeRequired;

        // The listener saves the Ns captured by this call. If that is null, SaveDate starts from a
        // new SyEditDgVm.
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFangWen) {
                    SaveDate(Ns);
                }
            }
        });

        // Flipping isView does not change the rows already shown. The new value takes effect on
        // the next bindSaleDemand call.
        im_tuijian_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isView){
                    isView = false;
                }else{
                    isView =true;
                }
                //进入这里默认为签约


                XbJYEditXinXiActivity.LiuChenCheck = 3;

                BrokerBroadcast.broadcastJiaoYiShuaXin(false);

            }
        });


        // Everything below is skipped while isView is false, including the save button's
        // visibility and the photo selector.
        if(isView){
            // mNs is replaced only here. While the section is hidden, the last bound record keeps
            // receiving picked people.
            mNs = Ns;
            Type = type;

            if (list.size() > 0) {
                list.clear();
            }
            // Starts as the pricing options. Each dropdown handler refills it with its own list
            // before showing the dialog.
            list.addAll(SyConstDict.DGJiJiaListHeads);

            if (Ns != null && Ns.getBuyer() != null && Ns.getBuyer().size() > 0) {
                //为买方设置类容
                XbLineModelView1 lmv = new XbLineModelView1(mActivity, 2);
                lmv.setDate(Ns.getBuyer());

            }

            if (Ns != null && Ns.getBuyer() != null && Ns.getBuyer().size() > 0) {
                // Builds one block per buyer: a header, then rows for name, certificate type, ID
                // number, phone and address. Missing text values show as an empty string.
                for (int i = 0; i < Ns.getBuyer().size(); i++) {
                    // Edit mode uses a header row with edit controls, and read-only mode uses a
                    // plain titled row.
                    if(isTijiao){
                        XbLineModelView1 lmv = new XbLineModelView1(mActivity, 4);
                        lmv.bindBianJi("买方" + (i + 1), 3);
                        mContentHolder.addView(lmv.getView());
                    }else{
                        XbLineModelView1 lmv = new XbLineModelView1(mActivity, 2);
                        lmv.bindContent("买方" + (i + 1));
                        mContentHolder.addView(lmv.getView());
                    }

                    XbLineModelView1 lmv2 = new XbLineModelView1(mActivity, 1);
                    // The label reads "buyer name", and the value is the buyer's name.
                    lmv2.bindContent("买方姓名", Ns != null && Ns.getBuyer() != null && Ns.getBuyer().get(i).getPna() != null ? Ns.getBuyer().get(i).getPna() : "");
                    mContentHolder.addView(lmv2.getView());

                    XbLineModelView1 lmv3 = new XbLineModelView1(mActivity, 1);
                    // getNum falls back to index 0, so a buyer whose itp matches no key shows the
                    // first certificate type's text instead of failing.
                    lmv3.bindContent("证件类型", SyConstDict.ZhengJianSearchListHeads.get(getNum(SyConstDict.ZhengJianSearchListHeads, Ns.getBuyer().get(i).getItp())).getValue());
                    mContentHolder.addView(lmv3.getView());

                    XbLineModelView1 lmv4 = new XbLineModelView1(mActivity, 1);
                    lmv4.bindContent("身份证号", Ns != null && Ns.getBuyer() != null && Ns.getBuyer().get(i).getIcd() != null ? Ns.getBuyer().get(i).getIcd() : "");
                    mContentHolder.addView(lmv4.getView());

                    XbLineModelView1 lmv5 = new XbLineModelView1(mActivity, 1);
                    lmv5.bindContent("联系电话", Ns != null && Ns.getBuyer() != null && Ns.getBuyer().get(i).getTel() != null ? Ns.getBuyer().get(i).getTel() : "");
                    mContentHolder.addView(lmv5.getView());

                    XbLineModelView1 lmv6 = new XbLineModelView1(mActivity, 1);
                    lmv6.bindContent("联系地址", Ns != null && Ns.getBuyer() != null && Ns.getBuyer().get(i).getAdr() != null ? Ns.getBuyer().get(i).getAdr() : "");
                    mContentHolder.addView(lmv6.getView());

                }
                // A 1dp grey rule closes the buyer list. It is added only when at least one buyer
                // exists.
                View line = new View(mActivity);
                line.setBackgroundColor(Color.parseColor("#999999"));
                mContentHolder.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }

            // The add-buyer row is offered only in edit mode, after the existing buyers.
            if (isTijiao) {
                XbLineModelView1 lmv = new XbLineModelView1(mActivity, 5);
                lmv.bindContent5("+新增买方");
                mContentHolder.addView(lmv.getView());
            }

            //添加代首内容
            View dg = LayoutInflater.from(mActivity).inflate(R.layout.xb_editjy_hetong, null);
            // Holds the contract code. When this field is empty, the save button path stores null.
            dg_Dcd = (EditText) dg.findViewById(R.id.dg_Dcd);
            dg_Dcd.setText(Ns != null && Ns.getCc() != null ? Ns.getCc() : "");

            dg_Rn = (TextView) dg.findViewById(R.id.dg_Rn);
            dg_Rn.setText(Ns != null && Ns.getRn() != null ? Ns.getRn() : "");
            // LiuChenCheck is set before the room picker opens so that its ACTION_QIUGOU_ADDFH
            // result is applied to this form. The chosen room arrives through the receiver, not
            // here.
            dg_Rn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Pid.isEmpty()) {
                        UiHelper.showToast(mActivity, "还没能选择房号!");
                    } else {
                        //设置默认int为签约
                        XbJYEditXinXiActivity.LiuChenCheck = 3;
                        XKSelectActivity.show(mActivity, Pid, "房号选择", true);
                    }

                }
            });

            qy_ywy = (TextView) dg.findViewById(R.id.qy_ywy);
            qy_ywy.setText(Ns != null && Ns.getSan() != null ? Ns.getSan() : "");
            // qy_ywy and dg_Sa open the same person search. RenYuanNum records which view the
            // ACTION_RENYUAN_SAVE result fills: 1 here, 2 for dg_Sa.
            qy_ywy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenYuanNum = 1;
                    //设置默认int为签约
                    XbJYEditXinXiActivity.LiuChenCheck = 3;
                    SaoMaKanFangSearchActivity.search(mActivity, 2, 1, Pid);

                }
            });

            dg_Stm = (TextView) dg.findViewById(R.id.dg_Stm);
            dg_Stm.setText(Ns != null && Ns.getStm() != null ? Ns.getStm() : "");
            // The picked time is written straight into dg_Stm, and both save paths read it back as
            // text.
            dg_Stm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTime(mActivity, "yyyy-MM-dd HH:mm:ss", dg_Stm);
                }
            });

            dg_Stru = (EditText) dg.findViewById(R.id.dg_Stru);
            dg_Stru.setText(Ns != null && Ns.getStru() != null ? Ns.getStru() : "");

            dg_Fa = (EditTextWithDelete) dg.findViewById(R.id.dg_Fa);
            // Amounts are shown through UtilChen.getDoube and read back on save with
            // Double.parseDouble.
            dg_Fa.setText(Ns != null && Ns.getFa() != null ? "" + UtilChen.getDoube(Ns.getFa()) : "");

            dg_Ha = (EditTextWithDelete) dg.findViewById(R.id.dg_Ha);
            dg_Ha.setText(Ns != null && Ns.getHa() != null ? "" + UtilChen.getDoube(Ns.getHa()) : "");

            dg_Un = (EditTextWithDelete) dg.findViewById(R.id.dg_Un);
            dg_Un.setText(Ns != null && Ns.getUn() != null ? "" + UtilChen.getDoube(Ns.getUn()) : "");

            // Filled here from the record. The TextWatcher overwrites it whenever both areas and
            // the unit price are all present.
            dg_Tot = (EditText) dg.findViewById(R.id.dg_Tot);
            dg_Tot.setText(Ns != null && Ns.getTot() != null ? "" + UtilChen.getDoube(Ns.getTot()) : "");


            dg_Dis = (EditText) dg.findViewById(R.id.dg_Dis);
            dg_Dis.setText(Ns != null && Ns.getDis() != null ? Ns.getDis() : "");


            // dg_Sa shows only the Shn name. The matching id lives in mNs, which is what the saves
            // copy.
            dg_Sa = (TextView) dg.findViewById(R.id.dg_Sa);
            dg_Sa.setText(Ns != null && Ns.getShn() != null ? Ns.getShn() : "");
            dg_Sa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenYuanNum = 2;
                    //设置默认int为签约
                    XbJYEditXinXiActivity.LiuChenCheck = 3;
                    SaoMaKanFangSearchActivity.search(mActivity, 2, 1, Pid);
                }
            });


            dg_Sdt = (TextView) dg.findViewById(R.id.dg_Sdt);
            dg_Sdt.setText(Ns != null && Ns.getSdt() != null ? "" + Ns.getSdt() : "");
            dg_Sdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTime(mActivity, "yyyy-MM-dd HH:mm:ss", dg_Sdt);
                }
            });

            edt_customer = (EditText) dg.findViewById(R.id.edt_customer);
            edt_customer.setText(Ns != null && Ns.getRe() != null ? Ns.getRe() : "");

            // The form is added to the container before its dropdowns are wired. findViewById on
            // dg works either way.
            mContentHolder.addView(dg);

            //加入计价方式
            dg_Med = (TextView) dg.findViewById(R.id.dg_Med);
            // The stored key is looked up in DGJiJiaListHeads, so 2 shows 总价计算 and a save keeps it.
            dg_Med.setText(Ns != null && Ns.getMed() != null ? SyConstDict.DGJiJiaListHeads.get(getNum(SyConstDict.DGJiJiaListHeads, Ns.getMed())).getValue() : "");

            // Each open refills list, preselects an entry and shows the dialog. The tapped row's
            // tag carries its SyDictVm, and the choice is kept only as the view's text, which the
            // save paths turn back into a key with UtilChen.getDictListNum.
            dg_Med.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(SyConstDict.DGJiJiaListHeads);
                    if (Ns != null && Ns.getMed() != null) {
                        // The stored value is used directly as a list index here, while the
                        // initial text looks it up by key through getNum. The two agree only
                        // while keys equal positions in DGJiJiaListHeads.
                        mLaiFangQuDao = list.get(Ns.getMed());
                    } else {
                        // With no stored value, the first option is marked as current.
                        mLaiFangQuDao = list.get(0);
                    }
                    showDialog("计价方式", list, mLaiFangQuDao, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mLaiFangQuDao = (SyDictVm) v.getTag();
                            if (mLaiFangQuDao != null) {
                                dg_Med.setText(mLaiFangQuDao.getValue());
                            }
                            dismissDialog();
                        }
                    });
                }
            });


            dg_Pmed = (TextView) dg.findViewById(R.id.dg_Pmed);
            // Uses the same lookup as the pricing method: a stored key missing from
            // DGFuKuanListHeads shows the first entry's text.
            dg_Pmed.setText(Ns != null && Ns.getPmed() != null ? SyConstDict.DGFuKuanListHeads.get(getNum(SyConstDict.DGFuKuanListHeads, Ns.getPmed())).getValue() : "");

            dg_Pmed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(SyConstDict.DGFuKuanListHeads);
                    if (Ns != null && Ns.getPmed() != null) {
                        mLaiFangQuDao = list.get(Ns.getPmed());
                    } else {
                        mLaiFangQuDao = list.get(0);
                    }

                    showDialog("付款方式", list, mLaiFangQuDao, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mLaiFangQuDao = (SyDictVm) v.getTag();
                            if (mLaiFangQuDao != null) {
                                dg_Pmed.setText(mLaiFangQuDao.getValue());
                            }
                            dismissDialog();

                        }
                    });
                }
            });

            //选择编辑类型:现在为编辑还是查看,如果是true为编辑,false为查看
            if(!isTijiao){
                // Disabled views do not fire their click listeners. In read-only mode this also
                // stops the room, person, time and dropdown pickers from opening.
                dg_Dcd.setEnabled(false);
                dg_Stm.setEnabled(false);
                dg_Stru.setEnabled(false);
                dg_Fa.setEnabled(false);
                dg_Ha.setEnabled(false);
                dg_Un.setEnabled(false);
                dg_Tot.setEnabled(false);
                edt_customer.setEnabled(false);
                dg_Dis.setEnabled(false);
                dg_Sa.setEnabled(false);
                qy_ywy.setEnabled(false);
                dg_Rn.setEnabled(false);
                dg_Med.setEnabled(false);
                dg_Pmed.setEnabled(false);
                dg_Sdt.setEnabled(false);
            }

            //分隔线
            View view = new View(mActivity);
            // A 10dp white spacer separates the form from the payment list.
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));

            //自动计算总价
            autoCompleteText();

            // The payment block, with its totals and one group per payment, is added only when the
            // record has at least one payment.
            if (Ns != null && Ns.getPays() != null && Ns.getPays().size() > 0) {
                XbLineModelView1 lmv = new XbLineModelView1(mActivity, 2);
                lmv.bindContent("款项流水");
                mContentHolder.addView(lmv.getView());

                XbLineModelView1 lmv1 = new XbLineModelView1(mActivity, 1);
                // Totals come from getPtol. A missing total shows an empty value; otherwise the
                // row shows the formatted number followed by "元".
                lmv1.bindContent("合计收入", Ns != null && Ns.getPtol() != null && Ns.getPtol().getSsl() != null ? UtilChen.getDoube(Ns.getPtol().getSsl()) + "元" : "");
                lmv1.yanse(R.color.customer1);
                mContentHolder.addView(lmv1.getView());

                XbLineModelView1 lmv2 = new XbLineModelView1(mActivity, 1);
                lmv2.bindContent("合计支出", Ns != null && Ns.getPtol() != null && Ns.getPtol().getSzc() != null ? UtilChen.getDoube(Ns.getPtol().getSzc()) + "元" : "");
                lmv2.yanse(R.color.customer2);
                mContentHolder.addView(lmv2.getView());

                XbLineModelView1 lmv3 = new XbLineModelView1(mActivity, 1);
                lmv3.bindContent("合计款项", Ns != null && Ns.getPtol() != null && Ns.getPtol().getStol() != null ? UtilChen.getDoube(Ns.getPtol().getStol()) + "元" : "");
                lmv3.yanse(R.color.customer1);
                mContentHolder.addView(lmv3.getView());

                for (int i = 0; i < Ns.getPays().size(); i++) {
                    // Payment headers get edit controls only for the QIANYUE type in edit mode.
                    // Every other case shows a plain titled header.
                    if(type==XbJYEditXinXiActivity.QIANYUE && isTijiao){
                        XbLineModelView1 lva10 = new XbLineModelView1(mActivity, 4);
                        lva10.bindBianJi("款项" + (i + 1), 3);
                        mContentHolder.addView(lva10.getView());
                    }else{
                        XbLineModelView1 lmv5 = new XbLineModelView1(mActivity, 2);
                        lmv5.bindContent("款项" + (i + 1));
                        mContentHolder.addView(lmv5.getView());
                    }

                    // The payment type name is looked up by pt in the shared common dictionary
                    // under KEY_KUANXIANGLEIXING.
                    String dictListName = UtilChen.getDictListName(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING), Ns.getPays().get(i).getPt());
                    XbLineModelView1 lmv6 = new XbLineModelView1(mActivity, 1);
                    lmv6.bindContent("款项类型", dictListName);
                    mContentHolder.addView(lmv6.getView());

                    XbLineModelView1 lmv7 = new XbLineModelView1(mActivity, 1);
                    // As with certificate types, an szt matching no key falls back to the first
                    // entry's text.
                    int num = getNum(SyConstDict.KuanXiangSZTSearchListHeads, Ns.getPays().get(i).getSzt());
                    lmv7.bindContent("收/支", SyConstDict.KuanXiangSZTSearchListHeads.get(num).getValue());
                    mContentHolder.addView(lmv7.getView());

                    XbLineModelView1 lmv9 = new XbLineModelView1(mActivity, 1);
                    lmv9.bindContent("应收金额", Ns != null && Ns.getPays() != null && Ns.getPays().get(i).getPay() != null ? "" + UtilChen.getDoube(Ns.getPays().get(i).getPay()) : "");
                    mContentHolder.addView(lmv9.getView());

                    XbLineModelView1 lmv10 = new XbLineModelView1(mActivity, 1);
                    lmv10.bindContent("应收时间", Ns != null && Ns.getPays() != null && Ns.getPays().get(i).getRt() != null ? "" + Ns.getPays().get(i).getRt() : "");
                    mContentHolder.addView(lmv10.getView());


                    XbLineModelView1 lmv8 = new XbLineModelView1(mActivity, 1);
                    lmv8.bindContent("实收金额", Ns != null && Ns.getPays() != null && Ns.getPays().get(i).getAmt() != null ? "" + UtilChen.getDoube(Ns.getPays().get(i).getAmt()) : "");
                    mContentHolder.addView(lmv8.getView());


                }

                //分隔线
                View line = new View(mActivity);
                line.setBackgroundColor(Color.parseColor("#999999"));
                mContentHolder.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));

            }

            // The add-payment row is shown in edit mode even when the record has no payments yet.
            if (isTijiao) {
                XbLineModelView1 lmv = new XbLineModelView1(mActivity, 5);
                lmv.bindContent5("+新增款项", 3);
                mContentHolder.addView(lmv.getView());
            }

            //签约时设置买方和款项数据
            if(Ns!=null&&type==XbJYEditXinXiActivity.QIANYUE){
                XbLineModelView1 lmv = new XbLineModelView1(mActivity, 2);
                lmv.setDate(Ns.getBuyer());
                lmv.setPayDate(Ns.getPays());
            }

            // 可以编辑时显示保存按钮并添加附件选择
            if (isTijiao) {
                // The save button is only made visible here; nothing in this method hides it.
                tv_bianji.setVisibility(View.VISIBLE);
                // The photo selector is added last, below the payment rows.
                addPhotoSelector(Ns, type, isTijiao);
            }

        }

    }


    /**
     * 添加附件选择并赋值
     */
    private void addPhotoSelector(final SyEditDgVm Ns, int type, boolean isTijiao) {
        // Stored in the static HtPsView, so the selector is shared by every instance and replaced
        // on each edit-mode rebuild.
        HtPsView = new PhotoSelectorView1(mActivity, 9,3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The host activity must implement both PhotoSelectorView1.OnSelectedPhotoChangeListener
        // and UiHelper.TakePhotoListener; otherwise these casts throw ClassCastException.
        HtPsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener)mActivity);
        HtPsView.setTakePhotoListener((UiHelper.TakePhotoListener)mActivity);
        mContentHolder.addView(HtPsView.getView(), params);
        // The saved attachments are applied in a posted Runnable. It runs on the main thread after
        // the current work, once the selector's view is in the container.
        mContentHolder.post(new Runnable() {
            @Override
            public void run() {
                List<File> list = new ArrayList<>();
                if (Ns != null && Ns.getImg() != null) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    for (int i = 0; i < Ns.getImg().size(); i++) {
                        // Each stored image URL is passed to the selector wrapped in a File
                        // object.
                        list.add(new File(Ns.getImg().get(i).getUrl()));
                    }

                }

                // This call is made even when there is no record or no images. In that case the
                // selector gets an empty list.
                HtPsView.setSelectedPhotoList(list, 1, true);
            }
        });
    }

    /**
     * Returns the position of the entry whose key equals key. With repeated keys the last match
     * wins, and with no match the result is 0. Example: keys [0, 1, 2] with key 2 give 2, and key
     * 7 gives 0.
     */
    private int getNum(List<SyDictVm> list, int key) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == key) {
                result = i;
            }
        }
        return result;
    }

    private String toJson(Object obj, int DataType) {
        if (DataType == 1) {
            Gson gson = new Gson();
            return gson.toJson(obj);
        }

        if (DataType == 2) {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
            return gson.toJson(obj);
        }

        return "";

    }

    /**
     * Save path for the ACTION_DINGGOU_SAVE broadcast; the receiver has already filled vm from the
     * form. It always sends the detail id as Jid, and on success it closes the activity.
     */
    private void SaveDate(SyEditTradingVm vm) {

        // Cleared before the room check so that a second broadcast arriving meanwhile is skipped
        // by the receiver's isFangWen test.
        isFangWen = false;

        if (StringUtils.isEmpty(vm.getNs().getRn())) {
            isFangWen = true;
            UiHelper.showToast(mActivity, "请选择房号!");
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(vm.getNs());

        ApiInputParams params = new ApiInputParams();
        params.put("Jid", XbDingDanDetailsActivity.Id);
        // The nested ns object is sent as a JSON string with Gson's default field names.
        params.put("ns", gson.toJson(vm.getNs()));


        (mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn response) {
                // Reopened before either outcome is handled, so a failed save can be retried at
                // once. Both outcomes show the server's title text.
                isFangWen = true;
                if (isSuccess) {
                    UiHelper.showToast(mActivity, response.getTitle());
                    mActivity.finish();
                } else {
                    UiHelper.showToast(mActivity, response.getTitle());
                }
            }
        }).setToast(false);
        OpenApi.SyEditNetSign(params, true, mLastCb);
    }

    /**
     * Save path for the save button. It checks the signing time and, when required, the contract
     * code; those two checks return before isFangWen is cleared, so the button stays usable. It
     * then copies every field into Ns, or into a new SyEditDgVm when Ns is null, and posts it.
     */
    private void SaveDate(SyEditDgVm Ns) {
        SyEditDgVm vm = Ns != null ? Ns : new SyEditDgVm();

        // Only the signing time is always mandatory here; every other field may be blank apart
        // from the room.
        if (StringUtils.isEmpty(dg_Stm.getText().toString())) {
            UiHelper.showToast(mActivity, "请选择签约时间");
            return;
        }

        //需要合同编号时必须填写
        if(contractCodeRequired){
            if (StringUtils.isEmpty(dg_Dcd.getText().toString())) {
                UiHelper.showToast(mActivity, "请输入合同编号");
                return;
            }
        }

        // An empty contract code field clears the code on vm.
        if (!StringUtils.isEmpty(dg_Dcd.getText().toString())) {
            vm.setCc(dg_Dcd.getText().toString().trim());
        } else {
            vm.setCc(null);
        }
        //这里统一把赋值弄了- -
        vm.setRn(dg_Rn.getText().toString());
        // Text views are copied as they are, so a blank view stores an empty string, not null.
        vm.setStm(dg_Stm.getText().toString());
        vm.setStru(dg_Stru.getText().toString());
        // The dropdown's shown text is turned back into its key with UtilChen.getDictListNum on
        // DGJiJiaListHeads.
        vm.setMed(UtilChen.getDictListNum(SyConstDict.DGJiJiaListHeads, dg_Med.getText().toString()));
        // Numeric fields are cleared on vm when blank. Text that is not a number, such as "1,000",
        // keeps the old value.
        if (!StringUtils.isEmpty(dg_Fa.getText().toString())) {
            try {
                vm.setFa(Double.parseDouble(dg_Fa.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        } else {
            vm.setFa(null);
        }
        if (!StringUtils.isEmpty(dg_Ha.getText().toString())) {
            try {
                vm.setHa(Double.parseDouble(dg_Ha.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        } else {
            vm.setHa(null);
        }
        if (!StringUtils.isEmpty(dg_Un.getText().toString())) {
            try {
                vm.setUn(Double.parseDouble(dg_Un.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        } else {
            vm.setUn(null);
        }

        if (!StringUtils.isEmpty(dg_Tot.getText().toString())) {
            try {
                vm.setTot(Double.parseDouble(dg_Tot.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        } else {
            vm.setTot(null);
        }

        vm.setPmed(UtilChen.getDictListNum(SyConstDict.DGFuKuanListHeads, dg_Pmed.getText().toString()));
        vm.setDis(dg_Dis.getText().toString());
        vm.setSdt(dg_Sdt.getText().toString());
        vm.setRe(edt_customer.getText().toString());

        // People picked through ACTION_RENYUAN_SAVE live in mNs, so their values are copied over
        // vm's. When vm is mNs itself, each value is copied onto itself.
        if (mNs != null) {
            vm.setShn(mNs.getShn());
            vm.setSh(mNs.getSh());
            vm.setSan(mNs.getSan());
            vm.setSa(mNs.getSa());
        }


        // Uid is set only by the room picker result. Until a room is picked, vm keeps its own uid.
        if (!StringUtils.isEmpty(Uid)) {
            vm.setUid(Uid);
        }

        //只要有房号,就可以直接提交

        //判断是否执行提交动作
        isFangWen = false;

        // dg_Rn is filled only by the room picker, so this check catches a save made before any
        // room was chosen.
        if (StringUtils.isEmpty(vm.getRn())) {
            isFangWen = true;
            UiHelper.showToast(mActivity, "请选择房号!");
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(vm);

        ApiInputParams params = new ApiInputParams();
        // When XinZhengOrBianJi is 2, the id goes under Did and the activity closes on success.
        // For any other value it goes under Jid, and success broadcasts a refresh with true while
        // the screen stays open.
        if (XbJYEditXinXiActivity.XinZhengOrBianJi == 2) {
            params.put("Did", XbDingDanDetailsActivity.Id);
        } else {
            params.put("Jid", XbDingDanDetailsActivity.Id);
        }
        params.put("ns", gson.toJson(vm));


        (mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn response) {
                isFangWen = true;
                if (isSuccess) {
                    UiHelper.showToast(mActivity, response.getTitle());
                    if (XbJYEditXinXiActivity.XinZhengOrBianJi == 2) {
                        mActivity.finish();
                    } else {
                        //在这里需要发动广播,提交成功后需要刷新交易信息这一块
                        BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                    }
                } else {
                    UiHelper.showToast(mActivity, response.getTitle());
                }
            }
        }).setToast(false);
        OpenApi.SyEditNetSign(params, true, mLastCb);

    }


    /**
     * Shows the options as a full-screen focusable PopupWindow with one row per item; a null or
     * empty list shows nothing. The item equal to curItem is drawn blue with a tick. Tapping the
     * blank area dismisses the popup, and a row tap runs onItemClickListener with the row's
     * SyDictVm in its tag.
     */
    private void showDialog(String title, List<SyDictVm> list, SyDictVm curItem, View.OnClickListener onItemClickListener) {
        if (list == null || list.size() == 0) {
            return;
        }
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        LinearLayout llHolder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
        View blank = dialogView.findViewById(R.id.v_blank);
        blank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm item = list.get(i);
            TextView textView = new TextView(mActivity);
            textView.setTag(item);
            textView.setOnClickListener(onItemClickListener);
            textView.setText(item.getValue());
            // The last row gets a background without a bottom border.
            if (i == list.size() - 1) {// 最后一个
                textView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Callers pass an element taken from this same list. equals holds for an object and
            // itself, so that element is highlighted.
            if (item.equals(curItem)) {
                textView.setTextColor(mActivity.getResources().getColor(R.color.app_blue));
                Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.tick);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                textView.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
            }

            llHolder.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is hidden first so that it does not cover the popup.
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // dg_Med only supplies the window token; the popup is placed at 0,0 and fills the screen.
        // For that reason, bindSaleDemand must have built the form before any dialog opens.
        mPopupWindow.showAtLocation(dg_Med, Gravity.NO_GRAVITY, 0, 0);
    }

    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Nulled so that the next showDialog builds a new window. Nothing is dismissed when no
            // popup is showing.
            mPopupWindow = null;
        }
    }

    private PopupWindow mPopupWindow;

    private void hideSoftInputWindow() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (mActivity.getCurrentFocus() != null) {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Registers one receiver for save requests, picked people and picked rooms. It must be called
     * before the pickers return, and unregistBroadcast is its pair. The receiver writes into the
     * static views of the latest bind.
     */
    public void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 100. This local variable hides the static Type field.
                int Type = intent.getIntExtra("extra", 100);
                String action = intent.getAction();
                //提交保存
                if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {
                    // Only QIANYUE save requests are handled; others are ignored.
                    if (Type == XbJYEditXinXiActivity.QIANYUE) {
                        // The checks below match the save button's: signing time always, contract
                        // code only when required. A failed check shows a toast and sends nothing.
                        SyEditTradingVm mf = (SyEditTradingVm) (intent.getSerializableExtra("mf"));
                        //为vm赋值
                        if (StringUtils.isEmpty(dg_Stm.getText().toString())) {
                            UiHelper.showToast(mActivity, "请选择签约时间");
                            return;
                        }


                        //需要合同编号时必须填写
                        if (contractCodeRequired && StringUtils.isEmpty(dg_Dcd.getText().toString())) {
                            UiHelper.showToast(mActivity, "请输入合同编号");
                            return;
                        }
                        // Unlike the save button path, an empty contract field is stored here as
                        // an empty string, not null.
                        mf.getNs().setCc(dg_Dcd.getText().toString().trim());
                        mf.getNs().setRn(dg_Rn.getText().toString());
                        mf.getNs().setStm(dg_Stm.getText().toString());
                        mf.getNs().setStru(dg_Stru.getText().toString());
                        mf.getNs().setMed(UtilChen.getDictListNum(SyConstDict.DGJiJiaListHeads, dg_Med.getText().toString()));
                        if (!StringUtils.isEmpty(dg_Fa.getText().toString())) {
                            try {
                                mf.getNs().setFa(Double.parseDouble(dg_Fa.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        } else {
                            mf.getNs().setFa(null);
                        }
                        if (!StringUtils.isEmpty(dg_Ha.getText().toString())) {
                            try {
                                mf.getNs().setHa(Double.parseDouble(dg_Ha.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        } else {
                            mf.getNs().setHa(null);
                        }
                        if (!StringUtils.isEmpty(dg_Un.getText().toString())) {
                            try {
                                mf.getNs().setUn(Double.parseDouble(dg_Un.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        } else {
                            mf.getNs().setUn(null);
                        }

                        if (!StringUtils.isEmpty(dg_Tot.getText().toString())) {
                            try {
                                mf.getNs().setTot(Double.parseDouble(dg_Tot.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        } else {
                            mf.getNs().setTot(null);
                        }

                        mf.getNs().setPmed(UtilChen.getDictListNum(SyConstDict.DGFuKuanListHeads, dg_Pmed.getText().toString()));
                        mf.getNs().setDis(dg_Dis.getText().toString());
                        mf.getNs().setSdt(dg_Sdt.getText().toString());
                        mf.getNs().setRe(edt_customer.getText().toString());
                        if (mNs != null) {
                            mf.getNs().setShn(mNs.getShn());
                            mf.getNs().setSh(mNs.getSh());
                            mf.getNs().setSan(mNs.getSan());
                            mf.getNs().setSa(mNs.getSa());
                        }

                        if (!StringUtils.isEmpty(Uid)) {
                            mf.getNs().setUid(Uid);
                        }
                        //未在提交中才保存
                        if (isFangWen) {
                            // If a save is already pending, the filled mf is dropped without any
                            // message.
                            XbJYEditDaiShouView.this.SaveDate(mf);
                        }
                    }

                    //人员赋值
                } else if (BrokerBroadcast.ACTION_RENYUAN_SAVE.equals(action)) {
                    int haha = intent.getIntExtra("extra", 100);
                    // Applied only when LiuChenCheck, which the form's person clicks set, equals
                    // QIANYUE. RenYuanNum then chooses the target field.
                    if (XbJYEditXinXiActivity.LiuChenCheck == XbJYEditXinXiActivity.QIANYUE) {
                        SyUserInfo mf = (SyUserInfo) intent.getSerializableExtra("mf");
                        if (mNs==null) {
                            // Created so that a pick made before any record was bound is still
                            // kept for the next save.
                            mNs=new SyEditDgVm();
                        }
                        // Example: after a tap on qy_ywy, RenYuanNum is 1, so the user's name goes
                        // to qy_ywy and san, and the id goes to sa.
                        if (RenYuanNum == 1) {
                            qy_ywy.setText(mf.getName());
                            mNs.setSan(mf.getName());
                            mNs.setSa(mf.getId());
                        } else if (RenYuanNum == 2) {
                            mNs.setShn(mf.getName());
                            mNs.setSh(mf.getId());
                            dg_Sa.setText(mf.getName());
                        }
                    }
                } else if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {
                    // The room arrives as a bundle extra under BUNDLE_TASK_FANGHAO.
                    Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK_FANGHAO);
                    XiaoKongVm mf=(XiaoKongVm)obj;
                    if (obj != null && obj instanceof XiaoKongVm) {
                        if(XbJYEditXinXiActivity.LiuChenCheck == XbJYEditXinXiActivity.QIANYUE){
                            // Uses Rn when present, otherwise RN.
                            dg_Rn.setText(mf.getRn()==null?(mf.getRN()+""):(mf.getRn()+""));
                            // The structure text is built from the room counts. For example, NR 3,
                            // NH 2 and NT 1 give "3房2厅1卫".
                            dg_Stru.setText(mf.getNR()+"房"+mf.getNH()+"厅"+mf.getNT()+"卫");
                            // Writing the area values fires the TextWatcher, so the total is
                            // recomputed when a unit price is already present.
                            dg_Ha.setText(""+mf.getEA());
                            dg_Fa.setText(""+mf.getFA());
                            // The room's id is kept in the static Uid, and the next save copies it
                            // into the record.
                            Uid = mf.getId();
                        }
                    }

                }
            }
        };
        //代首提交保存
        //人员赋值保存
        //房号赋值保存
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_DINGGOU_SAVE, BrokerBroadcast.ACTION_RENYUAN_SAVE, BrokerBroadcast.ACTION_QIUGOU_ADDFH, BrokerBroadcast.BUNDLE_TASK_FANGHAO}, mReceiver);
    }

    public void unregistBroadcast() {
        // Reset so that the next bindSaleDemand builds the content rows again.
        isView = true;
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    /**
     * Builds a new picker on each call. Only the confirm callback writes, so the chosen time goes
     * into textView as formatted by UtilChen.ConverToString, and cancelling leaves the text
     * unchanged.
     */
    private void getTime(final Context context, String date, final TextView textView) {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(UtilChen.ConverToString(date));
            }
        });

        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分,不显示秒
                .setCancelText("取消")// 取消按钮文字
                .setSubmitText("确定")// 确认按钮文字
                .setContentTextSize(18)// 滚轮文字大小
                .setTitleText("选择时间");// 标题

        TimePickerView pvTime = timePickerBuilder.build();
        pvTime.show();
    }


    /**
     * One watcher is shared by dg_Fa, dg_Ha and dg_Un, so an edit in any of them recomputes
     * dg_Tot. It is attached after bindSaleDemand fills the fields, so loading a record keeps its
     * stored total. Each rebuild inflates new EditTexts, so watchers do not pile up on one view.
     */
    private void autoCompleteText() {
        TextWatcher tw = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check trims the text, but parsing uses the untrimmed text. Text that still
                // fails to parse, such as "12a", is caught below and leaves the total unchanged.
                if (!"".equals(dg_Fa.getText().toString().trim()) && !"".equals(dg_Ha.getText().toString().trim()) && !"".equals(dg_Un.getText().toString().trim())) {
                    StringBuffer sb = new StringBuffer();
                    //计算总价
                    try {
                    Double num1 = Double.parseDouble(dg_Fa.getText().toString());
                    Double num2 = Double.parseDouble(dg_Ha.getText().toString());
                    Double num3 = Double.parseDouble(dg_Un.getText().toString());
                    // The total is unit price × the area the pricing method names: dg_Ha for
                    // 套内面积, dg_Fa otherwise, as in XbJYEditHeTongView. With 98.5 and 10000 the
                    // total becomes 985000. It is recomputed only when all three are non-blank
                    // after trimming, so clearing any one of them leaves the last total in place.
                    Double num11 = (UtilChen.getDictListNum(SyConstDict.DGJiJiaListHeads, dg_Med.getText().toString()) == 1 ? num2 : num1) * num3;
                    // dg_Tot has no watcher of its own, so writing it cannot trigger another
                    // recomputation. Changing the pricing method does not fire this watcher
                    // either; the switch takes effect on the next edit of an area or the unit
                    // price.
                    dg_Tot.setText("" + UtilChen.getDoube(num11));
                    } catch (NumberFormatException e) {
                        // 输入不完整时不计算总价
                    }
                }
            }
        };
        dg_Fa.addTextChangedListener(tw);
        dg_Ha.addTextChangedListener(tw);
        dg_Un.addTextChangedListener(tw);
    }

}
