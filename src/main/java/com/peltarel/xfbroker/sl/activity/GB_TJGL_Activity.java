/*
 * Hosts one list fragment under a titlebar and picks it from a numeric type. show(context, type)
 * writes the type into the static fields Uid and XiaShu and into the "type" extra. setView reads
 * that extra back into XiaShu, sets the title for 3 or 1, and adds WoDeTuiJianFragment for 1 or
 * XiaShuTuiJianFragment for any other value. The static fields are shared by every instance, and
 * onDestroy clears ProjectId.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.WoDeTuiJianFragment;
import com.peltarel.xfbroker.sl.fragment.XiaShuTuiJianFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class GB_TJGL_Activity extends FragmentActivity implements View.OnClickListener {
	private BroadcastReceiver mReceiver;// 广播接收者
 
	private PtrlListContent mPtrlContent;
	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	private TextView btnRight;
	public static  TextView tvTilt;
	/**
	 * Starts at 1 and is overwritten by show(context, type) and by getUid.
	 */
	public static int Uid=1;
	public static int XiaShu=0;
	public static String ProjectId;//项目id
	
	public static void show(Context context) {
		context.startActivity(new Intent(context, GB_TJGL_Activity.class));
	}

	/**
	 * Both statics take the type before the activity starts, so they already hold it when onCreate
	 * runs.
	 */
	public static void show(Context context,int type) {
		Uid=type;
		XiaShu=type;
		Intent intent=new Intent(context, GB_TJGL_Activity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_dingdan_titlebar);
		setView();
	}

	private void setView() {
		// The extra wins over the static. After show(context) no extra is present, so XiaShu keeps
		// its last value: 0 on first use, which leaves the title unset.
		if (getIntent().hasExtra("type")) {
			XiaShu = getIntent().getIntExtra("type", XiaShu);
		}
		tvTilt = (TextView) findViewById(R.id.tvTitle);
		if(XiaShu==3){
			tvTilt.setText("推荐管理");
		}else if(XiaShu==1){
			tvTilt.setText("我的推荐");
		}
		
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
		// The right button is hidden, so its click path to XbJiaoYiSearchActivity is only
		// reachable if this visibility changes.
		btnRight.setVisibility(View.GONE);
		btnRight.setText("筛选");
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
			
		// This default covers every value except 1, for example the 0 left by show(context).
		Fragment firstFragment=new XiaShuTuiJianFragment();;
		if(XiaShu==3){
			firstFragment = new XiaShuTuiJianFragment();
		}else if(XiaShu==1){
			firstFragment = new WoDeTuiJianFragment();
		}
		FragmentManager fragmentmanager = getSupportFragmentManager();
		FragmentTransaction fragmenttransaction = fragmentmanager
				.beginTransaction();
		// Added only when the container is empty; after a recreation the restored fragment is kept.
		if (fragmentmanager.findFragmentById(R.id.fragment_container) == null)
			fragmenttransaction.add(R.id.fragment_container, firstFragment);
		fragmenttransaction.commit();

	}



	@Override
	protected void onDestroy() {
		// Clearing the static keeps a later instance from seeing this screen's project id.
		ProjectId=null;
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

	/**
	 * 注册广播
	 */
	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
				}
			};
		}
	}

	/**
	 * 取消广播注册
	 */
	private void unregistBroadcast() {
		// The null check makes repeated calls harmless, and resetting the field lets
		// registBroadcast build a new receiver afterwards.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * Without a "type" extra this returns 1 and also overwrites the static Uid with 1.
	 */
	public int getUid() {
		Uid = getIntent().getIntExtra("type", 1);
		return Uid;
	}

	@Override
	public void onBackPressed() {
			finish();
	}
	
	

}
