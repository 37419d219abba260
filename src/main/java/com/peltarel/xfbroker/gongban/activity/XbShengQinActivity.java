/*
 * Hosts the "my requests" screen behind a custom title bar, with XbShengQinFragment showing the
 * list in fragment_container. The left title button and the back key both close the screen, and
 * the right button opens XbShenQingType to start a new request.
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.fragment.XbShengQinFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

/**
 * 我的申请页面，列表内容由XbShengQinFragment显示
 */
public class XbShengQinActivity extends FragmentActivity
		implements View.OnClickListener{

	
	private ImageButton btnLeft;
	private ImageView btnRight;
	private TextView tvTilt;
	private RelativeLayout titleBar;
	private PtrlListContent mPtrlContent;
	private BroadcastReceiver mReceiver;
	private String Uid ="";
	
	
	public static void show(Context context){
		Intent intent=new Intent(context, XbShengQinActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The requestWindowFeature call above must come before this, because Android rejects
		// window features once the content is set.
		setContentView(R.layout.xb_shengqing_titlebar);
		setView();
	}

	private void setView() {
		titleBar =  (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);
		tvTilt = (TextView) findViewById(R.id.tvTitle);
		tvTilt.setText("我的申请");
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		FragmentManager fm = getSupportFragmentManager();
		// When the activity is recreated, FragmentManager restores the existing fragment, so this
		// check stops a second copy from being added.
		if (fm.findFragmentById(R.id.fragment_container) == null) {
			XbShengQinFragment xbShengQinFragment = new XbShengQinFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_container, xbShengQinFragment);
			ft.commit();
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
		} else if (v == btnRight) {
			XbShenQingType.show(this);
		}
	}
	
	
	/**
	 * Uid keeps its empty initial value here, since nothing in this class assigns it.
	 */
	public String getUid() {
		return Uid;
	}

	@Override
    public void onBackPressed() {
        // Finishes directly, the same as the left title button.
        finish();
    }
	
}
