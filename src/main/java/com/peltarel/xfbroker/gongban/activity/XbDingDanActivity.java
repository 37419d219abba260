/*
 * Shows one list of trade orders, picked by a type code and by whether the user's own records or
 * their subordinates' records are shown, and hosts the list in a fragment under a title bar. The
 * static show and XMshow helpers write the static Uid, XiaShu and ProjectId fields before starting
 * the screen, so code elsewhere can read the current list settings. In onCreate, setView builds
 * the title from the type and XiaShu, wires the back and filter buttons, and adds the fragment.
 * onDestroy clears ProjectId so a later launch does not keep the previous project filter.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.fragment.XbDingDanFragment;
import com.peltarel.xfbroker.sl.activity.XbJiaoYiSearchActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class XbDingDanActivity extends FragmentActivity implements OnClickListener {
    private BroadcastReceiver mReceiver;
    private ImageButton btnLeft;
    private TextView btnRight;

    private RelativeLayout titleBar;
    public static int Uid = 1;//1. 全部交易   2 正在预约认筹  3正在订购  4签约 5成交  6售后
    public static String ProjectId;
    public static int XiaShu ;//1. 本人   2 下属
    private PtrlListContent mPtrlContent;
    public static TextView tvTilt;

    /**
     * Passes no "type" extra, so getUid falls back to 1, the all-trades list, and XiaShu keeps
     * whatever value an earlier launch left.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, XbDingDanActivity.class));
    }

    /**
     * Always shows the user's own records, because XiaShu is set to 1.
     */
    public static void show(Context context,int TYpe) {
        Uid = TYpe;
        XiaShu = 1;
        Intent intent = new Intent(context, XbDingDanActivity.class);
        intent.putExtra("type", TYpe );
        context.startActivity(intent);
    }
    /**
     * Like the two-argument show, but it also sets a project filter that lasts until onDestroy
     * clears it.
     */
    public static void XMshow(Context context,int TYpe,String PID) {
        Uid = TYpe;
        XiaShu = 1;
        ProjectId = PID;
        Intent intent = new Intent(context, XbDingDanActivity.class);
        intent.putExtra("type", TYpe );
        context.startActivity(intent);
    }

    /**
     * For example, show(ctx, 4, 2) sets Uid=4 and XiaShu=2, and the title becomes "下属合同签约列表".
     */
    public static void show(Context context,int TYpe,int xiaShu) {
        Uid = TYpe;
        XiaShu = xiaShu;
        Intent intent = new Intent(context, XbDingDanActivity.class);
        intent.putExtra("type", TYpe );
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xb_dingdan_titlebar);
        setView();
    }


    private void setView() {
        tvTilt = (TextView) findViewById(R.id.tvTitle);
        // A type outside 1 to 6 matches no case and leaves the layout's own title text in place.
        switch (getUid()){
            case 1:
                tvTilt.setText("交易订单列表");
                if(XiaShu==2){
                    tvTilt.setText("下属交易订单列表");
                }
                break;
            case 2:
                tvTilt.setText("预约认筹列表");
                if(XiaShu==2){
                    tvTilt.setText("下属预约认筹列表");
                }
                break;
            case 3:
                tvTilt.setText("订购列表");
                if(XiaShu==2){
                    tvTilt.setText("下属订购列表");
                }
                break;
            case 4:
                tvTilt.setText("签约列表");
                if(XiaShu==2){
                    tvTilt.setText("下属合同签约列表");
                }
                break;
            case 5:
                tvTilt.setText("成交报告列表");
                if(XiaShu==2){
                    tvTilt.setText("下属成交报告列表");
                }
                break;
            case 6:
                tvTilt.setText("售后列表");
                if(XiaShu==2){
                    tvTilt.setText("下属售后列表");
                }
                break;
        }

        titleBar = (RelativeLayout)findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight  = (TextView) findViewById(R.id.btn_titlebar_right);
        btnRight.setText("筛选");
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        XbDingDanFragment fragment = new XbDingDanFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the fragment in the
        // container, so a second one is added only on a fresh start; otherwise two lists would
        // overlap.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            transaction.add(R.id.fragment_container, fragment);
        // Committed even when nothing was added, which just runs an empty transaction.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        ProjectId=null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == btnLeft) {
            finish();
        }else  if (v == btnRight) {
            // The filter button opens the search screen; it does not change this screen's type or
            // its owner setting.
            XbJiaoYiSearchActivity.show(this);
        }

    }

    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                }
            };
        }
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
    public int getUid() {
        // The intent extra is the source of truth: it overwrites the static Uid and defaults to 1
        // when the extra is missing.
        return Uid = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
