/*
 * Shows a titled pull-to-refresh screen with five text entries, four of which open another
 * activity when tapped. getContentView creates the scroll container and keeps its view in mView,
 * and initView then looks up the entries there, so getContentView must run first. A pull to
 * refresh calls getData, which calls updateView and ends the refresh at once without any request.
 * A receiver registered in onCreate calls updateView on login, logout and icon-change broadcasts.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.activity.KaoQinActivity1;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.gongban.activity.XbShenPiActivity;
import com.peltarel.xfbroker.gongban.activity.XbShengQinActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.widget.BadgeView;

public class GongSiFragment extends BaseTitlebarFragment implements View.OnClickListener {

    private View mView;
    private BroadcastReceiver mReceiver;
    private PtrScrollContent mPtrScroll;
    private BadgeView mBadgeAboutMe;
    private BadgeView mBadgeIntegral;
    /**
     * Broker id, read once in onCreate from BrokerConfig's last broker; login and logout
     * broadcasts do not refresh it.
     */
    private String id;
    private TextView tv_kaoqin;
    private TextView tv_jihua;
    private TextView tv_jiaoyi;
    private TextView tv_shenqing;
    private TextView tv_shenpi;

    @Override
    protected int getTitleResId() {
        return R.string.sub;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        registBroadcast();
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the superclass teardown, matching its registration in
        // onCreate.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getContentView(){
        // Every page request, whatever its index, goes to getData, which ignores the page number.
        mPtrScroll = new PtrScrollContent(getActivity(), R.layout.content_gongsi) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getData(refresh);
            }
        };
        // mView is kept so initView can find the entries inside the scroll content.
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        // 顶部区域的控件
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);

        tv_kaoqin = (TextView) mView.findViewById(R.id.tv_kaoqin);
        tv_kaoqin.setOnClickListener(this);
        tv_jihua = (TextView) mView.findViewById(R.id.tv_jihua);
        tv_jihua.setOnClickListener(this);
        tv_jiaoyi = (TextView) mView.findViewById(R.id.tv_jiaoyi);
        tv_jiaoyi.setOnClickListener(this);
        tv_shenqing = (TextView) mView.findViewById(R.id.tv_shenqing);
        tv_shenqing.setOnClickListener(this);
        tv_shenpi = (TextView) mView.findViewById(R.id.tv_shenpi);
        tv_shenpi.setOnClickListener(this);

        updateView();
    }

    /**
     * 更新界面
     */
    private void updateView() {
        BrokerConfig.getInstance().getLastBroker();
    }

    @Override
    public void onClick(View v) {
        // Taps are matched by identity against the views stored in initView.
        if (v == tv_kaoqin) {
            KaoQinActivity1.show(getActivity());
        } else if (v == tv_jihua) {

        } else if (v == tv_jiaoyi) {
            XbDingDanActivity.show(getActivity());
        }else if (v == tv_shenqing) {
            XbShengQinActivity.show(getActivity());
        }else if (v == tv_shenpi) {
            XbShenPiActivity.show(getActivity());
        }

    }

    /**
     * 获取数据
     * @param refresh
     */
    private void getData(boolean refresh) {
        // 更新界面
        updateView();
        // Ends the pull-to-refresh right away, since nothing is fetched.
        mPtrScroll.loadComplete();
    }

    /**
     * 监听广播
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only login, logout and icon changes act here; the other three registered actions
                // arrive but do nothing.
                if (BrokerBroadcast.ACTION_MESSAGE_REMIND.equals(action)) {// 消息提醒
                } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)
                        || BrokerBroadcast.ACTION_LOGOUT.equals(action)
                        || BrokerBroadcast.ACTION_ICON_CHANGED.equals(action)) {
                    updateView();
                }
                if (BrokerBroadcast.ACTION_INTEGRAL_REMIND.equals(action)) {// 积分提醒，暂不处理
                } else if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {// 关于我的提醒，暂不处理
                }
            }
        };
        // Six actions are registered, including the two reminder actions that are received without
        // any effect.
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_LOGIN,
                BrokerBroadcast.ACTION_LOGOUT,
                BrokerBroadcast.ACTION_MESSAGE_REMIND,
                BrokerBroadcast.ACTION_ICON_CHANGED,
                BrokerBroadcast.ACTION_INTEGRAL_REMIND,
                BrokerBroadcast.ACTION_RELATEDME_REMIND,
        }, mReceiver);
    }

    private void unregistBroadcast() {
        // The guard covers the case where registBroadcast never set a receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
