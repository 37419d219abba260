/*
 * Builds a pull-to-refresh screen of shortcut links in two groups, one for subordinates and one
 * for the company, and each link opens another activity. getContentView wraps the layout in a
 * PtrScrollContent and keeps its view in mView. initView then hides both title buttons and makes
 * this fragment the click listener of the link TextViews found in mView. onClick dispatches on
 * which view was tapped, and a refresh goes from PtrScrollContent.getPage to getData, which only
 * ends the refresh.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.gongban.activity.XbYueJiHuaActivity;
import com.peltarel.xfbroker.sl.activity.GB_TongJiActivity;
import com.peltarel.xfbroker.sl.activity.LoginActivity;
import com.peltarel.xfbroker.sl.activity.SubKaoQinActivity;
import com.peltarel.xfbroker.sl.activity.SubQiuGouActivity;
import com.peltarel.xfbroker.sl.activity.XSBanLiListActivity;
import com.peltarel.xfbroker.sl.activity.XSTuiJianListActivity;
import com.peltarel.xfbroker.sl.activity.XbDaiKanActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianActivity;
import com.peltarel.xfbroker.sl.activity.XbSubTongJiActivity;
import com.peltarel.xfbroker.sl.activity.XbWoJiaoYiActivity;
import com.peltarel.xfbroker.sl.activity.XiaShuKRActivty;
import com.peltarel.xfbroker.sl.activity.YongJinListActivty;
import com.peltarel.xfbroker.sl.activity.ZuZhiGLActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.widget.BadgeView;

/**
 * Serves as its own OnClickListener, so every link shares one handler that tells views apart by
 * reference.
 */
public class XiaShuFragment extends BaseTitlebarFragment implements View.OnClickListener {

    // 下属
    private TextView tv_xs_keren, tv_xs_qiugou, tv_xs_laidian, tv_xs_banli, tv_xs_tuijian;
    private TextView tv_xs_jiaoyi, tv_xs_renchou, tv_xs_dinggou, tv_xs_qianyue, tv_xs_shouhou;
    private TextView tv_xs_kaoqin, tv_xs_zongjie, tv_xs_jihua, tv_xs_tongji;

    // 公司组织管理
    private TextView tv_gs_tuijian, tv_gs_daikan, tv_gs_jiaoyi, tv_gs_yongji, tv_gs_zuzhi, tv_gs_tongji;
    private LinearLayout ll_gs_zuzhi;

    private String id;
    private View mView;
    private BadgeView mBadgeIntegral, mBadgeAboutMe;

    private BroadcastReceiver mReceiver;

    /**
     * getData needs this object to end a refresh, so getContentView has to assign it first.
     */
    private PtrScrollContent mPtrScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getContentView() {
        // The anonymous subclass routes every page request to getData and passes on only the
        // direction flag.
        mPtrScroll = new PtrScrollContent(getActivity(), R.layout.content_jg_xiashu) {
            @Override
            protected void getPage(int page, boolean isUp) {
                XiaShuFragment.this.getData(isUp);
            }
        };
        // initView looks up every link in mView, so this assignment has to happen before initView
        // runs.
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        // mBtnLeft and mBtnRight come from BaseTitlebarFragment, and both are hidden on this
        // screen.
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);

        tv_xs_keren = (TextView) mView.findViewById(R.id.tv_xs_keren);
        tv_xs_keren.setOnClickListener(this);
        tv_xs_qiugou = (TextView) mView.findViewById(R.id.tv_xs_qiugou);
        tv_xs_qiugou.setOnClickListener(this);
        tv_xs_banli = (TextView) mView.findViewById(R.id.tv_xs_banli);
        tv_xs_banli.setOnClickListener(this);
        tv_xs_tuijian = (TextView) mView.findViewById(R.id.tv_xs_tuijian);
        tv_xs_tuijian.setOnClickListener(this);
        tv_xs_jiaoyi = (TextView) mView.findViewById(R.id.tv_xs_jiaoyi);
        tv_xs_jiaoyi.setOnClickListener(this);
        tv_xs_renchou = (TextView) mView.findViewById(R.id.tv_xs_renchou);
        tv_xs_renchou.setOnClickListener(this);
        tv_xs_dinggou = (TextView) mView.findViewById(R.id.tv_xs_dinggou);
        tv_xs_dinggou.setOnClickListener(this);
        tv_xs_qianyue = (TextView) mView.findViewById(R.id.tv_xs_qianyue);
        tv_xs_qianyue.setOnClickListener(this);
        tv_xs_shouhou = (TextView) mView.findViewById(R.id.tv_xs_shouhou);
        tv_xs_shouhou.setOnClickListener(this);
        tv_xs_kaoqin = (TextView) mView.findViewById(R.id.tv_xs_kaoqin);
        tv_xs_kaoqin.setOnClickListener(this);
        tv_xs_jihua = (TextView) mView.findViewById(R.id.tv_xs_jihua);
        tv_xs_jihua.setOnClickListener(this);
        tv_xs_zongjie = (TextView) mView.findViewById(R.id.tv_xs_zongjie);
        tv_xs_zongjie.setOnClickListener(this);
        tv_xs_tongji = (TextView) mView.findViewById(R.id.tv_xs_tongji);
        tv_xs_tongji.setOnClickListener(this);

        tv_gs_tuijian = (TextView) mView.findViewById(R.id.tv_gs_tuijian);
        tv_gs_tuijian.setOnClickListener(this);
        tv_gs_daikan = (TextView) mView.findViewById(R.id.tv_gs_daikan);
        tv_gs_daikan.setOnClickListener(this);
        tv_gs_jiaoyi = (TextView) mView.findViewById(R.id.tv_gs_jiaoyi);
        tv_gs_jiaoyi.setOnClickListener(this);
        tv_gs_yongji = (TextView) mView.findViewById(R.id.tv_gs_yongji);
        tv_gs_yongji.setOnClickListener(this);
        tv_gs_zuzhi = (TextView) mView.findViewById(R.id.tv_gs_zuzhi);
        tv_gs_zuzhi.setOnClickListener(this);
        tv_gs_tongji = (TextView) mView.findViewById(R.id.tv_gs_tongji);
        tv_gs_tongji.setOnClickListener(this);
        ll_gs_zuzhi = (LinearLayout) mView.findViewById(R.id.ll_gs_zuzhi);
    }

    /**
     * Calls loadComplete at once, so a pull in either direction ends immediately without fetching
     * anything, whatever isUp is.
     */
    private void getData(boolean isUp) {
        mPtrScroll.loadComplete();
    }

    /**
     * Compares v by identity with the link fields in the order written and opens the first match;
     * a view that matches none does nothing. The order buttons jiaoyi, renchou, dinggou, qianyue
     * and shouhou all open XbDingDanActivity, with a second argument of 1, 2, 3, 4 and 6
     * respectively and a third argument of 2. Both jihua and zongjie open XbYueJiHuaActivity.
     * Subordinate recommendations use the XSTuiJianListActivity.show overload with an empty
     * string, while company recommendations use the overload without it.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_xs_tuijian) {
            // 推荐
            XSTuiJianListActivity.show(getActivity(), "");
        } else if (v == tv_xs_jiaoyi) {
            // 交易
            XbDingDanActivity.show(getActivity(), 1, 2);
        } else if (v == tv_xs_renchou) {
            // 认筹
            XbDingDanActivity.show(getActivity(), 2, 2);
        } else if (v == tv_xs_dinggou) {
            // 订购
            XbDingDanActivity.show(getActivity(), 3, 2);
        } else if (v == tv_xs_qianyue) {
            // 签约
            XbDingDanActivity.show(getActivity(), 4, 2);
        } else if (v == tv_xs_shouhou) {
            // 售后
            XbDingDanActivity.show(getActivity(), 6, 2);
        } else if (v == tv_xs_kaoqin) {
            // 考勤
            SubKaoQinActivity.show(getActivity());
        } else if (v == tv_xs_jihua) {
            // 计划
            XbYueJiHuaActivity.show(getActivity());
        } else if (v == tv_xs_zongjie) {
            // 总结
            XbYueJiHuaActivity.show(getActivity());
        } else if (v == tv_xs_keren) {
            // 客人
            XiaShuKRActivty.show(getActivity());
        } else if (v == tv_xs_banli) {
            // 办理
            XSBanLiListActivity.show(getActivity());
        } else if (v == tv_xs_qiugou) {
            // 求购
            SubQiuGouActivity.show(getActivity());
        } else if (v == tv_xs_laidian) {
            // 来电
            XbLaiDianActivity.show(getActivity(),"Sub");
        } else if (v == tv_xs_tongji) {
            // 统计
            XbSubTongJiActivity.show(getActivity());
        } else if (v == tv_gs_tuijian) {
            // 公司推荐
            XSTuiJianListActivity.show(getActivity());
        } else if (v == tv_gs_daikan) {
            // 公司带看
            XbDaiKanActivity.show(getActivity());
        } else if (v == tv_gs_jiaoyi) {
            // 公司交易
            XbWoJiaoYiActivity.show(getActivity());
        } else if (v == tv_gs_yongji) {
            // 公司佣金
            YongJinListActivty.show(getActivity());
        } else if (v == tv_gs_zuzhi) {
            // 公司组织管理
            ZuZhiGLActivity.show(getActivity());
        } else if (v == tv_gs_tongji) {
            // 公司统计
            GB_TongJiActivity.show(getActivity(), 1);
        }

    }

    /**
     * Does anything only when BrokerApplication.checkNetwork() returns true; otherwise the screen
     * stays as it is.
     */
    private void doLogin() {
        // 判断网络情况
        if (BrokerApplication.checkNetwork()) {
            // 关闭当前界面；
            getActivity().finish();
            // Runs after finish() is called on the host activity, which getActivity() still
            // returns at this point, so the login screen is launched from the closing activity.
            LoginActivity.showLoginActivity(getActivity());
        }
    }

    private void doLogout() {
        // 判断网络情况
        if (BrokerApplication.checkNetwork()) {
            // Logs out only when a session exists, but once the network check passes the screen is
            // closed and login is shown either way.
            if (BrokerApplication.isLogined()) {
                // 注销
                BrokerApplication.logout();
            }
            // 关闭当前界面；
            getActivity().finish();
            LoginActivity.showLoginActivity(getActivity());
        }
    }

    /**
     * Supplies the title string resource to BaseTitlebarFragment.
     */
    @Override
    protected int getTitleResId() {
        return R.string.myxiashu;
    }

}
