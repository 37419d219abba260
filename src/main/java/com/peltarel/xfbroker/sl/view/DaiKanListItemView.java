/*
 * Builds one row of a take-look (带看) list and responds to taps on it. The constructor inflates the
 * row and caches its child views. Either bindDemand overload then fills the row from a
 * SyTakeLookAppVm and stores it in mDemand. From the row, a tap can open a follow-up screen, or a
 * confirm dialog that dials the second Zc entry. The action label opens one of two flows: a result
 * dialog that posts a choice and a note through OpenApi.SubmitExamResult, or a date-time picker
 * that posts a new time through OpenApi.UpdateTakeLookTime. Both network callbacks end with
 * BrokerBroadcast.broadcastBaobeiChanged, and Nrs turns a numeric status into the label used in
 * the dialog title.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.SyTakeLookAppVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;
import java.util.Date;

/**
 * 我的带看
 */
public class DaiKanListItemView {
    private TextView tvTJList1;
    private TextView tvTJList2;
    private TextView tvTJList3;
    private TextView tvTJList4;
    private TextView tvTJList5;
    private TextView tvTJList6;
    private ImageView tvTJList7;
    private TextView tvTJList8;
    private TextView tvTJList9;
    private ImageView tvTJList10;
    private TextView tvTJList11;
    private TextView tvTJList12;
    private TextView tvTJList13;
    private TextView tvTJList14;
    private TextView tvTJList15;
    private TextView tvTJList16;
    private TextView tv_tjItem_xm;
    private TextView tv_tjItem_xm1;
    private TextView tv_tjItem_gj;
    private TextView tv_tjItem_dk;
    private LinearLayout ll_tel;
    private LinearLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    /**
     * The option chosen in the result dialog, 1 or 2, sent as the "Res" request parameter; it is
     * set back to 1 each time the dialog opens.
     */
    private int Res=1;
    /**
     * Used for inflating layouts, reading resources and colours, starting the call intent and
     * showing toasts.
     */
    protected Activity mActivity;
    private View mView;
    /**
     * The item bound most recently; click handlers read this field when they run, so they act on
     * whatever item the row shows at that moment.
     */
    private SyTakeLookAppVm mDemand;
    private View YXview;
    /**
     * Kept as a field so the confirm handler and the network callback work on the same dialog,
     * first switching it to a progress state and then to the outcome.
     */
    private SyMessageDialog dlg;

    /**
     * Inflating with a null parent means the root element's layout_ attributes are not applied
     * here; every child view is looked up once and reused on each bind.
     */
    public DaiKanListItemView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_wodedaikan_list_item1, null);
        tvTJList1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
        tvTJList2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
        tvTJList3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
        tvTJList4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
        tvTJList5 = (TextView) mView.findViewById(R.id.tv_tjItem5);
        tvTJList6 = (TextView) mView.findViewById(R.id.tv_tjItem6);
        tvTJList7 = (ImageView) mView.findViewById(R.id.tv_tjItem7);
        tvTJList8 = (TextView) mView.findViewById(R.id.tv_tjItem8);
        tvTJList9 = (TextView) mView.findViewById(R.id.tv_tjItem9);
        tvTJList10 = (ImageView) mView.findViewById(R.id.tv_tjItem10);
        tvTJList11 = (TextView) mView.findViewById(R.id.tv_tjItem11);
        // This field and tv_tjItem_dk below are looked up by ids whose suffixes differ from their
        // field names (tv_tjItem_cb and tv_tjItem_cl).
        tvTJList12 = (TextView) mView.findViewById(R.id.tv_tjItem_cb);
        tvTJList13 = (TextView) mView.findViewById(R.id.tv_tjItem13);
        tvTJList14 = (TextView) mView.findViewById(R.id.tv_tjItem14);
        tvTJList15 = (TextView) mView.findViewById(R.id.tv_tjItem15);
        tvTJList16 = (TextView) mView.findViewById(R.id.tv_tjItem16);
        tv_tjItem_xm = (TextView) mView.findViewById(R.id.tv_tjItem_xm);
        tv_tjItem_xm1 = (TextView) mView.findViewById(R.id.tv_tjItem_xm1);
        tv_tjItem_gj = (TextView) mView.findViewById(R.id.tv_tjItem_gj);
        tv_tjItem_dk = (TextView) mView.findViewById(R.id.tv_tjItem_cl);
        rl2 = (LinearLayout) mView.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) mView.findViewById(R.id.rl3);
        rl4 = (RelativeLayout) mView.findViewById(R.id.rl4);
        // YXview is shown and hidden together with rl4 throughout both bind methods.
        YXview = mView.findViewById(R.id.YXview);
    }

    /**
     * Returns the single view inflated in the constructor; binding again changes its contents in
     * place rather than creating a new view.
     */
    public View getView() {
        return mView;
    }

    /**
     * The flag argument sets the default visibility of the action row (rl4 and YXview); when flag
     * is false the status switch below may still reveal it.
     */
    public void bindDemand(SyTakeLookAppVm demand, int index, boolean enableBtns, boolean flag) {
        mDemand = demand;
        // The label is reset on each bind because the click handler below chooses its action by
        // comparing this text; only status 0 with flag false changes it again further down.
        tv_tjItem_dk.setText("处理");
        final String fid = mDemand.getIdt();
        final String Dt = mDemand.getDt();
        final String caozuo = mDemand.getCt();
        // With flag true the action row shows for every status; with flag false it is hidden here
        // and only status 0 turns it back on.
        if (flag == true) {
            rl4.setVisibility(View.VISIBLE);
            YXview.setVisibility(View.VISIBLE);
        } else {
            rl4.setVisibility(View.GONE);
            YXview.setVisibility(View.GONE);
        }

        tv_tjItem_gj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The follow-up screen is keyed by DId, not by the Idt value shown in tvTJList1.
                FaGuangBoActivity.followBaoBei(mActivity,
                        mDemand.getDId());
            }
        });

        tvTJList7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number dialled is the second Zc entry, so a Zc list with zero or one entry
                // makes this tap do nothing; for example Zc = [name, number] leads to
                // showTip(number).
                if (mDemand.getZc() != null && mDemand.getZc().size() > 1) {
                    String ss = mDemand.getZc().get(1);
                    showTip(ss);
                }
            }
        });

        String tjString = "";
        String zcString = "";
        if (mDemand.getTj().size() > 0) {
            tjString = mDemand.getTj().get(0);
            if (mDemand.getTj().size() > 1) {
                zcString = mDemand.getTj().get(1);
            }
        }
        final int MorExg = mDemand.getSt();
		final String Stn = mDemand.getStn();
		final String xm = mDemand.getPj();

        // The action is picked from the label text when the tap happens: "处理" opens the result
        // dialog, and any other text opens the time picker. For example, status 0 with flag false
        // sets "编辑带看时间", which leads to getNYRTime.
        tv_tjItem_dk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_tjItem_dk.getText().equals("处理")) {
                    showChangePasswordDlg(mDemand);
                } else {
                    getNYRTime(mActivity, mDemand);
                }
            }
        });
        // bjmc is the first Zc entry, shown in tvTJList6; when it is "-" the whole 5–7 group is
        // hidden below.
        String bjmc = "";
        if (mDemand.getZc().size() > 0) {
            bjmc = mDemand.getZc().get(0);
            if (mDemand.getZc().size() > 1) {
                tjString = mDemand.getZc().get(1);
            }
        }
        // sl stays null when Sl is empty; "-".equals(null) is false, so the 8–10 group stays
        // visible in that case.
        String sl = null;
        if (mDemand.getSl().size() > 0) {
            sl = mDemand.getSl().get(0);

            if (mDemand.getSl().size() > 1) {
                zcString = mDemand.getSl().get(1);
            }
        }
        tvTJList1.setText(fid);
        tvTJList2.setText(Dt);
        tvTJList3.setText(mDemand.getCn());
        // tvTJList4 shows the count followed by a status label, coloured by status; for example
        // TLCnt 2 with status 1 gives "2有效带看" in red. A status outside 0–2 leaves the text and
        // colour from the previous bind.
        switch (mDemand.getSt()) {
            case 0:
                tvTJList4.setText(mDemand.getTLCnt() + "申请中");
                tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.app_green));
                // Only when flag is false does status drive the action row: status 0 shows it with
                // the time-editing label, while statuses 1 and 2 hide it.
                if (flag == false) {
                    YXview.setVisibility(View.VISIBLE);
                    rl4.setVisibility(View.VISIBLE);
                    tv_tjItem_dk.setText("编辑带看时间");
                }
                break;
            case 1:
                tvTJList4.setText(mDemand.getTLCnt() + "有效带看");
                tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.rede34444));
                if (flag == false) {
                    YXview.setVisibility(View.GONE);
                    rl4.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvTJList4.setText(mDemand.getTLCnt() + "无效带看");
                tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.gray999999));
                if (flag == false) {
                    YXview.setVisibility(View.GONE);
                    rl4.setVisibility(View.GONE);
                }
                break;
        }
        tvTJList13.setText("联系电话:");
        tvTJList14.setText(mDemand.getCp());
        tvTJList15.setText("推荐项目:");
        tvTJList16.setText(mDemand.getPj());
        tvTJList6.setText(bjmc);
        String phone = ((mActivity.getSharedPreferences(
                "Ap", Activity.MODE_PRIVATE)).getInt(
                "ap", 100))
                + "";
        Nrs(MorExg);
        // tv_tjItem_xm1 repeats the project name that tvTJList16 also shows.
        tv_tjItem_xm1.setText(xm);
        // Items are hidden for "-" and made visible again otherwise, so a recycled view does not
        // keep a group hidden from a previous bind.
        if (("-").equals(bjmc)) {
            tvTJList5.setVisibility(View.GONE);
            tvTJList6.setVisibility(View.GONE);
            tvTJList7.setVisibility(View.GONE);
        } else {
            tvTJList5.setVisibility(View.VISIBLE);
            tvTJList6.setVisibility(View.VISIBLE);
            tvTJList7.setVisibility(View.VISIBLE);
        }
        if (("-").equals(sl)) {
            tvTJList8.setVisibility(View.GONE);
            tvTJList9.setVisibility(View.GONE);
            tvTJList10.setVisibility(View.GONE);
        } else {
            tvTJList8.setVisibility(View.VISIBLE);
            tvTJList9.setVisibility(View.VISIBLE);
            tvTJList10.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a dialog with two option tabs and a note field. Confirming requires the login and
     * network check to pass and a non-empty note; the same dialog then becomes a progress display
     * and finally shows the server's outcome.
     */
    private void showChangePasswordDlg(final SyTakeLookAppVm demand) {
        View view = mActivity.getLayoutInflater()
                .inflate(R.layout.panel_change_daikanchuli, null);
        // The 10 dp padding is converted to pixels through LocalDisplay.dp2px so it scales with
        // screen density.
        int cp = LocalDisplay.dp2px(10f);
        view.setPadding(cp, cp, cp, cp);

        final TextView tv1 = (TextView) view.findViewById(R.id.dkcl_tv_1);
        final View v1 = view.findViewById(R.id.dkcl_v_1);
        final TextView tv2 = (TextView) view.findViewById(R.id.dkcl_tv_2);
        final View v2 = view.findViewById(R.id.dkcl_v_2);
        LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.dkcl_ll_1);
        LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.dkcl_ll_2);

        Resources r = mActivity.getResources();
        // csl1 (grey) marks the option that is not chosen and csl2 (yellow) marks the chosen one;
        // both the text colour and the underline view v1/v2 are switched.
        final ColorStateList csl1 = r.getColorStateList(R.color.gray333333);
        final ColorStateList csl2 = r.getColorStateList(R.color.yellow);
        // The two options act as a tab pair: the chosen one is drawn yellow, the other grey, and
        // Res records the choice (1 or 2). Each new dialog starts with the first option chosen.
        Res=1;
        tv1.setTextColor(csl2);
        v1.setBackgroundColor(mActivity.getResources().getColor(
                R.color.yellow));
        ll1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv2.setTextColor(csl1);
                v2.setBackgroundColor(mActivity.getResources().getColor(
                        R.color.gray333333));
                tv1.setTextColor(csl2);
                v1.setBackgroundColor(mActivity.getResources().getColor(
                        R.color.yellow));
                // Res is a field, not a local, so the choice survives until the confirm button is
                // pressed.
                Res=1;
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv1.setTextColor(csl1);
                v1.setBackgroundColor(mActivity.getResources().getColor(
                        R.color.gray333333));
                tv2.setTextColor(csl2);
                v2.setBackgroundColor(mActivity.getResources().getColor(
                        R.color.yellow));
                Res=2;
            }
        });
        // The text typed here is sent as the "Cn" parameter, and an empty value blocks the submit.
        final EditText edtPasswordConf = (EditText) view
                .findViewById(R.id.dkcl_ed);

        dlg = new SyMessageDialog(mActivity,
                0);
        // The dialog takes 85% of the available width.
        dlg.setWidthRatio(0.85f);
        // The title appends the Nrs label for the item's status, for example status 9 gives
        // "带看：带看"; the dialog cannot be closed by the user, and the cancel button has no listener
        // of its own.
        dlg.setTitleText("带看：" + Nrs(demand.getSt()))
                .setCustomView(view)
                .setColseable(false)
                .setPositiveButton("确定",
                        new SyMessageDialog.OnClickListener() {

                            @Override
                            public void onClick(SyMessageDialog dialog) {
                                // If the check fails, the handler returns and the dialog stays in
                                // its input state so the user can retry.
                                if (BrokerApplication
                                        .checkLoginAndNetwork(true) == false) {
                                    return;
                                }
                                // Only an exactly empty note is rejected, and nothing tells the
                                // user why; a note made only of spaces still passes.
                                if ("".equals(edtPasswordConf.getText().toString())) {
                                    return;
                                }
                                // The custom view and both buttons are cleared before the request
                                // starts, so the dialog shows only the progress title while the
                                // call runs.
                                dlg.setTitleText("正在提交修改")
                                        .setCustomView(null)
                                        .setPositiveButton(0, null)
                                        .setNegativeButton(0, null)
                                        .changeAlertType(
                                                6)
                                        .show();
                                // This request is keyed by Fid, whereas the follow-up screen and
                                // the time update use DId.
                                ApiInputParams apiParams = new ApiInputParams(
                                        "Fid", demand.getFid());
                                apiParams.put("Res", Res);
                                apiParams.put("Cn", edtPasswordConf.getText()
                                        .toString());
                                OpenApi.SubmitExamResult(
                                        apiParams,
                                        new ApiResponseBase(false) {

                                            @Override
                                            public void onResponse(
                                                    boolean succeced,
                                                    ApiBaseReturn abr) {
                                                // The defaults mean failure: a null response shows
                                                // "操作失败" with no message and alert type 4. Success
                                                // switches to type 3 with "操作成功", and any other
                                                // status code keeps type 4 but uses the server's
                                                // title and content when they are non-null.
                                                int apiError = 4;
                                                String title = "操作失败";
                                                String message = null;
                                                if (abr != null) {
                                                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                                        apiError = 3;
                                                        title = "操作成功";
                                                    } else {
                                                        if (abr.getTitle() != null) {
                                                            title = abr
                                                                    .getTitle();
                                                        }
                                                        if (abr.getContent() != null) {
                                                            message = abr
                                                                    .getContent();
                                                        }
                                                    }
                                                }
                                                dlg.setTitleText(title)
                                                        .setMessageText(message)
                                                        .setPositiveButton(
                                                                "确定", null)
                                                        .setNegativeButton(0,
                                                                null)
                                                        .changeAlertType(
                                                        		apiError)
                                                        .show();
                                                // The broadcast is sent after every response,
                                                // whether it succeeded or failed.
                                                BrokerBroadcast.broadcastBaobeiChanged();
                                            }
                                        });
                            }
                        }).setNegativeButton("取消", null);
        dlg.show();
    }

    /**
     * Opens a date-time picker; choosing a time formats it with UtilChen.ConverToString and posts
     * it together with DId. The outcome is shown as toasts rather than in a dialog.
     */
    private String getNYRTime(Context context, final SyTakeLookAppVm demand) {
        // A one-element array lets the anonymous listener assign a value, since captured locals
        // must be effectively final.
        final String[] t = {""};
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                t[0] = UtilChen.ConverToString(date);
                ApiInputParams apiParams = new ApiInputParams("DId", demand.getDId());
                apiParams.put("Dt", t[0]);
                OpenApi.UpdateTakeLookTime(apiParams,
                        new ApiResponseBase(false) {
                            @Override
                            public void onResponse(boolean succeced, ApiBaseReturn abr) {

                                // A null response shows no toast but still sends the broadcast
                                // below. A failure shows two toasts in turn: the title, then the
                                // server content.
                                if (abr != null) {
                                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

                                        UiHelper.showToast(mActivity, "操作成功");
                                    } else {
                                        String title = "操作失败";
                                        if (abr.getTitle() != null) {
                                            title = abr
                                                    .getTitle();
                                        }
                                        UiHelper.showToast(mActivity, title);
                                        String message = null;
                                        if (abr.getContent() != null) {
                                            message = abr
                                                    .getContent();
                                        }
                                        UiHelper.showToast(mActivity, message);


                                    }
                                }
                                // As with the result dialog, the broadcast is sent after every
                                // response.
                                BrokerBroadcast.broadcastBaobeiChanged();
                            }
                        });
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleText("选择时间")//标题文字
                .build();
        pvTime.show();
        return t[0];
    }

    /**
     * This overload fills the same views without status colours, click listeners or action-row
     * changes. The status text comes directly from the server string Stn instead of a switch on
     * the numeric status.
     */
    public void bindDemand(SyTakeLookAppVm demand, int index, boolean enableBtns, boolean flag, ArrayList<BulkModificationStateVm> selectList, int tag) {
        mDemand = demand;
        final String fid = mDemand.getIdt();
        final String caozuo = mDemand.getCt();
        final String tjbj = mDemand.getDt();
        String tjString = "";
        String zcString = "";

        if (mDemand.getTj().size() > 0) {
            tjString = mDemand.getTj().get(0);
            if (mDemand.getTj().size() > 1) {
                zcString = mDemand.getTj().get(1);
            }
        }
        final int MorExg = mDemand.getSt();
        final String xm = mDemand.getPj();
		final String Stn = mDemand.getStn();
        String bjmc = "";
        if (mDemand.getZc().size() > 0) {
            bjmc = mDemand.getZc().get(0);
            if (mDemand.getZc().size() > 1) {
                tjString = mDemand.getZc().get(1);
            }
        }
        String sl = null;
        if (mDemand.getSl().size() > 0) {
            sl = mDemand.getSl().get(0);
            if (mDemand.getSl().size() > 1) {
                zcString = mDemand.getSl().get(1);
            }
        }
        tvTJList2.setText(tjbj);
        // Unlike the other overload, the project name is written into tvTJList3 with a prefix,
        // where that overload puts the Cn value.
        tvTJList3.setText("推荐项目：" + xm);
        tvTJList1.setText(fid);
        String phone = ((mActivity.getSharedPreferences(
                "Ap", Activity.MODE_PRIVATE)).getInt(
                "ap", 100))
                + "";
        Nrs(MorExg);
		tvTJList4.setText(Stn);
        tvTJList6.setText(bjmc);
        // sl is null when Sl is empty, and TextView.setText(null) displays an empty string.
        tvTJList9.setText(sl);

        tv_tjItem_xm1.setText(xm);
        // These checks only hide the groups when the value is "-"; unlike the first overload, they
        // set nothing visible.
        if (("-").equals(bjmc)) {
            tvTJList5.setVisibility(View.GONE);
            tvTJList6.setVisibility(View.GONE);
            tvTJList7.setVisibility(View.GONE);
        }
        if (("-").equals(sl)) {
            tvTJList8.setVisibility(View.GONE);
            tvTJList9.setVisibility(View.GONE);
            tvTJList10.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a confirm dialog for dialling ss. The first button only dismisses it, the second dials
     * and then dismisses, and tapping outside does not close it.
     */
    protected void showTip(final String ss) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
                .getInstance(mActivity);
        dialogBuilder.withTitle("温馨提示").withTitleColor("#000000")
                .withDividerColor("#000000").withMessage("确定拨打电话:" + ss + "吗？")
                .withMessageColor("#208dff").withDialogColor("#ffffff")
                .withDuration(700).withEffect(Effectstype.Slidetop)
                .withButton1Text("取消").withButton1TextColor("#ffffff")
                .withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
                .withButton2Text("确定").withButton2TextColor("#ffffff")
                .withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
                .isCancelableOnTouchOutside(false)
                .setButton1Click(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        tackTel(ss);
                        dialogBuilder.dismiss();
                    }
                }).show();

    }

    /**
     * ACTION_CALL dials straight away instead of opening the dialer; the number is joined into the
     * tel: URI unchanged. Any exception from startActivity, such as a missing call permission or
     * no activity to handle the intent, is turned into a toast.
     */
    private void tackTel(String s) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + s));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            UiHelper.showToast(mActivity, "该设备无法拨打电话");
        }

    }

    /**
     * Maps status codes 0 through 23 to their labels, and any other value, including negatives, to
     * an empty string; for example 19 gives "无效带看".
     */
    private String Nrs(int status) {
        switch (status) {
            case 0:
                return "界定中";
            case 1:
                return "有效推荐";
            case 2:
                return "无效推荐";
            case 3:
                return "即将失效";
            case 4:
                return "推荐失效";
            case 5:
                return "流失";
            case 6:
                return "申请到访";
            case 7:
                return "到访";
            case 8:
                return "申请带看";
            case 9:
                return "带看";
            case 10:
                return "申请认筹";
            case 11:
                return "认筹";
            case 12:
                return "申请认购";
            case 13:
                return "认购";
            case 14:
                return "申请成交";
            case 15:
                return "成交";
            case 16:
                return "申请结佣";
            case 17:
                return "结佣";
            case 18:
                return "无效到访";
            case 19:
                return "无效带看";
            case 20:
                return "无效认筹";
            case 21:
                return "无效认购";
            case 22:
                return "无效成交";
            case 23:
                return "无效结佣";

        }
        return "";
    }

}
