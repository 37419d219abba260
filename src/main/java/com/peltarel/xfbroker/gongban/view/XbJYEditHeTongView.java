/*
 * Builds and saves the order (定购) card of a trading edit screen. bindSaleDemand clears a holder
 * and fills it with buyer rows, an order form and payment records, and in edit mode also a save
 * button and a photo picker. The form views and the picked broker and room ids are static fields,
 * so the receiver from registBroadcast and both SaveDate overloads read whatever the most recent
 * bind created. Results such as a chosen broker or room arrive as broadcasts and are written into
 * those fields. A save copies the form into an SyEditDgVm, serializes it with Gson and posts it
 * through OpenApi.SyAddHouseOrder, and isFangWen blocks a second save until the response arrives.
 * MyTextWatcher keeps area, unit price and total consistent with the chosen pricing method.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the views and state of one order card. Many fields are static, so a second instance or a
 * rebind replaces the views that the receiver and the save methods work on, and the last one bound
 * wins.
 */
public class XbJYEditHeTongView {


    public static PhotoSelectorView1 DgPsView;
    private View mView;
    /**
     * The container that bindSaleDemand empties first and then fills. Every row, the form, the
     * spacers and the photo picker are added here in order.
     */
    private LinearLayout mContentHolder;
    /**
     * White 10dp spacer placed between the order form and the payment records.
     */
    public View view2;
    /**
     * The inflated order form layout, assigned on each full bind. The local View named view3 in
     * the buyer block is a separate divider and leaves this field alone.
     */
    public static View view3;
    //定购信息弹出按键
    public static TextView dinggou_Rn, dinggou_Rtm, dg_San, dinggou_Stm, dg_Med, dg_Pmed, dinggou_Sdt;
    public static EditText dinggou_Dcd, dinggou_Stru, dinggou_Tot, dinggou_Dis, dinggou_Pad, dinggou_Pab, dinggou_Fpad;
    public static EditTextWithDelete dinggou_Un, dinggou_Fa, dinggou_Ha;
    public static EditText edt_customer;
    public static TextView dg_Ded;
    /**
     * The one open picker popup, or null. dismissDialog closes it and clears the reference, so a
     * later showDialog starts fresh.
     */
    private PopupWindow mPopupWindow;
    /**
     * Copy of the pricing-method dictionary DGJiJiaListHeads, refilled on each full bind.
     * Dg.getMed() indexes it directly, so the stored med value must be a valid position in it.
     */
    private List<SyDictVm> list = new ArrayList<>();
    /**
     * Shared by two pickers: the payment-method picker fills it from DGFuKuanListHeads and the
     * deduct picker fills it from WhetherChoose. Each picker clears and refills it before showing,
     * so its content depends on which one opened last.
     */
    private List<SyDictVm> list1 = new ArrayList<>();
    /**
     * Currently selected pricing method. Its key (0, 1 or 2) chooses the formula in MyTextWatcher,
     * so it must be set before any of the four watched fields change. bindSaleDemand sets it
     * before the watchers are attached.
     */
    public SyDictVm mLaiFangQuDao;
    /**
     * Entry last picked in whichever dialog used list1. It serves both the payment-method picker
     * and the deduct picker, and each one resets it before opening.
     */
    public SyDictVm mPmedDao;
    /**
     * Re-entry guard shared by all four MyTextWatcher instances. It is true while a watcher writes
     * a derived value, so that write does not trigger another recalculation.
     */
    private boolean flag=false;
    private BroadcastReceiver mReceiver;
    /**
     * Callback of the latest save request. It is replaced on each save.
     */
    private ApiResponseBase mLastCb;
    private static int Type;
    private SyEditDgVm DgMod = new SyEditDgVm();
    /**
     * Broker id received through ACTION_RENYUAN_SAVE. A save copies it into the model only when it
     * is non-empty, and because it is static it keeps its value across rebinds.
     */
    public static String Sa;
    /**
     * Broker name received with Sa, shown in dg_San and copied into the model under the same
     * non-empty rule.
     */
    public static String San;
    /**
     * Activity of the most recently constructed instance. It is used for inflating, toasts and
     * popups, and as the photo picker's listeners.
     */
    protected static Activity mActivity;
    private SyDemandDetail mDemand;
    /**
     * Id of the room picked through ACTION_QIUGOU_ADDFH. It is written to the model on save only
     * when non-empty and, being static, survives rebinds.
     */
    public static String Uid;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;
    private ImageView im_tuijian_show;
    /**
     * True when a save may start. Each save sets it false, and it becomes true again when
     * validation fails, when the response callback runs, or when the next expanded bind happens.
     */
    private static boolean isFangWen = true;
    /**
     * Whether the card is expanded. The arrow toggles it. While it is false, bindSaleDemand builds
     * only the header. unregistBroadcast sets it back to true, so the next screen starts expanded.
     */
    private static boolean isView = true;
    /**
     * Save button of the card. It becomes visible only in edit mode, and its click runs
     * SaveDate(SyEditDgVm).
     */
    public static TextView tv_bianji;

    /**
     * Inflates the card layout and looks up the header views. The content is built later by
     * bindSaleDemand, and this call replaces the static mActivity.
     */
    public XbJYEditHeTongView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = mView.findViewById(R.id.tv_tuijian_biaoti);
        im_tuijian_show = mView.findViewById(R.id.im_tuijian_show);
        tv_bianji=mView.findViewById(R.id.tv_bianji);
    }

    public View getView() {
        return mView;
    }

    /**
     * Rebuilds the card from Dg. Pid is the project id used by the room and broker searches; it is
     * called with isEmpty() on tap, so it must not be null. type is compared with DINGGOU, and
     * isBj selects edit mode (editable fields, add rows, save button, photos) or read-only mode.
     * Dg may be null, and every field then starts empty.
     */
    public void bindSaleDemand(final SyEditDgVm Dg, int type, final String Pid,boolean isBj) {
        tvBiaoTi.setText("定购信息");
        tvBiaoHao.setText("3");
        mContentHolder.removeAllViews();
        DgMod = Dg;
        // The listener captures this call's Dg. SaveDate(SyEditDgVm) writes the form into that
        // same object, or into a new one when Dg is null.
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFangWen) {
                    SaveDate(Dg);
                }
            }
        });
        //定购显示或隐藏
        im_tuijian_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the expanded state and marks the order step as current. It then broadcasts
                // a refresh, and the content changes only when bindSaleDemand runs again, which
                // stops after the header while collapsed.
                if (isView){isView=false;}else {isView=true;}
                XbJYEditXinXiActivity.LiuChenCheck = 2;
                BrokerBroadcast.broadcastJiaoYiShuaXin(false);
            }
        });
        // A collapsed card keeps its header and listeners but no content, because removeAllViews
        // already ran above.
        if (isView == false) {
            return;
        }
        // Every expanded bind allows saving again, whatever happened to earlier requests.
        isFangWen = true;
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(SyConstDict.DGJiJiaListHeads);
        if (list1.size() > 0) {
            list1.clear();
        }
        list1.addAll(SyConstDict.DGFuKuanListHeads);
        //判断计价方式
        if (Dg != null && Dg.getMed() != null) {
            // The med value is used as a list position, not looked up by key. For example, med 1
            // selects list.get(1), and a value beyond the list size throws
            // IndexOutOfBoundsException.
            mLaiFangQuDao = list.get(Dg.getMed());
        } else {
            mLaiFangQuDao = list.get(0);
        }
        //判断付款方式
        if (Dg != null && Dg.getPmed() != null) {
            // Positional lookup as for med. The text shown in dg_Pmed below instead comes from
            // getNum, which searches by key.
            mPmedDao = list1.get(Dg.getPmed());
        } else {
            mPmedDao = list1.get(0);
        }
        Type = type;

        //买方显示
        if (Dg != null && Dg.getBuyer() != null && Dg.getBuyer().size() > 0) {
            XbLineModelView1 lineView14 = new XbLineModelView1(mActivity, 2);
            lineView14.setDate(Dg.getBuyer());
        }

        //买方
        if (Dg != null && Dg.getBuyer() != null && Dg.getBuyer().size() > 0) {
            // Each buyer gets a numbered header row, type 4 with bindBianJi in edit mode and type
            // 2 otherwise, followed by five label rows. Null strings show as empty text.
            for (int i = 0; i < Dg.getBuyer().size(); i++) {
                if (isBj) {
                    XbLineModelView1 lineView12 = new XbLineModelView1(mActivity, 4);
                    lineView12.bindBianJi("买方"+(i+1), 2);
                    mContentHolder.addView(lineView12.getView());
                } else {
                    XbLineModelView1 lineView12 = new XbLineModelView1(mActivity, 2);
                    lineView12.bindContent("买方"+(i+1));
                    mContentHolder.addView(lineView12.getView());
                }
                //买方姓名
                XbLineModelView1 lineView1 = new XbLineModelView1(mActivity, 1);
                lineView1.bindContent("买方姓名", (Dg.getBuyer().get(i).getPna() == null ? "" : Dg.getBuyer().get(i).getPna()));
                mContentHolder.addView(lineView1.getView());

                //证件类型
                XbLineModelView1 lineView = new XbLineModelView1(mActivity, 1);
                // getNum falls back to index 0 when no key matches, so an unknown type shows the
                // first dictionary entry.
                lineView.bindContent("证件类型", SyConstDict.ZhengJianSearchListHeads.get(getNum(SyConstDict.ZhengJianSearchListHeads, Dg.getBuyer().get(i).getItp())).getValue());
                mContentHolder.addView(lineView.getView());

                //身份证号
                XbLineModelView1 lineView2 = new XbLineModelView1(mActivity, 1);
                lineView2.bindContent("身份证号", (Dg.getBuyer().get(i).getIcd() == null ? "" : Dg.getBuyer().get(i).getIcd()));
                mContentHolder.addView(lineView2.getView());

                //联系电话
                XbLineModelView1 lineView3 = new XbLineModelView1(mActivity, 1);
                lineView3.bindContent("联系电话", (Dg.getBuyer().get(i).getTel() == null ? "" : Dg.getBuyer().get(i).getTel()));
                mContentHolder.addView(lineView3.getView());

                //联系地址
                XbLineModelView1 lineView4 = new XbLineModelView1(mActivity, 1);
                lineView4.bindContent("联系地址", (Dg.getBuyer().get(i).getAdr() == null ? "" : Dg.getBuyer().get(i).getAdr()));
                mContentHolder.addView(lineView4.getView());
            }
            // 1dp grey divider that closes the buyer block. It is added only when there is at
            // least one buyer.
            View view3 = new View(mActivity);
            view3.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view3, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        }
        //新增买方
        if (isBj){
            // Edit mode adds an add-buyer row, followed by a 10dp transparent gap.
            XbLineModelView1 lineView14 = new XbLineModelView1(mActivity, 5);
            lineView14.bindContent5("+新增买方", 2);
            mContentHolder.addView(lineView14.getView());
            View view4=new View(mActivity);
            view4.setBackgroundColor(Color.parseColor("#00000000"));
            mContentHolder.addView(view4,ViewGroup.LayoutParams.MATCH_PARENT,LocalDisplay.dp2px(10));
        }
        //定购
        view3 = LayoutInflater.from(mActivity).inflate(R.layout.xb_editjy_dinggou, null);
        //定购编号
        dinggou_Dcd = view3.findViewById(R.id.dinggou_Dcd);
        // Each form field shows the model value, or empty text when Dg or that value is null.
        dinggou_Dcd.setText(Dg != null && Dg.getDcd() != null ? Dg.getDcd() : "");
        //定购房号
        dinggou_Rn = view3.findViewById(R.id.dinggou_Rn);
        dinggou_Rn.setText(Dg != null && Dg.getRn() != null ? Dg.getRn() : "");
        dinggou_Rn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty project id stops the room search with a toast.
                if (Pid.isEmpty()) {
                    UiHelper.showToast(mActivity, "还没能选择房号!");
                    return;
                }
                // Marks the order step as current. The receiver applies a returned room only while
                // LiuChenCheck equals DINGGOU.
                XbJYEditXinXiActivity.LiuChenCheck = 2;
                XKSelectActivity.show(mActivity, Pid, "房号选择", true);
            }
        });
        //定购时间
        dinggou_Rtm = view3.findViewById(R.id.dinggou_Rtm);
        dinggou_Rtm.setText(Dg != null && Dg.getRtm() != null ? "" + Dg.getRtm() : "");
        dinggou_Rtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked date is written into this text view. The same picker serves the
                // signing date and the down-payment deadline.
                getTime(mActivity, "yyyy-MM-dd HH:mm:ss", dinggou_Rtm);
            }
        });
        //定购经纪人
        dg_San = view3.findViewById(R.id.dg_San);
        dg_San.setText(Dg != null && Dg.getSan() != null ? Dg.getSan() : "");
        dg_San.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XbJYEditXinXiActivity.LiuChenCheck = 2;
                // The chosen broker comes back as ACTION_RENYUAN_SAVE and is applied only while
                // LiuChenCheck equals DINGGOU.
                SaoMaKanFangSearchActivity.search(mActivity, 2, 1, Pid);
            }
        });
        //定购房屋结构
        dinggou_Stru = view3.findViewById(R.id.dinggou_Stru);
        dinggou_Stru.setText(Dg != null && Dg.getStru() != null ? "" + Dg.getStru() : "");
        //定购计价方式
        String StrMed = "";
        if (Dg != null && Dg.getMed() != null) {
            switch (Dg.getMed()) {
                case 0:
                    StrMed = "建筑面积";
                    break;
                case 1:
                    StrMed = "套内面积";
                    break;
                case 2:
                    StrMed = "总价计算";
                    break;
                default:
                    StrMed = "总价计算";
                    break;
            }
        }

        //定购计价方式
        dg_Med = view3.findViewById(R.id.dg_Med);
        dg_Med.setText(StrMed);
        dg_Med.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog ticks the current method. Each row carries its dictionary entry as a
                // tag, so a tap stores that entry, which also switches the formula MyTextWatcher
                // uses from then on.
                showDialog("计价方式", list, mLaiFangQuDao, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLaiFangQuDao = (SyDictVm) view.getTag();
                        if (mLaiFangQuDao != null) {
                            dg_Med.setText(mLaiFangQuDao.getValue());
                        }
                        dismissDialog();
                    }
                });
            }
        });
        //定购面积
        dinggou_Fa = (EditTextWithDelete) view3.findViewById(R.id.dinggou_Fa);
        dinggou_Fa.setText(Dg != null && Dg.getFa() != null ? "" + UtilChen.getDoube(Dg.getFa()) : "");
        //定购套内面积
        dinggou_Ha = (EditTextWithDelete) view3.findViewById(R.id.dinggou_Ha);
        dinggou_Ha.setText(Dg != null && Dg.getHa() != null ? "" + UtilChen.getDoube(Dg.getHa()) : "");
        //定购单价
        dinggou_Un = (EditTextWithDelete) view3.findViewById(R.id.dinggou_Un);
        dinggou_Un.setText(Dg != null && Dg.getUn() != null ? "" + UtilChen.getDoube(Dg.getUn()) : "");
        //总价
        dinggou_Tot = (EditText) view3.findViewById(R.id.dinggou_Tot);
        dinggou_Tot.setText(Dg != null && Dg.getTot() != null ? "" + UtilChen.getDoube(Dg.getTot()) : "");
        //定购优惠
        dinggou_Dis = (EditText) view3.findViewById(R.id.dinggou_Dis);
        dinggou_Dis.setText(Dg != null && Dg.getDis() != null ? "" + Dg.getDis() : "");
        //支付方式
        dg_Pmed = view3.findViewById(R.id.dg_Pmed);
        // getNum searches by key, so an unknown pmed shows the first entry instead of failing.
        dg_Pmed.setText(Dg != null && Dg.getPmed() != null ? SyConstDict.DGFuKuanListHeads.get(getNum(SyConstDict.DGFuKuanListHeads, Dg.getPmed())).getValue() : "");
        dg_Pmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills list1 because the deduct picker may have left WhetherChoose in it. The
                // tick follows the model's pmed rather than an earlier pick in this dialog.
                if (list1.size() > 0) {
                    list1.clear();
                }
                list1.addAll(SyConstDict.DGFuKuanListHeads);
                if (Dg != null && Dg.getPmed() != null) {
                    mPmedDao = list1.get(Dg.getPmed());
                } else {
                    mPmedDao = list1.get(0);
                }
                showDialog("付款方式", list1, mPmedDao, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPmedDao = (SyDictVm) view.getTag();
                        if (mPmedDao != null) {
                            dg_Pmed.setText(mPmedDao.getValue());
                        }
                        dismissDialog();
                    }
                });
            }
        });
        //定购日期
        dinggou_Stm = view3.findViewById(R.id.dinggou_Stm);
        dinggou_Stm.setText(Dg != null && Dg.getStm() != null ? "" + Dg.getStm() : "");
        dinggou_Stm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTime(mActivity, "yyyy-MM-dd HH:mm:ss", dinggou_Stm);
            }
        });
        //定购总金额
        dinggou_Pab = (EditText) view3.findViewById(R.id.dinggou_Pab);
        dinggou_Pab.setText(Dg != null && Dg.getPab() != null ? "" + UtilChen.getDoube(Dg.getPab()) : "");
        //已付总金额
        dinggou_Pad = (EditText) view3.findViewById(R.id.dinggou_Pad);
        dinggou_Pad.setText(Dg != null && Dg.getPad() != null ? "" + UtilChen.getDoube(Dg.getPad()) : "");
        //是否抵扣定金
        dg_Ded = view3.findViewById(R.id.dg_Ded);
        dg_Ded.setText(Dg != null && Dg.isDed() != null ? Dg.isDed() ? "是" : "否" : "");
        dg_Ded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list1.size() > 0) {
                    list1.clear();
                }
                list1.addAll(SyConstDict.WhetherChoose);
                //是否抵扣定金显示
                mPmedDao = list1.get(0);
                showDialog("是否抵扣", list1, mPmedDao, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPmedDao = (SyDictVm) view.getTag();
                        if (mPmedDao != null) {
                            dg_Ded.setText(mPmedDao.getValue());
                            // Key 0 means deduct. The amount after deduction is the total minus
                            // what was paid, for example 50000 − 20000 = 30000.0. While either field
                            // is empty or not a plain number, the amount after deduction is left as
                            // it is. Otherwise the total is copied unchanged.
                            if (mPmedDao.getKey() == 0) {
                                try {
                                    double PabKey = Double.parseDouble(dinggou_Pab.getText().toString().trim());
                                    double PadKey = Double.parseDouble(dinggou_Pad.getText().toString().trim());
                                    double Pm = PabKey - PadKey;
                                    dinggou_Fpad.setText(Pm+"");
                                } catch (NumberFormatException e) {
                                    // keep the previous amount
                                }
                            } else {
                                // Any choice other than key 0 copies the total text into the
                                // amount after deduction as it is, including empty text.
                                dinggou_Fpad.setText(dinggou_Pab.getText().toString());
                            }
                        }
                        dismissDialog();
                    }
                });
            }
        });
        //房屋总价计算抵扣后
        dinggou_Fpad = (EditText) view3.findViewById(R.id.dinggou_Fpad);
        // The deduct listener above reads this static field when it is clicked, so looking it up
        // after the listener was set causes no problem.
        dinggou_Fpad.setText(Dg != null && Dg.getFpad() != null ? "" + UtilChen.getDoube(Dg.getFpad()) : "");
        //房屋首付款期限
        dinggou_Sdt = (TextView) view3.findViewById(R.id.dinggou_Sdt);
        dinggou_Sdt.setText(Dg != null && Dg.getSdt() != null ? "" + Dg.getSdt() : "");
        dinggou_Sdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTime(mActivity, "yyyy-MM-dd HH:mm:ss", dinggou_Sdt);
            }
        });
        //房屋备注
        edt_customer = (EditText) view3.findViewById(R.id.edt_customer);
        edt_customer.setText(Dg != null && Dg.getRe() != null ? "" + Dg.getRe() : "");
        // Read-only mode disables every field, including the picker text views. Disabled views do
        // not fire their click listeners, so no dialog or search opens.
        if (isBj == false) {
            dinggou_Dcd.setEnabled(false);
            dinggou_Rtm.setEnabled(false);
            dinggou_Stru.setEnabled(false);
            dinggou_Fa.setEnabled(false);
            dinggou_Ha.setEnabled(false);
            dinggou_Un.setEnabled(false);
            dinggou_Tot.setEnabled(false);
            dinggou_Pad.setEnabled(false);
            dinggou_Fpad.setEnabled(false);
            edt_customer.setEnabled(false);
            dinggou_Dis.setEnabled(false);
            dinggou_Stm.setEnabled(false);
            dinggou_Rn.setEnabled(false);
            dg_Med.setEnabled(false);
            dg_Pmed.setEnabled(false);
            dinggou_Pab.setEnabled(false);
            dg_Ded.setEnabled(false);
            dg_San.setEnabled(false);
            dinggou_Sdt.setEnabled(false);
        }
        // Watchers are attached only after the form is filled, so loading the stored values does
        // not recalculate the total or unit price.
        mContentHolder.addView(view3);
        autoCompleteText();


        view2 = new View(mActivity);
        view2.setBackgroundColor(Color.parseColor("#ffffff"));
        mContentHolder.addView(view2, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));
        //款项流水
        if (Dg != null && Dg.getPays() != null && Dg.getPays().size() > 0) {
            XbLineModelView1 lineView13 = new XbLineModelView1(mActivity, 2);
            lineView13.bindContent("款项流水");
            mContentHolder.addView(lineView13.getView());
            //合计收入
            XbLineModelView1 lineView1 = new XbLineModelView1(mActivity, 1);
            lineView1.bindContent("合计收入", Dg != null && Dg.getPtol() != null && Dg.getPtol().getSsl() != null ? Dg.getPtol().getSsl() + "元" : "");
            lineView1.yanse(R.color.customer1);
            mContentHolder.addView(lineView1.getView());
            //合计支出
            XbLineModelView1 lineView2 = new XbLineModelView1(mActivity, 1);
            lineView2.bindContent("合计支出", Dg != null && Dg.getPtol() != null && Dg.getPtol().getSzc() != null ? Dg.getPtol().getSzc() + "元" : "");
            lineView2.yanse(R.color.customer2);
            mContentHolder.addView(lineView2.getView());
            //合计款项
            XbLineModelView1 lineView3 = new XbLineModelView1(mActivity, 1);
            lineView3.bindContent("合计款项", Dg != null && Dg.getPtol() != null && Dg.getPtol().getStol() != null ? Dg.getPtol().getStol() + "元" : "");
            lineView3.yanse(R.color.customer1);
            mContentHolder.addView(lineView3.getView());

            for (int i = 0; i < Dg.getPays().size(); i++) {
                if (isBj) {
                    XbLineModelView1 lineView123 = new XbLineModelView1(mActivity, 4);
                    lineView123.bindBianJi("款项" + (i + 1), 2);
                    mContentHolder.addView(lineView123.getView());
                } else {
                    XbLineModelView1 lineView12 = new XbLineModelView1(mActivity, 2);
                    lineView12.bindContent("款项" + (i + 1));
                    mContentHolder.addView(lineView12.getView());
                }

                // The payment type name comes from the common dictionary under
                // KEY_KUANXIANGLEIXING, looked up by the payment's pt value.
                String str = UtilChen.getDictListName(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING), Dg.getPays().get(i).getPt());
                //款项类型
                XbLineModelView1 lineView = new XbLineModelView1(mActivity, 1);
                lineView.bindContent("款项类型", str);
                mContentHolder.addView(lineView.getView());
                //收/支
                XbLineModelView1 lineView6 = new XbLineModelView1(mActivity, 1);
                // Income or expense label found by key. An unknown key shows the first entry.
                String Szt = SyConstDict.KuanXiangSZTSearchListHeads.get(getNum(SyConstDict.KuanXiangSZTSearchListHeads, Dg.getPays().get(i).getSzt())).getValue();
                lineView6.bindContent("收/支", Szt);
                mContentHolder.addView(lineView6.getView());
                //应收金额
                XbLineModelView1 lineView7 = new XbLineModelView1(mActivity, 1);
                lineView7.bindContent("应收金额", Dg.getPays().get(i).getPay() == null ? "" : "" + UtilChen.getDoube(Dg.getPays().get(i).getPay()));
                mContentHolder.addView(lineView7.getView());
                //应收时间
                XbLineModelView1 lineView4 = new XbLineModelView1(mActivity, 1);
                // Due time as stored, or empty when null.
                lineView4.bindContent("应收时间", Dg != null && Dg.getPays() != null && Dg.getPays().get(i).getRt() != null ? "" + Dg.getPays().get(i).getRt() : "");
                mContentHolder.addView(lineView4.getView());
                //实收金额
                XbLineModelView1 lineView5 = new XbLineModelView1(mActivity, 1);
                lineView5.bindContent("实收金额", Dg.getPays().get(i).getAmt() == null ? "" : "" + UtilChen.getDoube(Dg.getPays().get(i).getAmt()));
                mContentHolder.addView(lineView5.getView());
            }
            View view5 = new View(mActivity);
            view5.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view5, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        }
        //新增款项
        if (isBj) {
            XbLineModelView1 lineView14 = new XbLineModelView1(mActivity, 5);
            lineView14.bindContent5("+新增款项", 2);
            mContentHolder.addView(lineView14.getView());
        }
        if (Dg != null && type == XbJYEditXinXiActivity.DINGGOU) {
            //传入买方和款项数据
            XbLineModelView1 lineView13 = new XbLineModelView1(mActivity, 2);
            lineView13.setDate(Dg.getBuyer());
            lineView13.setPayDate(Dg.getPays());
        }
        //添加图片选择器
        if (isBj) {
            tv_bianji.setVisibility(View.VISIBLE);
            addPhotoSelector(Dg, type,isBj);
        }
    }

    /**
     * Adds the photo picker to the holder. The activity must implement
     * OnSelectedPhotoChangeListener and UiHelper.TakePhotoListener, because it is cast to both and
     * a mismatch throws ClassCastException.
     */
    private void addPhotoSelector(final SyEditDgVm Dg, int type,boolean isFrom) {
        DgPsView = new PhotoSelectorView1(mActivity, 9, 2);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        DgPsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
        DgPsView.setTakePhotoListener((UiHelper.TakePhotoListener) mActivity);
        mContentHolder.addView(DgPsView.getView(), layoutParams);
        // Loading the existing images waits for a posted Runnable, so the picker is attached to
        // the holder before the list is set. Each stored image URL is wrapped in a File, and with
        // no images an empty list is passed.
        mContentHolder.post(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                if (Dg != null && Dg.getImg() != null) {
                    if (files.size() > 0) {
                        files.clear();
                    }
                    for (int i = 0; i < Dg.getImg().size(); i++) {
                        files.add(new File(Dg.getImg().get(i).getUrl()));
                    }
                }
                DgPsView.setSelectedPhotoList(files, 1, true);
            }
        });
    }
    //定购保存
    private void SaveDate(SyEditTradingVm DgVm) {
        // Blocks further saves. It is set true again if validation fails here or when the callback
        // runs.
        isFangWen = false;
        if (StringUtils.isEmpty(DgVm.getDg().getRn())) {
            isFangWen = true;
            UiHelper.showToast(mActivity, "请选择房号!");
            return;
        }
        Gson gson = new Gson();
        String dg = gson.toJson(DgVm.getDg());
        ApiInputParams apiInputParams = new ApiInputParams();
        // XinZhengOrBianJi equal to 1 sends XbDingDanDetailsActivity.Id as Jid, and any other
        // value sends the same id as Did.
        if (XbJYEditXinXiActivity.XinZhengOrBianJi == 1) {
            apiInputParams.put("Jid", XbDingDanDetailsActivity.Id);
        } else {
            apiInputParams.put("Did", XbDingDanDetailsActivity.Id);
        }
        apiInputParams.put("dg", gson.toJson(DgVm.getDg()));
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                isFangWen = true;
                if (success) {
                    UiHelper.showToast(mActivity, response.getTitle());
                    mActivity.finish();
                } else {
                    UiHelper.showToast(mActivity, response.getTitle());
                }
            }
        };
        // The callback shows the response title itself, on success and on failure.
        mLastCb.setToast(false);
        OpenApi.SyAddHouseOrder(apiInputParams, true, mLastCb);
    }
    /**
     * Save path of the card's save button. It writes the form into vm, changing the object given
     * to bindSaleDemand, or into a new model when that was null. Text fields are copied as they
     * are. Numeric fields are copied only when non-empty and parseable, so otherwise the old value
     * stays. Picker texts are mapped back to keys.
     */
    private void SaveDate(SyEditDgVm vm) {
        if (vm == null) {
            vm = new SyEditDgVm();
        }
        //定购房号
        vm.setRn(dinggou_Rn.getText().toString());
        //定购时间
        vm.setRtm(dinggou_Rtm.getText().toString());
        //定购房屋结构
        vm.setStru(dinggou_Stru.getText().toString());
        //定购面积
        if (!StringUtils.isEmpty(dinggou_Fa.getText().toString())) {
            try {
                vm.setFa(Double.parseDouble(dinggou_Fa.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        }
        //定购套内面积
        if (!StringUtils.isEmpty(dinggou_Ha.getText().toString())) {
            try {
                vm.setHa(Double.parseDouble(dinggou_Ha.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        }
        //定购单价
        if (!StringUtils.isEmpty(dinggou_Un.getText().toString())) {
            try {
                vm.setUn(Double.parseDouble(dinggou_Un.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        }
        //总价
        if (!StringUtils.isEmpty(dinggou_Tot.getText().toString())) {
            try {
                vm.setTot(Double.parseDouble(dinggou_Tot.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        }
        //支付方式
        vm.setPmed(UtilChen.getDictListNum(SyConstDict.DGFuKuanListHeads, dg_Pmed.getText().toString()));
        //定购优惠
        vm.setDis(dinggou_Dis.getText().toString());
        //定购日期
        vm.setStm(dinggou_Stm.getText().toString());
        //经纪人
        if (!StringUtils.isEmpty(San)) {
            vm.setSan(San);
        }
        if (!StringUtils.isEmpty(Sa)) {
            vm.setSa(Sa);
        }
        //已付总金额
        if (!StringUtils.isEmpty(dinggou_Pad.getText().toString())) {
            try {
                vm.setPad(Double.parseDouble(dinggou_Pad.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        }
        //定购总金额
        if (!StringUtils.isEmpty(dinggou_Pab.getText().toString())) {
            try {
                vm.setPab(Double.parseDouble(dinggou_Pab.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        }
        //是否抵扣定金
        vm.setDed(UtilChen.getDictListNum(SyConstDict.WhetherChoose, dg_Ded.getText().toString()) == 0 ? true : false);
        //房屋总价计算抵扣后
        if (!StringUtils.isEmpty(dinggou_Fpad.getText().toString())) {
            try {
                vm.setFpad(Double.parseDouble(dinggou_Fpad.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // keep the previous amount
            }
        }
        //房屋首付款期限
        vm.setSdt(dinggou_Sdt.getText().toString());
        //房屋备注
        vm.setRe(edt_customer.getText().toString());
        //定购计价方式
        vm.setMed(UtilChen.getDictListNum(SyConstDict.DGJiJiaListHeads, dg_Med.getText().toString()));
        //所选房号ID
        if (!StringUtils.isEmpty(Uid)) {
            vm.setUid(Uid);
        }
        // The room check runs after the form was copied, so a save rejected for an empty room
        // number has still changed the model.
        isFangWen = false;
        if (StringUtils.isEmpty(vm.getRn())) {
            isFangWen = true;
            UiHelper.showToast(mActivity, "请选择房号!");
            return;
        }
        Gson gson = new Gson();
        String dg = gson.toJson(vm);
        ApiInputParams apiInputParams = new ApiInputParams();
        if (XbJYEditXinXiActivity.XinZhengOrBianJi == 1) {
            apiInputParams.put("Jid", XbDingDanDetailsActivity.Id);
        } else {
            apiInputParams.put("Did", XbDingDanDetailsActivity.Id);
        }
        apiInputParams.put("dg", gson.toJson(vm));
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                isFangWen = true;
                if (success) {
                    UiHelper.showToast(mActivity, response.getTitle());
                    // On success, XinZhengOrBianJi equal to 2 closes the screen. Any other value
                    // keeps it open and broadcasts a refresh with true.
                    if(XbJYEditXinXiActivity.XinZhengOrBianJi==2) {
                        mActivity.finish();
                    }else {
                        BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                    }
                } else {
                    UiHelper.showToast(mActivity, response.getTitle());
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.SyAddHouseOrder(apiInputParams, true, mLastCb);
    }
    //注册广播
    public void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // extra defaults to 100 when the intent carries none, which does not match DINGGOU
                // unless that constant is 100.
                int extra = intent.getIntExtra("extra", 100);
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {
                    //定购保存
                    if (extra == XbJYEditXinXiActivity.DINGGOU) {
                        //房源信息
                        SyEditTradingVm saleDemand = (SyEditTradingVm) intent.getSerializableExtra("mf");
                        //定购房号
                        saleDemand.getDg().setRn(dinggou_Rn.getText().toString());
                        //定购时间
                        saleDemand.getDg().setRtm(dinggou_Rtm.getText().toString());
                        //定购房屋结构
                        saleDemand.getDg().setStru(dinggou_Stru.getText().toString());
                        //定购面积
                        if (!StringUtils.isEmpty(dinggou_Fa.getText().toString())) {
                            try {
                                saleDemand.getDg().setFa(Double.parseDouble(dinggou_Fa.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        //定购套内面积
                        if (!StringUtils.isEmpty(dinggou_Ha.getText().toString())) {
                            try {
                                saleDemand.getDg().setHa(Double.parseDouble(dinggou_Ha.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        //定购单价
                        if (!StringUtils.isEmpty(dinggou_Un.getText().toString())) {
                            try {
                                saleDemand.getDg().setUn(Double.parseDouble(dinggou_Un.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        //总价
                        if (!StringUtils.isEmpty(dinggou_Tot.getText().toString())) {
                            try {
                                saleDemand.getDg().setTot(Double.parseDouble(dinggou_Tot.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        //支付方式
                        saleDemand.getDg().setPmed(UtilChen.getDictListNum(SyConstDict.DGFuKuanListHeads, dg_Pmed.getText().toString()));
                        //定购优惠
                        saleDemand.getDg().setDis(dinggou_Dis.getText().toString());
                        //定购日期
                        saleDemand.getDg().setStm(dinggou_Stm.getText().toString());
                        //经纪人
                        if (!StringUtils.isEmpty(San)) {
                            saleDemand.getDg().setSan(San);
                        }
                        if (!StringUtils.isEmpty(Sa)) {
                            saleDemand.getDg().setSa(Sa);
                        }
                        //已付总金额
                        if (!StringUtils.isEmpty(dinggou_Pad.getText().toString())) {
                            try {
                                saleDemand.getDg().setPad(Double.parseDouble(dinggou_Pad.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        //定购总金额
                        if (!StringUtils.isEmpty(dinggou_Pab.getText().toString())) {
                            try {
                                saleDemand.getDg().setPab(Double.parseDouble(dinggou_Pab.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        //是否抵扣定金
                        saleDemand.getDg().setDed(UtilChen.getDictListNum(SyConstDict.WhetherChoose, dg_Ded.getText().toString()) == 0 ? true : false);
                        //房屋总价计算抵扣后
                        if (!StringUtils.isEmpty(dinggou_Fpad.getText().toString())) {
                            try {
                                saleDemand.getDg().setFpad(Double.parseDouble(dinggou_Fpad.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        //房屋首付款期限
                        saleDemand.getDg().setSdt(dinggou_Sdt.getText().toString());
                        //房屋备注
                        saleDemand.getDg().setRe(edt_customer.getText().toString());
                        //定购计价方式
                        saleDemand.getDg().setMed(UtilChen.getDictListNum(SyConstDict.DGJiJiaListHeads, dg_Med.getText().toString()));
                        //所选房号ID
                        if (!StringUtils.isEmpty(Uid)) {
                            saleDemand.getDg().setUid(Uid);
                        }
                        if (isFangWen) {
                            SaveDate(saleDemand);
                        }
                    }
                } else if (BrokerBroadcast.ACTION_RENYUAN_SAVE.equals(action)) {
                    int extra1 = intent.getIntExtra("extra", 100);
                    // The broker pick is applied only while the order step is current. It shows
                    // the name and keeps name and id for the next save.
                    if (XbJYEditXinXiActivity.LiuChenCheck == XbJYEditXinXiActivity.DINGGOU) {
                        SyUserInfo userInfo = (SyUserInfo) intent.getSerializableExtra("mf");
                        dg_San.setText(userInfo.getName());
                        San = userInfo.getName();
                        Sa = userInfo.getId();
                    }
                } else if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {
                    // The room arrives in the BUNDLE_TASK_FANGHAO extra. It is applied only while
                    // the order step is current.
                    Object object = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK_FANGHAO);
                    XiaoKongVm xiaoKongVm = (XiaoKongVm) object;
                    if (object != null && object instanceof XiaoKongVm) {
                        if (XbJYEditXinXiActivity.LiuChenCheck == XbJYEditXinXiActivity.DINGGOU) {
                            //定购房号
                            dinggou_Rn.setText((xiaoKongVm.getRn() == null ? xiaoKongVm.getRN() : xiaoKongVm.getRn()) + "");
                            //定购房屋结构
                            dinggou_Stru.setText(xiaoKongVm.getNR() + "房" + xiaoKongVm.getNH() + "厅" + xiaoKongVm.getNT() + "卫");
                            //定购套内面积
                            dinggou_Ha.setText(xiaoKongVm.getEA() + "");
                            //定购面积
                            dinggou_Fa.setText(xiaoKongVm.getFA() + "");
                            Uid = xiaoKongVm.getId();
                        }
                    }
                }
            }
        };
        // Registers for four names. onReceive acts only on the three actions checked above and
        // ignores any other.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_DINGGOU_SAVE, BrokerBroadcast.ACTION_RENYUAN_SAVE,
                BrokerBroadcast.ACTION_QIUGOU_ADDFH, BrokerBroadcast.BUNDLE_TASK_FANGHAO}, mReceiver);
    }

    /**
     * Resets the expanded state and unregisters the receiver when one was registered.
     */
    public void unregistBroadcast() {
        isView = true;
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    //根据Key获取下标
    private int getNum(List<SyDictVm> list, int key) {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == key) {
                num = i;
            }
        }
        return num;
    }

    /**
     * 弹出对话框
     */
    @SuppressWarnings("deprecation")
    private void showDialog(String title, List<SyDictVm> list, SyDictVm selectedKV, View.OnClickListener onSelectButtonClick) {
        if (list == null || list.size() == 0) return;
        View baseDialog = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) baseDialog.findViewById(R.id.tv_dialog_title);
        LinearLayout llBodyHolder = (LinearLayout) baseDialog.findViewById(R.id.ll_dialog_body_holder);
        baseDialog.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm kv = list.get(i);

            TextView tvBody = new TextView(mActivity);
            tvBody.setTag(kv);
            tvBody.setOnClickListener(onSelectButtonClick);
            tvBody.setText(kv.getValue());
            // The last row uses a background without the bottom border that the other rows have.
            if (i == list.size() - 1) {
                tvBody.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tvBody.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tvBody.setPadding(padding, padding, padding, padding);
            tvBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (kv.equals(selectedKV)) {
                tvBody.setTextColor(mActivity.getResources().getColor(R.color.app_blue));
                tvBody.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tvBody.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
            }

            llBodyHolder.addView(tvBody, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Hides the keyboard first, so it does not cover the popup while a form field has focus.
        hideSoftInputWindow();

        mPopupWindow = new PopupWindow(baseDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap background lets PopupWindow react to outside touches and the back key on
        // older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // dg_Med serves only as the anchor supplying the window token, so the payment and deduct
        // pickers open the same way.
        mPopupWindow.showAtLocation(dg_Med, 0, 0, 0);
    }

    /**
     * Does nothing when no popup is open.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInputWindow() {
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        if (mActivity.getCurrentFocus() != null) {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //选择时间
    private void getTime(Context context, final String format, final TextView textView) {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(UtilChen.ConverToString(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleText("选择时间")//标题文字
                .build()
                .show();
    }

    //自动添加价格合计
    private void autoCompleteText() {
        //面积
        dinggou_Fa.addTextChangedListener(new MyTextWatcher(dinggou_Fa));
        //套内面积
        dinggou_Ha.addTextChangedListener(new MyTextWatcher(dinggou_Ha));
        //单价
        dinggou_Un.addTextChangedListener(new MyTextWatcher(dinggou_Un));
        //总价
        dinggou_Tot.addTextChangedListener(new MyTextWatcher(dinggou_Tot));
    }

    /**
     * Recalculates after each edit, depending on which field changed and on the pricing key. Key 0
     * uses the area dinggou_Fa, key 1 uses the inner area dinggou_Ha, and key 2 uses dinggou_Fa.
     * For example, area 100 and unit price 15000 give a total of 100 × 15000 = 1500000. Editing
     * the total instead solves for the unit price: 1500000 / 120 = 12500.
     */
    @SuppressWarnings("unused")
    private class MyTextWatcher implements TextWatcher {
        private EditText editText;

        private MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //防止一直调用此方法
            if (flag) {
                return;
            }
            flag = true;
            try {
                switch (editText.getId()) {
                    //面积改变
                    case R.id.dinggou_Fa:
                        // With key 1 an area edit leaves the total unchanged, because that method
                        // prices by inner area.
                        switch (mLaiFangQuDao.getKey()) {
                            //当面积和单价计算
                            case 0:
                                if (!"".equals(dinggou_Fa.getText().toString().trim()) && !"".equals(dinggou_Un.getText().toString().trim())) {
                                    Double Fa = Double.parseDouble(dinggou_Fa.getText().toString());
                                    Double Un = Double.parseDouble(dinggou_Un.getText().toString());
                                    Double Tot = Fa * Un;
                                    dinggou_Tot.setText("" + UtilChen.getDoube(Tot));
                                }
                                break;
                            case 1:
                                break;
                            case 2:
                                //单价固定，改变面积，总价改变
                                if (!"".equals(dinggou_Fa.getText().toString().trim()) && !"".equals(dinggou_Un.getText().toString().trim())) {
                                    Double Fa = Double.parseDouble(dinggou_Fa.getText().toString());
                                    Double Un = Double.parseDouble(dinggou_Un.getText().toString());
                                    Double Tot = Fa * Un;
                                    dinggou_Tot.setText("" + UtilChen.getDoube(Tot));
                                }
                                break;
                        }
                        break;
                    //套内面积
                    case R.id.dinggou_Ha:
                        // Only the inner-area method reacts to inner-area edits.
                        switch (mLaiFangQuDao.getKey()) {
                            case 0:
                                break;
                            case 1:
                                //当套内面积改变，单价固定时，总价格改变
                                if (!"".equals(dinggou_Ha.getText().toString().trim()) && !"".equals(dinggou_Un.getText().toString().trim())) {
                                    Double Ha = Double.parseDouble(dinggou_Ha.getText().toString());
                                    Double Un = Double.parseDouble(dinggou_Un.getText().toString());
                                    Double Tot = Ha * Un;
                                    dinggou_Tot.setText("" + UtilChen.getDoube(Tot));
                                }
                                break;
                            case 2:
                                break;
                        }
                        break;
                    //单价
                    case R.id.dinggou_Un:
                        // A unit-price edit always recomputes the total, using the area that
                        // belongs to the current method.
                        switch (mLaiFangQuDao.getKey()) {
                            //当面积和单价计算
                            case 0:
                                if (!"".equals(dinggou_Fa.getText().toString().trim()) && !"".equals(dinggou_Un.getText().toString().trim())) {
                                    Double Fa = Double.parseDouble(dinggou_Fa.getText().toString());
                                    Double Un = Double.parseDouble(dinggou_Un.getText().toString());
                                    Double Tot = Fa * Un;
                                    dinggou_Tot.setText("" + UtilChen.getDoube(Tot));
                                }
                                break;
                            case 1:
                                //当套内面积和单价计算
                                if (!"".equals(dinggou_Ha.getText().toString().trim()) && !"".equals(dinggou_Un.getText().toString().trim())) {
                                    Double Ha = Double.parseDouble(dinggou_Ha.getText().toString());
                                    Double Un = Double.parseDouble(dinggou_Un.getText().toString());
                                    Double Tot = Ha * Un;
                                    dinggou_Tot.setText("" + UtilChen.getDoube(Tot));
                                }
                                break;
                            case 2:
                                //当单价和面积计算
                                if (!"".equals(dinggou_Fa.getText().toString().trim()) && !"".equals(dinggou_Un.getText().toString().trim())) {
                                    Double Fa = Double.parseDouble(dinggou_Fa.getText().toString());
                                    Double Un = Double.parseDouble(dinggou_Un.getText().toString());
                                    Double Tot = Fa * Un;
                                    dinggou_Tot.setText("" + UtilChen.getDoube(Tot));
                                }
                                break;
                        }
                        break;
                    //总价
                    case R.id.dinggou_Tot:
                        // A total edit solves for the unit price, dividing by the area of the
                        // current method and writing the result into dinggou_Un.
                        switch (mLaiFangQuDao.getKey()) {
                            //总价和面积，单价改变
                            case 0:
                                if (!"".equals(dinggou_Fa.getText().toString().trim()) && !"".equals(dinggou_Tot.getText().toString().trim())) {
                                    Double Fa = Double.parseDouble(dinggou_Fa.getText().toString());
                                    Double Tot = Double.parseDouble(dinggou_Tot.getText().toString());
                                    Double Un = Tot / Fa;
                                    dinggou_Un.setText("" + UtilChen.getDoube(Un));
                                }
                                break;
                            //总价和套内面积改变，单价改变
                            case 1:
                                if (!"".equals(dinggou_Ha.getText().toString().trim()) && !"".equals(dinggou_Tot.getText().toString().trim())) {
                                    Double Ha = Double.parseDouble(dinggou_Ha.getText().toString());
                                    Double Tot = Double.parseDouble(dinggou_Tot.getText().toString());
                                    Double Un = Tot / Ha;
                                    dinggou_Un.setText("" + UtilChen.getDoube(Un));
                                }
                                break;
                            //总价和面积改变，单价改变
                            case 2:
                                if (!"".equals(dinggou_Fa.getText().toString().trim()) && !"".equals(dinggou_Tot.getText().toString().trim())) {
                                    Double Fa = Double.parseDouble(dinggou_Fa.getText().toString());
                                    Double Tot = Double.parseDouble(dinggou_Tot.getText().toString());
                                    Double Un = Tot / Fa;
                                    dinggou_Un.setText("" + UtilChen.getDoube(Un));
                                }
                                break;
                        }
                        break;
                }
            } catch (NumberFormatException e) {
                // 输入不完整时不计算
            }
            // Cleared only after all writes, so one user edit causes exactly one derived update.
            // A field that is not a plain number, such as 1,000, leaves the other fields as they
            // are.
            flag = false;
        }
    }
}
