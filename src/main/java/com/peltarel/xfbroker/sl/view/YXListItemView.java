/*
 * Builds one list row for an intent or visit record and fills it from either of two bean types.
 * The constructor inflates the layout once, caches the child views and saves the default text
 * colours of tv_tjItem_xm1 so that later binds can restore them. The KRDetailInfo overload stores
 * the record and maps its state code (0 to 3) to a status label, a colour, an audit text and
 * whether the visit-request button shows. The SyListContentVm overload fills the project, room and
 * time fields and wires the handle and follow-up buttons. Both overloads look up getOs() in the
 * shared KEY_YXSTATE dictionary from CommonDict. Nrs turns recommendation stage codes into labels.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.KRDetailInfo;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.activity.AddQGDaoFangActivity;
import com.peltarel.xfbroker.sl.activity.TuiJianHandleActivity;

import java.util.ArrayList;

public class YXListItemView {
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
    private ImageView tvTJList10;
    private TextView tvTJList11;
    private TextView tvTJList12;
    private TextView tv_tjItem_xm;
    private TextView tv_tjItem_xm1;
    private ColorStateList mXm1DefaultColors;
    protected Activity mActivity;
    private KRDetailInfo mDemand;
    private TextView tv_dfshenqing;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl_xm;

    public YXListItemView(Activity context) {
        this.mActivity = context;
        mView = LayoutInflater.from(context).inflate(R.layout.xb_yixiang_list_item, null);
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
        tvTJList12 = (TextView) mView.findViewById(R.id.tv_tjItem_cb);
        tv_tjItem_xm = (TextView) mView.findViewById(R.id.tv_tjItem_xm);
        tv_tjItem_xm1 = (TextView) mView.findViewById(R.id.tv_tjItem_xm1);
        // The colours are saved before any bind changes them, so states 1 and 2 can undo the green
        // or red that an earlier bind set on this reused row.
        mXm1DefaultColors = tv_tjItem_xm1.getTextColors();
        tv_dfshenqing = (TextView) mView.findViewById(R.id.tv_dfshenqing);
        rl2 = (RelativeLayout) mView.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) mView.findViewById(R.id.rl3);
        rl_xm = (RelativeLayout) mView.findViewById(R.id.rl_xm);
        tv_tjItem_gj = (TextView) mView.findViewById(R.id.tv_tjItem28);
        tv_tjItem_dk = (TextView) mView.findViewById(R.id.tv_tjItem27);
    }

    public View getView() {
        return mView;
    }

    /**
     * There is no null check, so a null bean throws a NullPointerException at the first getter
     * call. pos, showAction and qiegn do not change what this overload shows.
     */
    public void bindDemand(KRDetailInfo bean, int pos, boolean showAction, boolean qiegn) {
        this.mDemand = bean;
        // rl3 is hidden on every bind.
        rl3.setVisibility(View.GONE);
        String costomCode = mDemand.getIId()+"";
        String custom = mDemand.getC()+"";
        int state = mDemand.getS();
        tv_tjItem_xm.setText("到访时间："+mDemand.getFt());
        // A state outside 0 to 3 leaves the status label, its colour, tvTJList6 and the button's
        // visibility as the previous bind left them.
        if (state == 0) {
            tv_tjItem_xm1.setText("计划中");
            tvTJList6.setText("-");
            // States 0 and 3 set their own text colour. States 1 and 2 restore the layout's
            // default colour.
            tv_tjItem_xm1.setTextColor(ContextCompat.getColor(mActivity,R.color.app_green));
            // Only state 0 (planned) shows the visit-request button; each other handled state
            // hides it again.
            tv_dfshenqing.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            tv_tjItem_xm1.setText("审核中");
            tv_tjItem_xm1.setTextColor(mXm1DefaultColors);
            tvTJList6.setText("审核中");
            tv_dfshenqing.setVisibility(View.GONE);
        } else if (state == 2) {
            tv_tjItem_xm1.setText("已完成");
            tv_tjItem_xm1.setTextColor(mXm1DefaultColors);
            tvTJList6.setText("通过");
            tv_dfshenqing.setVisibility(View.GONE);
        } else if (state == 3) {
            tv_tjItem_xm1.setText("未完成");
            tvTJList6.setText("不通过");
            tv_tjItem_xm1.setTextColor(ContextCompat.getColor(mActivity,R.color.rede34444));
            tv_dfshenqing.setVisibility(View.GONE);
        }
        tvTJList5.setText("审核状态:");// 审核状态

        // The lookup result is used without a null check, so getOs() must match an entry in the
        // KEY_YXSTATE dictionary before getValue() can be read.
        SyDictVm syDictVm = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_YXSTATE).get(mDemand.getOs());
        tvTJList9.setText(syDictVm.getValue());// 意向状态

        tv_dfshenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mDemand is read at click time, so the button opens the visit screen for the
                // record bound last, always passing true as the third argument.
                AddQGDaoFangActivity.show(mActivity,mDemand.getId(),true);
            }
        });
    }

    /**
     * Fills the project and room lines from mDemand's getC() and getIId() as strings. For example,
     * getC() "A" and getIId() 12 give "意向项目：A" and "意向房号:12". It then wires the handle and
     * follow-up buttons, which read mDemand's id when clicked.
     */
    public void bindDemand(SyListContentVm bean, int pos, boolean showAction, boolean qiegn,
            ArrayList<BulkModificationStateVm> commonDicts,int type) {
        String costomCode = mDemand.getIId()+"";
        String custom = mDemand.getC()+"";
        tv_tjItem_xm.setText("意向项目："+custom);
        tvTJList5.setText("意向房号:"+costomCode);
        tvTJList6.setText(mDemand.getUt());
        SyDictVm syDictVm = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_YXSTATE).get(mDemand.getOs());
        tvTJList9.setText(syDictVm.getValue());// 意向状态
        //处理
        tv_tjItem_dk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuiJianHandleActivity.verifyDemand(mActivity,mDemand.getId());
            }
        });
        //跟进
        tv_tjItem_gj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaGuangBoActivity.followBaoBei(mActivity,mDemand.getId());
            }
        });
    }

    /**
     * Maps a recommendation stage code to its label. Codes 6 to 17 come in pairs: each even code
     * is the application for a stage and the next odd code is that stage reached. For example, 8
     * is "申请带看" and 9 is "带看". Codes 18 to 23 are the invalid forms of stages 7, 9, 11, 13, 15 and
     * 17, in that order.
     */
    private String Nrs(int code) {
        String res = "";
        switch (code) {
            case 0:
                res = "界定中";
                break;
            case 1:
                res = "有效推荐";
                break;
            case 2:
                res = "无效推荐";
                break;
            case 3:
                res = "即将失效";
                break;
            case 4:
                res = "推荐失效";
                break;
            case 5:
                res = "流失";
                break;
            case 6:
                res = "申请到访";
                break;
            case 7:
                res = "到访";
                break;
            case 8:
                res = "申请带看";
                break;
            case 9:
                res = "带看";
                break;
            case 10:
                res = "申请认筹";
                break;
            case 11:
                res = "认筹";
                break;
            case 12:
                res = "申请认购";
                break;
            case 13:
                res = "认购";
                break;
            case 14:
                res = "申请成交";
                break;
            case 15:
                res = "成交";
                break;
            case 16:
                res = "申请结佣";
                break;
            case 17:
                res = "结佣";
                break;
            case 18:
                res = "无效到访";
                break;
            case 19:
                res = "无效带看";
                break;
            case 20:
                res = "无效认筹";
                break;
            case 21:
                res = "无效认购";
                break;
            case 22:
                res = "无效成交";
                break;
            case 23:
                res = "无效结佣";
                break;
            // Any code outside 0 to 23, including a negative one, yields an empty string rather
            // than an error.
            default:
                res = "";
                break;
        }
        return res;
    }
}
