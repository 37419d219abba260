/*
 * Hosts one of three list fragments under a simple title bar with a back button. The int extra
 * "Type" chooses the content and title: 1 is the activity log, 2 is the field-survey list and 3 is
 * the viewing list. The record id travels in the static Id field, which show sets before starting
 * the activity, rather than in the intent.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.fragment.GB_FY_DaiKanFragment;
import com.peltarel.xfbroker.gongban.fragment.GB_FY_DongTaiLogFragment;
import com.peltarel.xfbroker.gongban.fragment.GB_FY_ShiKanFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class GB_FY_DongTaiLog_Activity extends FragmentActivity implements View.OnClickListener {

    private RelativeLayout titleBar;
    private ImageButton btnLeft;
    private ImageView btnRight;
    private TextView tvTilt;

    private BroadcastReceiver mReceiver;

    private PtrlListContent mPtrlContent;

    /**
     * Static and public, so it keeps the last id passed to show across instances until the next
     * call overwrites it.
     */
    public static String Id="";
    public static void show(Context context,String id, int i) {
        Id = id;
        Intent intent = new Intent(context, GB_FY_DongTaiLog_Activity.class);
        intent.putExtra("Type",i);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xb_shengqing_titlebar);

        setView();
    }

    private void setView() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);

        // The right button is hidden, so only the back button is reachable from the title bar.
        btnRight.setVisibility(View.GONE);

        tvTilt = (TextView) findViewById(R.id.tvTitle);
        tvTilt.setText("动态列表");

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);


        Fragment mFragment = null;
        // A launch without the extra reads as 1 and shows the activity log. The later defaults of
        // 2 and 3 are used only when the extra is absent, and that case already matched the first
        // check.
        if (getIntent().getIntExtra("Type",1) == 1){
            mFragment = new GB_FY_DongTaiLogFragment();
        }else if (getIntent().getIntExtra("Type",2) == 2){
            mFragment = new GB_FY_ShiKanFragment();
            tvTilt.setText("实勘列表");
        }else if (getIntent().getIntExtra("Type",3) == 3){
            mFragment = new GB_FY_DaiKanFragment();
            tvTilt.setText("带看列表");
        }
        FragmentManager fm = getSupportFragmentManager();
        // Adds a fragment only when the container is empty. After the activity is recreated, the
        // fragment manager restores the previous fragment, and this check stops a second one from
        // being added on top.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, mFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == btnLeft) {
            finish();
        }else if (v == btnRight){
            XbShenQingType.show(this);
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
        // Clearing the field after unregistering makes a repeated call do nothing.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

}
