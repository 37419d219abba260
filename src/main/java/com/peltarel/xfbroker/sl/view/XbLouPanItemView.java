/*
 * Builds one row for a property project list from an inflated layout, binding a SyListContentVm to
 * its labels and routing taps to other screens. bindView stores the item and sets the isFX and
 * isCheck flags and the matching background colors. onClick later reads those flags to decide
 * whether sharing or recommending goes ahead or only shows a toast. Every click path reads
 * mDemand, so bindView must run before the row can be tapped. The type argument picks between the
 * plain project layout and the search layout.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyStatVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.share.SocialShare;
import com.peltarel.xfbroker.sl.activity.AddQiuGouDetailActivity;
import com.peltarel.xfbroker.sl.activity.TJkehuActivity;
import com.peltarel.xfbroker.sl.activity.XinFangDetailActivity;
import com.peltarel.xfbroker.ui.UiHelper;

/**
 * 项目类型： XFB模块描述：项目item
 */

public class XbLouPanItemView implements View.OnClickListener {
    private LinearLayout ll_loupan;
    private View view;

    private ImageView imLpicon;
    private TextView tvLpName;
    private TextView tvLpDanJia;
    private TextView tvLpTuiJian;
    private TextView tvLpDaoFang;
    private TextView tvLpChengJiao;
    private TextView tvLpYongJin;
    private TextView tvLpFenxiang;
    private TextView tvLpWYTuiJian;
    private TextView tvlpTJKeRen;
    private LinearLayout lpl_ll_tj;
    private LinearLayout lpl_ll_add;
    private LinearLayout lpl_ll_fx;


    private LinearLayout ll_soulou;
    private LinearLayout ll_lp;

    private Activity activity;
    private SyListContentVm mDemand;
    /**
     * Passed to the detail screen as a string flag, and replaced on every bind that is not
     * skipped.
     */
    private boolean detailFlag = true;

    /**
     * Set by bindView when getCe() is 1, and read by onClick before the recommend screen may open.
     */
    private boolean isCheck = false;
    /**
     * Set by bindView when getIs() is 1, and read by onClick together with a fresh getIs() check
     * before sharing.
     */
    private boolean isFX = false;

    public XbLouPanItemView(Activity activity) {
        this.activity = activity;
        // The layout is inflated with no parent, so the host must add the root it gets from
        // getView.
        this.view = LayoutInflater.from(activity).inflate(R.layout.xb_sale_project_item, null);


        imLpicon = (ImageView) this.view.findViewById(R.id.icon_lpIcom);
        tvLpName = (TextView) this.view.findViewById(R.id.tv_lpName);
        tvLpDanJia = (TextView) this.view.findViewById(R.id.tv_lpDanJia);
        tvLpTuiJian = (TextView) this.view.findViewById(R.id.tv_lpTuiJian);
        tvLpDaoFang = (TextView) this.view.findViewById(R.id.tv_lpDaoFang);
        tvLpChengJiao = (TextView) this.view.findViewById(R.id.tv_lpChengJiao);
        tvLpYongJin = (TextView) this.view.findViewById(R.id.tv_lpYongJin);

        tvLpFenxiang = (TextView) this.view.findViewById(R.id.tv_lpFenxiang);
        tvLpWYTuiJian = (TextView) this.view.findViewById(R.id.tv_lpWYTuiJian);
        tvlpTJKeRen = (TextView) this.view.findViewById(R.id.tv_lpTJKeRen);

        ll_loupan = (LinearLayout) this.view.findViewById(R.id.ll_louPan);
        lpl_ll_tj = (LinearLayout) this.view.findViewById(R.id.lpl_ll_tj);
        lpl_ll_add = (LinearLayout) this.view.findViewById(R.id.lpl_ll_add);
        lpl_ll_fx = (LinearLayout) this.view.findViewById(R.id.lpl_ll_fx);


        ll_soulou = (LinearLayout) this.view.findViewById(R.id.ll_soulou);
        ll_lp = (LinearLayout) this.view.findViewById(R.id.ll_lp);

        // All four targets use this object as their listener, and onClick tells them apart by view
        // id.
        ll_loupan.setOnClickListener(this);
        tvLpFenxiang.setOnClickListener(this);
        tvLpWYTuiJian.setOnClickListener(this);
        tvlpTJKeRen.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_louPan:
                //楼盘详情
                String xfdetailFlag = "";
                // The boolean becomes a string flag, for example detailFlag true sends "1" and
                // false sends "0".
                if (detailFlag) {
                    xfdetailFlag = "1";
                } else {
                    xfdetailFlag = "0";
                }
                XinFangDetailActivity.showDemandDetail(activity, mDemand.getId(),xfdetailFlag,mDemand.getLg());
                break;
            case R.id.tv_lpFenxiang:
                // Sharing needs both the stored flag and a current getIs() value of 1, and failing
                // either check shows the same toast.
                if (isFX) {
                    if(mDemand.getIs()==1){
                        SocialShare.share(activity, mDemand.getFx());
                    }else{
                        UiHelper.showToast(activity, "该楼盘未允许分享");
                    }
                } else {
                    UiHelper.showToast(activity, "该楼盘未允许分享");
                }


                break;
            case R.id.tv_lpWYTuiJian:
                // When isCheck is false, no screen opens and only the toast appears.
                if(isCheck){//判断当前是否可推荐
                    TJkehuActivity.show(activity, mDemand.getId(), mDemand.getLg(), null, null, false);
                }else{
                    UiHelper.showToast(activity,"该楼盘未允许推荐");
                }


                break;
            case R.id.tv_lpTJKeRen:
                // This action has no permission flag, and always passes the constant 1 with the
                // item's id and name.
                AddQiuGouDetailActivity.show(activity, 1, mDemand.getId(),mDemand.getLg());
                break;

        }
    }

    public View getView() {
        return view;
    }


    /**
     * @param demand 数据
     * @param type   0 楼盘 1 搜楼盘
     */
    public void bindView(SyListContentVm demand, boolean detail, int type) {
        // The check compares references, so rebinding the same object skips every update,
        // including a new detail or type value.
        if (demand == mDemand) {
            return;
        }
        mDemand = demand;
        detailFlag = detail;
        String image = mDemand.getPic();
        String brief = mDemand.getLg();
        String begin = mDemand.getRg();
        SyStatVm stat = mDemand.getStat();

        // Sharing counts as enabled only when getIs() equals 1; the share block then gets the
        // tuijian_hui background, otherwise gray999999.
        if (mDemand != null && mDemand.getIs() == 1) {//是否可分享
            if (mDemand.getIs() == 1) {
                isFX = true;
                lpl_ll_fx.setBackgroundColor(ContextCompat.getColor(activity, R.color.tuijian_hui));
            } else {
                isFX = false;
                lpl_ll_fx.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray999999));
            }

        } else {
            isFX = false;
            lpl_ll_fx.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray999999));
        }

        // The recommend button and its container change color together: red when getCe() is 1,
        // gray otherwise.
        if (mDemand != null && mDemand.getCe() == 1) {//是否可推荐
            isCheck = true;
            tvLpWYTuiJian.setBackgroundColor(ContextCompat.getColor(activity, R.color.rede34444));
            lpl_ll_tj.setBackgroundColor(ContextCompat.getColor(activity, R.color.rede34444));
        } else {
            isCheck = false;
            tvLpWYTuiJian.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray999999));
            lpl_ll_tj.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray999999));
        }

        UiHelper.setImage(image, imLpicon, null);
        /**
         * 底部说明
         */
        int tuiJianNum = stat.getYc() > 0 ? (stat.getYc()) : 0;
        // Each of the three counters clamps negative values to zero, for example a getDk() of -2
        // shows "0" and 7 shows "7".
        int daoFangNum = stat.getDk() > 0 ? (stat.getDk()) : 0;
        int chengJiaoNum = stat.getSc() > 0 ? (stat.getSc()) : 0;

        String danJia = "";
        // Only the first entry of getCn() is shown; an empty list hides the price label, and a
        // non-empty list shows it again.
        if (mDemand != null && mDemand.getCn().size() > 0) {
            danJia = mDemand.getCn().get(0);
            tvLpDanJia.setText(danJia);
            tvLpDanJia.setVisibility(View.VISIBLE);
        } else {
            tvLpDanJia.setVisibility(View.GONE);
        }


        // When detail is true the add block is hidden, and nothing in this method makes it visible
        // again.
        if (detail) {
            lpl_ll_add.setVisibility(View.GONE);
        }

        tvLpName.setText(brief);
        // The label always gets the prefix plus getRg(), but the type checks below decide whether
        // it is visible.
        tvLpYongJin.setText("分销佣金:" + begin);

        // Appending "" turns the int into its decimal text.
        tvLpTuiJian.setText(tuiJianNum + "");
        tvLpDaoFang.setText(daoFangNum + "");
        tvLpChengJiao.setText(chengJiaoNum + "");

        // Type 0 shows ll_lp and hides the search block, and it shows the commission label only
        // when getRg() is non-null. Type 1 shows the search block and always hides commission. Any
        // other type leaves these views as they were.
        if (type == 0) {
            if(begin==null){
                tvLpYongJin.setVisibility(View.GONE);
            }else{
                tvLpYongJin.setVisibility(View.VISIBLE);
            }
            ll_soulou.setVisibility(View.GONE);
            ll_lp.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ll_soulou.setVisibility(View.VISIBLE);
            tvLpYongJin.setVisibility(View.GONE);
            // In search mode the price text is set again, to an empty string when getCn() was
            // empty, although the label is already GONE in that case.
            tvLpDanJia.setText(danJia);

        }

    }


}
