/*
 * Hosts one of two list fragments under a shared title bar, choosing the fragment and the title
 * from the static XiaShu code. Callers start it through show. The two-argument form writes its
 * code into the static Uid and XiaShu fields before starting the activity. onSaveInstanceState and
 * onCreate carry XiaShu across recreation. ProjectId is a public static that this activity only
 * clears, in onDestroy.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.XbDaiKanGuanLiFragment;
import com.peltarel.xfbroker.sl.fragment.XbWoDeDaiKanFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class GB_DKGL_Activity extends FragmentActivity implements
        View.OnClickListener {

    private ImageButton btnLeft;
    private TextView btnRight;
    private PtrlListContent mPtrlContent;
    private RelativeLayout titleBar;
    /**
     * Public static, so it holds the title view of the most recently created instance; setView
     * reassigns it each time.
     */
    public static TextView tvTilt;
    private BroadcastReceiver mReceiver;
    public static String ProjectId;
    /**
     * Uid and XiaShu are static, so a value written by show(context, uid) carries over to later
     * launches; the one-argument show leaves them as the last launch set them, starting from Uid 1
     * and XiaShu 0.
     */
    public static int Uid = 1;
    public static int XiaShu = 0;

    public static void show(Context context) {

        Intent intent = new Intent(context, GB_DKGL_Activity.class);

        context.startActivity(intent);
    }

    public static void show(Context context, int uid) {
        // Both statics get the same uid, and it also goes into the "type" extra that getUid reads
        // back.
        Uid = uid;
        XiaShu = uid;

        Intent intent = new Intent(context, GB_DKGL_Activity.class);
        intent.putExtra("type", uid);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields can be reset when the process is recreated, so the saved value is restored
        // here before setView reads it; the current value is the fallback when the key is absent.
        if (savedInstanceState != null) {
            XiaShu = savedInstanceState.getInt("XiaShu", XiaShu);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xb_dingdan_titlebar);
        setView();
    }

    private void setView() {
        tvTilt = (TextView) findViewById(R.id.tvTitle);
        // Only codes 3 and 1 set a title; any other code keeps whatever text the layout gives
        // tvTitle.
        if(XiaShu==3){
            tvTilt.setText("我的带看");
        }else if(XiaShu==1){
            tvTilt.setText("带看管理");
        }
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
        // The filter button is hidden, so its click branch only runs if something makes it visible
        // again.
        btnRight.setVisibility(View.GONE);
        btnRight.setText("筛选");
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        Fragment fragment = null;
        // This default covers every code other than 1, including the starting value 0; the branch
        // for 3 builds the same type again.
        fragment = new XbWoDeDaiKanFragment();
        if(XiaShu==3){
            fragment = new XbWoDeDaiKanFragment();
        }else if(XiaShu==1){
            fragment = new XbDaiKanGuanLiFragment();
        }

        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, so a new one is added only when the container is empty; otherwise the
        // fragment built above is dropped.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("XiaShu", XiaShu);
    }

    @Override
    protected void onDestroy() {

        ProjectId = null;

        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

        if (v == btnLeft) {
            finish();
        } else if (v == btnRight) {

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
        // Reads the launch extra, defaulting to 1 when it is absent, and overwrites the static Uid
        // with it.
        Uid = getIntent().getIntExtra("type", 1);
        return Uid;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
