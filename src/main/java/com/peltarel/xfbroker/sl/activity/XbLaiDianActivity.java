/*
 * Hosts two fragment tabs, incoming-call customers and calls turned into purchase requests,
 * switched by two radio buttons. The launch type is kept in the static Type field and a project id
 * in the static PJId field, which show sets before starting the activity and onDestroy clears.
 * setView reuses fragments restored by tag or creates them, then shows the current one. The tab
 * listener hides and shows fragments and sends ACTION_CLEAN_CONDITION on each switch. The title
 * bar's right button opens the add screen and the left one finishes.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.sl.fragment.XbLDKeHuFragment;
import com.peltarel.xfbroker.sl.fragment.XbLDQiuGouFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class XbLaiDianActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so it outlives the instance; onCreate overwrites it from the intent on each launch.
     */
    public static String Type;
    private ImageButton btnLeft;
    private Button btnRight;
    private PopupWindow mPopupWindow;
    private SySecondAreaVm selectSecondAreaVm;
    private SyAreaVm selectAreaVm;
    private Calendar mStartDate, mEndDate;
    private SyCityVm selectCityVm;
    private SyCityVm mBaoBeiCity;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private RadioButton raWoDe, raXiaShu;
    private Fragment woDeTuiJian, xiaShuTuiJian;
    private Fragment[] fragmentsArray = new Fragment[2];
    private RadioButton[] buttonsArray = new RadioButton[2];
    /**
     * Index of the tab on screen; selectFragmentIndex holds the tab last tapped.
     */
    int currentFragmentIndex = 0, selectFragmentIndex;
    private RelativeLayout titleBar;
    private String mPhone;
    private BroadcastReceiver mReceiver;
    private int isMy = -1;
    private String Uid = "";
    /**
     * Set by the three-argument show before the activity starts, and reset to null in onDestroy.
     */
    public static String PJId;
    public static int sx = 100;

    public static void show(Context context, String type) {
        Intent intent = new Intent(context, XbLaiDianActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);

    }

    /**
     * PJIdd goes into the static field rather than the intent, so it is already set before
     * onCreate runs.
     */
    public static void show(Context context, String type, String PJIdd) {
        PJId = PJIdd;
        Intent intent = new Intent(context, XbLaiDianActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle arg0) {
        Type = getIntent().getStringExtra("Type");
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
        super.onCreate(arg0);
        // requestWindowFeature has to come before setContentView for the title to be dropped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tuijian_fragment_activity);
        setView();
        setLinster();
        registBroadcast();
    }

    private void setView() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (Button) findViewById(R.id.btn_titlebar_right);
        btnRight.setText("新增");
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // The tags "LaiDian0" and "LaiDian1" match those used when fragments are added, so
        // fragments the fragment manager kept across recreation are reused instead of duplicated.
        XbLDKeHuFragment keHuFragment = (XbLDKeHuFragment) getSupportFragmentManager().findFragmentByTag("LaiDian0");
        if (keHuFragment == null) {
            keHuFragment = new XbLDKeHuFragment();
        }
        XbLDQiuGouFragment qiuGouFragment = (XbLDQiuGouFragment) getSupportFragmentManager().findFragmentByTag("LaiDian1");
        if (qiuGouFragment == null) {
            qiuGouFragment = new XbLDQiuGouFragment();
        }


        fragmentsArray[0] = keHuFragment;
        fragmentsArray[1] = qiuGouFragment;
        raWoDe = (RadioButton) findViewById(R.id.btn_wo_tuijian);
        raXiaShu = (RadioButton) findViewById(R.id.btn_xia_tuijian);
        raWoDe.setPadding(LocalDisplay.dp2px(20), 0, LocalDisplay.dp2px(20), 0);
        raWoDe.setText("来电客户");
        raXiaShu.setText("来电转求购");
        // Type "Sub" only renames the first tab; the second label stays the same.
        if ("Sub".equals(Type)) {
            raWoDe.setText("下属来电");
            raXiaShu.setText("来电转求购");
        }
        buttonsArray[0] = raWoDe;
        buttonsArray[1] = raXiaShu;
        // After a restore the tab that was shown stays shown, as its restored button is checked.
        if (fragmentsArray[1].isAdded() && !fragmentsArray[1].isHidden()) {
            currentFragmentIndex = 1;
        }
        // On a fresh start nothing is added yet, so the hide is skipped and fragment 0 is added
        // under tag "LaiDian0"; after recreation with tab 1 visible, fragment 0 is hidden if added
        // and fragment 1 is shown.
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        if (fragmentsArray[1 - currentFragmentIndex].isAdded()) {
            trx.hide(fragmentsArray[1 - currentFragmentIndex]);
        }
        if (!fragmentsArray[currentFragmentIndex].isAdded()) {
            trx.add(R.id.fragment_container, fragmentsArray[currentFragmentIndex], "LaiDian" + currentFragmentIndex);
        } else {
            trx.show(fragmentsArray[currentFragmentIndex]);
        }
        trx.commit();
        buttonsArray[currentFragmentIndex].setChecked(true);
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        // Clearing the static id keeps a later launch through the two-argument show from seeing an
        // old project id.
        PJId = null;
        super.onDestroy();
    }

    private void setLinster() {

        MyLinster mMyLister = new MyLinster();
        for (int i = 0; i < buttonsArray.length; i++) {
            buttonsArray[i].setOnClickListener(mMyLister);
        }

    }

    class MyLinster implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // A click from a view with any other id leaves selectFragmentIndex as it was.
                switch (v.getId()) {
                    case R.id.btn_wo_tuijian:
                        selectFragmentIndex = 0;
                        break;
                    case R.id.btn_xia_tuijian:
                        selectFragmentIndex = 1;
                        break;
                }
                // Tapping the tab already shown does nothing and sends no broadcast.
                if (selectFragmentIndex != currentFragmentIndex) {
                    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(fragmentsArray[currentFragmentIndex]);
                    // The selected fragment is added on first use only; later switches just show
                    // it, so each fragment keeps its state while hidden.
                    if (!fragmentsArray[selectFragmentIndex].isAdded()) {
                        trx.add(R.id.fragment_container,
                                fragmentsArray[selectFragmentIndex], "LaiDian" + selectFragmentIndex);
                    }
                    trx.show(fragmentsArray[selectFragmentIndex]).commit();
                    buttonsArray[selectFragmentIndex].setChecked(true);
                    buttonsArray[currentFragmentIndex].setChecked(false);
                    currentFragmentIndex = selectFragmentIndex;
                    // Each switch tells listeners to clear their conditions; this activity's own
                    // receiver takes the action but does nothing with it.
                    Intent intent = new Intent();
                    intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
                    sendBroadcast(intent);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends the same clear-condition broadcast that a tab switch sends.
     */
    public void sendCread() {
        Intent intent = new Intent();
        intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
        sendBroadcast(intent);
    }


    @Override
    public void onClick(View view) {
        if (view == btnLeft) {
            finish();
        } else if (view == btnRight) {
            XbAddLaiDianActivity.show(this, 1, "");

        }
    }

    private void registBroadcast() {
        // The receiver is created once and reused; unregistBroadcast nulls it, so the next
        // registration creates a fresh one.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_CLEAN_CONDITION,
        }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Uid starts empty, and nothing in this class changes it.
     */
    public String getUid() {
        return Uid;
    }

    /**
     * Back finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
