/*
 * Settings menu with four rows plus the app version. The security and environment rows are hidden
 * at startup, so the visible choices are profile editing and about. Each tap is routed by view id
 * to the matching screen.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.activity.UserInfoActivity;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

/**
 * 设置
 */
public class GB_SheZhiActivity extends BaseBackActivity implements View.OnClickListener {

    private LinearLayout ll_zlxiugai, ll_zhanquan, ll_hjshezhi, ll_guanyu;

    private TextView tv_Banben;

    public static void show(Context context) {
        Intent intent = new Intent(context, GB_SheZhiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleResId() {
        return R.string.user_info;
    }

    @Override
    protected int getContentResId() {
        return R.layout.gb_shezhi;
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        setTitle("设置");

        ll_zlxiugai = (LinearLayout) findViewById(R.id.ll_zlxiugai);
        ll_zhanquan = (LinearLayout) findViewById(R.id.ll_zhanquan);
        ll_hjshezhi = (LinearLayout) findViewById(R.id.ll_hjshezhi);
        ll_guanyu = (LinearLayout) findViewById(R.id.ll_guanyu);

        // Hidden rows keep their click listeners, but a hidden view receives no taps.
        ll_zhanquan.setVisibility(View.GONE);
        ll_hjshezhi.setVisibility(View.GONE);

        ll_zlxiugai.setOnClickListener(this);
        ll_zhanquan.setOnClickListener(this);
        ll_hjshezhi.setOnClickListener(this);
        ll_guanyu.setOnClickListener(this);

        tv_Banben = (TextView) findViewById(R.id.tv_Banben);
        setDate();
    }

    private void setDate() {

        // Shows the version code followed by the version name in brackets. For example, code 12
        // and name "1.2.0" display as "12(1.2.0)".
        tv_Banben.setText(BrokerApplication.getVersionCode(this) + "(" + BrokerApplication.getVersionName(this) + ")");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        BrokerConfig.getInstance()
                .getLastBroker();
        // The environment row's branch is empty, so a tap on it does nothing even if the row is
        // shown.
        if (id == R.id.ll_zlxiugai) {
            UserInfoActivity.show(this);
        } else if (id == R.id.ll_zhanquan) {
            GB_SheZhi_MiMaActivity.show(this);
        } else if (id == R.id.ll_hjshezhi) {

        } else if (id == R.id.ll_guanyu) {
            AboutActivity.show(this);

        }
    }

}
