/*
 * Builds one list row for a lead record (SyXianSuoVm) and lets the user call the customer or open
 * the lead's handling screen. The constructor inflates the layout once and caches its child views,
 * so a caller creates the row, attaches getView(), then calls bindDemand for each record.
 * bindDemand copies the record's text into the row. It also wires the phone icon to a confirmation
 * dialog (showTip), which dials through tackTel, and wires the handle label to
 * XianSuo_ChuLiActivity. The listeners read the mDemand field when clicked, so a rebound row acts
 * on the latest record.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyXianSuoVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.activity.XianSuo_ChuLiActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;

public class XianSuoListItemView {
    private View mView;
    private TextView tvTJList1;
    private TextView tvTJList2;
    private TextView tvTJList3;
    private TextView tv_tjItem_gj;
    private TextView tv_tjItem_dk;
    private TextView tvTJList4;
    private TextView tvTJList5;
    private TextView tvTJList6;
    private ImageView tvTJList7;
    private TextView tvTJList8;
    private TextView tvTJList9;
    private TextView tvTJList10;
    private TextView tvTJList11;
    private TextView tvTJList12, tvTJList16;
    private TextView tvTJList13;
    private TextView tvTJList14;
    private TextView tvTJList15;
    private TextView tv_tjItem_xm;
    private TextView tv_tjItem_xm1;
    protected Activity mActivity;
    private SyXianSuoVm mDemand;
    private SyMessageDialog dlg;
    private LinearLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private int Res = 1;

    private View YXview;

    public XianSuoListItemView(Activity context) {
        this.mActivity = context;
        // With a null parent, the layout's root layout_* attributes are not turned into
        // LayoutParams, and the view stays detached until the caller adds it somewhere.
        mView = LayoutInflater.from(context).inflate(R.layout.xiansuo_huiyuan_item, null);
        tvTJList1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
        tvTJList2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
        tvTJList3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
        tvTJList4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
        tvTJList5 = (TextView) mView.findViewById(R.id.tv_tjItem5);
        tvTJList6 = (TextView) mView.findViewById(R.id.tv_tjItem6);
        // This view is an ImageView and works as the row's call button; the generic findViewById
        // needs no cast.
        tvTJList7 = mView.findViewById(R.id.tv_tjItem7);
        tvTJList8 = (TextView) mView.findViewById(R.id.tv_tjItem8);
        tvTJList9 = mView.findViewById(R.id.tv_tjItem9);
        tvTJList10 = (TextView) mView.findViewById(R.id.tv_tjItem10);
        tvTJList11 = (TextView) mView.findViewById(R.id.tv_tjItem11);
        tvTJList12 = (TextView) mView.findViewById(R.id.tv_tjItem_cb);
        tvTJList13 = (TextView) mView.findViewById(R.id.tv_tjItem13);
        tvTJList14 = (TextView) mView.findViewById(R.id.tv_tjItem14);
        tvTJList15 = (TextView) mView.findViewById(R.id.tv_tjItem15);
        tvTJList16 = (TextView) mView.findViewById(R.id.tv_tjItem16);
        tv_tjItem_xm = (TextView) mView.findViewById(R.id.tv_tjItem_xm);
        tv_tjItem_xm1 = (TextView) mView.findViewById(R.id.tv_tjItem_xm1);
        tv_tjItem_gj = (TextView) mView.findViewById(R.id.tv_tjItem_gj);
        // Although the field is named dk, it holds the tv_tjItem_cl view, the label that opens the
        // handling screen.
        tv_tjItem_dk = (TextView) mView.findViewById(R.id.tv_tjItem_cl);//处理
        rl2 = (LinearLayout) mView.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) mView.findViewById(R.id.rl3);
        rl4 = (RelativeLayout) mView.findViewById(R.id.rl4);
        YXview = mView.findViewById(R.id.YXview);
    }

    public View getView() {
        return mView;
    }

    /**
     * A null bean returns before anything changes, so the row keeps the previous record's text and
     * its listeners still act on the old mDemand. showShare is captured here and passed unchanged
     * to the handling screen.
     */
    public void bindDemand(SyXianSuoVm bean, int pos, boolean showShare, boolean Mingxi) {
        if (bean == null) {
            return;
        }
        this.mDemand = bean;

        // The label is reset on every bind rather than trusting the layout text.
        tv_tjItem_dk.setText("处理");

        // Each field falls back to "-" when StringUtils.isEmpty reports it empty; for example, a
        // record whose getCTel() is "" shows "-" as its phone.
        tvTJList1.setText(StringUtils.isEmpty(mDemand.getIId()) ? "-" : mDemand.getIId());// 意向编号
        tvTJList2.setText(StringUtils.isEmpty(mDemand.getTime())? "-" : mDemand.getTime());// 时间
        tvTJList3.setText(StringUtils.isEmpty(mDemand.getCNa())? "-" : mDemand.getCNa());// 客户名字
        tvTJList4.setText(StringUtils.isEmpty(mDemand.getSta())? "-" : mDemand.getSta());//状态
        tvTJList6.setText(StringUtils.isEmpty(mDemand.getCTel())? "-" : mDemand.getCTel());//电话
        tvTJList16.setText(StringUtils.isEmpty(mDemand.getPJNa())? "-" : mDemand.getPJNa());//项目名称
        tvTJList14.setText(StringUtils.isEmpty(mDemand.getNa())? "-" : mDemand.getNa());//经纪人
        tvTJList10.setText(StringUtils.isEmpty(mDemand.getHdl())? "-" : mDemand.getHdl());//活动来源

        tvTJList7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The guard checks the raw phone value, not the displayed text, so an empty number
                // makes the tap do nothing and "-" is never dialed.
                if (!StringUtils.isEmpty(mDemand.getCTel())) {
                    showTip(mDemand.getCTel());
                }
            }
        });
        // rl4 is hidden on every bind, whatever the record holds.
        rl4.setVisibility(View.GONE);

        tv_tjItem_dk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                XianSuo_ChuLiActivity.show(mActivity, mDemand.getPJId(), showShare, mDemand.getId());
            }
        });

    }

    /**
     * Shows a modal confirm dialog that cannot be dismissed by touching outside it. The first
     * button only closes the dialog; the second dials the given number and then closes it.
     */
    protected void showTip(final String phone) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mActivity);
        dialogBuilder.withTitle("温馨提示").withTitleColor("#000000")
                .withDividerColor("#000000")
                .withMessage("确定拨打电话:" + phone + "吗？").withMessageColor("#208dff")
                .withDialogColor("#ffffff")
                .withDuration(700)
                .withEffect(Effectstype.Slidetop)
                .withButton1Text("取消")
                .withButton1TextColor("#ffffff")
                .withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
                .withButton2Text("确定")
                .withButton2TextColor("#ffffff")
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
                        tackTel(phone);
                        dialogBuilder.dismiss();
                    }
                }).show();
    }
    /**
     * ACTION_CALL places the call directly instead of opening the dialer. Without the CALL_PHONE
     * permission, or on a device with no call handler, startActivity throws, and the catch turns
     * that into a toast instead of a crash.
     */
    private void tackTel(String phone) {
        try {
            Intent callIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
            mActivity.startActivity(callIntent);
        } catch (Exception e) {
            UiHelper.showToast(mActivity, "该设备无法拨打电话");
        }
    }
}
