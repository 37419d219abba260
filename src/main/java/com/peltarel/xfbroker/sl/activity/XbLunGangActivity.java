/*
 * Shows two tab fragments in one container and lets two radio buttons switch between them by
 * hiding the current fragment and showing the chosen one. Each fragment is added under a fixed tag
 * only when it is first shown, so after recreation the fragment manager's restored instances are
 * found again and reused. While the screen lives, a receiver keeps the Pid, Pna, Time and JueSe
 * values from the latest data broadcast, and the right title button passes them on to
 * XbAddLunGangActivity. The receiver is registered in onCreate and released in onDestroy.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.XbLGJiLuFragment;
import com.peltarel.xfbroker.sl.fragment.XbLGTodayFragment;

import java.text.SimpleDateFormat;

/**
 * 轮岗
 */
public class XbLunGangActivity extends FragmentActivity implements View.OnClickListener {
	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	public static ImageView btnRight;
	private Fragment[] fragmentsArray = new Fragment[2];
	private static final String[] FRAGMENT_TAGS = { "lg_today", "lg_jilu" };
	private RadioButton[] buttonsArray = new RadioButton[2];
	int currentFragmentIndex = 0;

	private Fragment woDeTuiJian,xiaShuTuiJian;
	
	private RadioButton raWoDe,raXiaShu;
	int selectFragmentIndex;
	
	private String Pid = null;
	private String Pna = null;
	private String Time = null;
	private SyDictVm JueSe = null;
	
	public static String Type;

	/**
	 * Type travels as an intent extra, and onCreate copies it into the static field, so that field
	 * holds the value from the most recent launch.
	 */
	public static void show(Context context, String Type) {
		Intent intent = new Intent(context, XbLunGangActivity.class);
		intent.putExtra("Type", Type);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is assigned before super.onCreate, so Type already holds this launch's value while
		// that call restores any fragments.
		Type = getIntent().getStringExtra("Type");
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_fragment_activity);
		setView();
		setLinster();

		registBroadcast();
	}

	/***
	 * 设置视图控件信息
	 */
	private void setView() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		
		
		//今日详情
		Fragment todyFra = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAGS[0]);
		// After recreation the manager returns the restored instance here; otherwise a new
		// instance is made, and it is only added to the container once its tab is shown.
		if (todyFra == null) {
			todyFra = new XbLGTodayFragment();
		}
		Fragment jiluFra = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAGS[1]);
		if (jiluFra == null) {
			jiluFra = new XbLGJiLuFragment();
		}

		fragmentsArray[0] = todyFra;
		fragmentsArray[1] =jiluFra;
		
		//我的轮岗
		raWoDe = (RadioButton) findViewById(R.id.btn_wo_tuijian);
		raXiaShu = (RadioButton) findViewById(R.id.btn_xia_tuijian);
		raWoDe.setText("轮岗管理");
		raXiaShu.setText("轮岗记录");
		
		buttonsArray[0] = raWoDe;
		buttonsArray[1] = raXiaShu;

		// This runs on every onCreate; after a restore the fragments the manager brought back are
		// reused by tag and the tab that was shown stays shown, as its restored button is checked.
		if (fragmentsArray[1].isAdded() && !fragmentsArray[1].isHidden()) {
			currentFragmentIndex = 1;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Only the fragment being shown is added here; the other one is added on its first tab
		// click.
		if (!fragmentsArray[currentFragmentIndex].isAdded()) {
			ft.add(R.id.fragment_container, fragmentsArray[currentFragmentIndex], FRAGMENT_TAGS[currentFragmentIndex]);
		}
		for (int i = 0; i < fragmentsArray.length; i++) {
			if (i != currentFragmentIndex && fragmentsArray[i].isAdded()) {
				ft.hide(fragmentsArray[i]);
			}
		}
		ft.show(fragmentsArray[currentFragmentIndex]);
		ft.commit();
		
		// Checking the button keeps the radio state in line with the fragment that is shown.
		buttonsArray[currentFragmentIndex].setChecked(true);
		
	
	}

	

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	private void setLinster() {
		MyLinster linster = new MyLinster();
		for (int i = 0; i < buttonsArray.length; i++) {
			// Both tabs share one listener, which tells them apart by view id.
			buttonsArray[i].setOnClickListener(linster);
		}

	}
	/**
	 * 发送清空条件的广播
	 */
	public void sendCread() {
		Intent intent = new Intent();
		intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		if(v==btnLeft)
		{
			finish();
		}
		else if(v==btnRight)
		{
			// These are the values from the last ACTION_LUNGANG_DATA broadcast, and each stays
			// null until one arrives.
			XbAddLunGangActivity.show(this, Pid, Pna, Time, JueSe);
		}
		
	}

	private void registBroadcast() {
		// The guard reuses an existing receiver object instead of building a second one.
		if (mReceiver == null) { // 监听广播
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					// 动作检测
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_LUNGANG_DATA.equals(action)) 
					{
						// Each broadcast overwrites all four values, and any extra it lacks
						// becomes null.
						Pid = intent.getStringExtra("Pid");
						Pna = intent.getStringExtra("Pna");
						Time = intent.getStringExtra("Time");
						JueSe = (SyDictVm) intent.getSerializableExtra("JueSe");
						
					}		
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LUNGANG_DATA }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// Clearing the field makes a repeated unregister do nothing and lets a later register
			// build a fresh receiver.
			mReceiver = null;
		}
	}
	private BroadcastReceiver mReceiver;
	private PopupWindow mPopupWindow;
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	class MyLinster implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			try {
				// Only the two tab buttons get this listener, so one of these cases always sets
				// selectFragmentIndex. The right button is visible only on the first tab.
				switch (v.getId()) {
				case R.id.btn_wo_tuijian:
				{
					btnRight.setVisibility(View.VISIBLE);
					selectFragmentIndex = 0;
				}
				
				break;
				case R.id.btn_xia_tuijian:
				{
					btnRight.setVisibility(View.GONE);
					selectFragmentIndex = 1;
				}
				break;
				}

				// For example, from tab 0 a click on tab 1 hides fragment 0, adds the second
				// fragment under "lg_jilu" if needed, shows it, swaps the checks, and sets
				// currentFragmentIndex to 1. Clicking the tab already shown does nothing.
				if (selectFragmentIndex != currentFragmentIndex) {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.hide(fragmentsArray[currentFragmentIndex]);
					if (!fragmentsArray[selectFragmentIndex].isAdded()) {
						ft.add(R.id.fragment_container, fragmentsArray[selectFragmentIndex], FRAGMENT_TAGS[selectFragmentIndex]);
					}
					ft.show(fragmentsArray[selectFragmentIndex]);
					ft.commit();
					buttonsArray[selectFragmentIndex].setChecked(true);
					buttonsArray[currentFragmentIndex].setChecked(false);
					currentFragmentIndex = selectFragmentIndex;
					Intent intent = new Intent();
					intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
					// The condition-clearing broadcast is sent only after an actual switch, and it
					// uses the same action as sendCread.
					sendBroadcast(intent);
				}

			} catch (Exception e) {
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Back closes the screen directly, whichever tab is showing.
		finish();
	}
}
