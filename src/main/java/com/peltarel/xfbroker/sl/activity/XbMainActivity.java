package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.fragment.NewsFragment;
import com.peltarel.xfbroker.sl.adapter.MainTabAdapter;
import com.peltarel.xfbroker.sl.fragment.GB_GZTFragment;
import com.peltarel.xfbroker.sl.fragment.MineFragment;
import com.peltarel.xfbroker.sl.fragment.XbSoulouListFragment;
import com.peltarel.xfbroker.sl.fragment.XiaShuFragment;

/**
 * 主界面：底部五个标签（售楼部、消息、工作台、下属、我的），由 MainTabAdapter 切换 Fragment。
 */
public class XbMainActivity extends FragmentActivity {

    /**
     * 与我相关的未读数，NewsFragment 读取
     */
    public static int intme;

    private MainTabAdapter mTabAdapter;
    private TextView mTvNewsBadge;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xb_activity_main);

        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        mTvNewsBadge = (TextView) findViewById(R.id.tv_tab_news_badge);
        // 顺序与 RadioGroup 中的按钮一致
        mTabAdapter = new MainTabAdapter(this, R.id.fl_main_content, tabGroup, new Class<?>[]{
                XbSoulouListFragment.class, NewsFragment.class, GB_GZTFragment.class,
                XiaShuFragment.class, MineFragment.class});
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);

        registBroadcast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBadge();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 标签页以 getActivity() 打开的页面，结果交给当前显示的 Fragment
        mTabAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 消息标签的角标：与我相关、广播、公告的未读数之和
     */
    private void updateBadge() {
        SyBroker broker = BrokerConfig.getInstance().getLastBroker();
        if (broker == null || broker.getBrokerId() == null) {
            intme = 0;
            mTvNewsBadge.setVisibility(View.GONE);
            return;
        }
        String id = broker.getBrokerId();
        UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
        intme = dao.getReview(id);
        int count = intme + dao.getGuangBo(id) + dao.getBulletin(id);
        if (count > 0) {
            mTvNewsBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            mTvNewsBadge.setVisibility(View.VISIBLE);
        } else {
            mTvNewsBadge.setVisibility(View.GONE);
        }
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateBadge();
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_RELATEDME_REMIND, BrokerBroadcast.ACTION_GUANGBO_REMIND,
                BrokerBroadcast.ACTION_BULLETIN_REMIND}, mReceiver);
    }
}
