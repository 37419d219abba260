/*
 * Hosts XbShenPiFragment under a custom title bar titled 我的审批 (My approvals). setView wires the
 * bar, hides the right button and adds the fragment to fragment_container. The back arrow and the
 * Back key both finish the activity, and getFrameLayout hands out the container.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.fragment.XbShenPiFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

/**
 * 描述：我的审批
 * 
 */
public class XbShenPiActivity extends FragmentActivity implements OnClickListener {
	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	private ImageView btnRight;
	private TextView tvTilt;
	private PtrlListContent mPtrlContent;
	private BroadcastReceiver mReceiver;
	private FrameLayout frameLayout;
	private String Uid="";
	
	public static void show(Context context){
		Intent intent = new Intent(context, XbShenPiActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_shengqing_titlebar);
		setView();
	}

	private void setView() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);
		tvTilt = (TextView) findViewById(R.id.tvTitle);
		tvTilt.setText("我的审批");
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		// The right button gets the listener but is hidden, so in practice onClick only sees the
		// back arrow.
		btnRight.setVisibility(View.GONE);
		frameLayout = (FrameLayout) findViewById(R.id.fragment_container);
		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentById(R.id.fragment_container) != null) {
			return;
		}
		Fragment mFragment = new XbShenPiFragment();
		FragmentTransaction transaction = fm.beginTransaction();
		// The fragment is added only when the container is empty. After a recreation the restored
		// fragment is kept.
		transaction.add(R.id.fragment_container, mFragment);
		transaction.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	public void onClick(View v) {
		if(v == btnLeft){
			finish();
		}
	}
	
	public String getUid(){
		return Uid;
	}
	
	/**
	 * Returns null if called before setView has run inside onCreate.
	 */
	public FrameLayout getFrameLayout()
	{
		return frameLayout;
	}
	
	@Override
	public void onBackPressed() {
		// Finishing directly bypasses FragmentActivity's default Back handling, which would first
		// pop any fragment back-stack entries.
		finish();
	}
}
