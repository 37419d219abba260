/*
 * Hosts the trading-order details screen: it builds a title bar, adds an XbDingDanDetailsFragment
 * into the fragment container and listens for ACTION_JY_DATA broadcasts that carry the trade's
 * data. The broadcast receiver fills the Ctp, Pmed, Tid, Jyid, Ajid and view-model fields. The
 * right title button hands those values to a ChuLiDialog, but only once syTradingFunc has arrived,
 * so a tap before the first broadcast does nothing. The receiver is registered in onCreate and
 * unregistered in onDestroy, and the photo callbacks are left empty.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyJiaoYiIdVm;
import com.peltarel.api.bean.SyTradingFunc;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.ChuLiDialog;
import com.peltarel.xfbroker.gongban.fragment.XbDingDanDetailsFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.PhotoSelectorView1;

import java.io.File;

public class XbDingDanDetailsActivity extends FragmentActivity implements
		View.OnClickListener, PhotoSelectorView1.OnSelectedPhotoChangeListener, UiHelper.TakePhotoListener {

	private PtrlListContent mPtrlContent;
	private RelativeLayout titleBar;
	private LinearLayout lltitle;
	private ImageButton btnLeft;
	private TextView btnRight;
	private TextView tvTilt;
	private int Ctp;
	private int Pmed;
	private String Tid;
	private String Ajid;
	private String Jyid;
	private SyEditTradingVm JyDate;
	private SyTradingFunc syTradingFunc;
	private SyJiaoYiIdVm syJiaoYiIdVm;
	private BroadcastReceiver mReceiver;
	/**
	 * Static, so the value is shared by every instance and outlives a single launch; show(Context)
	 * leaves whatever an earlier show(Context, String) stored here.
	 */
	public static String Id = "";
	private String Uid = "";

	public static void show(Context context) {
		Intent intent = new Intent(context, XbDingDanDetailsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The id travels through the static Id field rather than as an intent extra, so it is set
	 * before the activity starts.
	 */
	public static void show(Context context, String id) {
		Id = id;
		Intent intent = new Intent(context,XbDingDanDetailsActivity.class);
		context.startActivity(intent);
	}
     
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.xb_dingdan_titlebar);
		setView();
		registBroadcast();
	}

	private void setView() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		lltitle = (LinearLayout) findViewById(R.id.ll_title);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
		tvTilt = (TextView) findViewById(R.id.tvTitle);
		tvTilt.setText("交易订单");
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		XbDingDanDetailsFragment fragment = new XbDingDanDetailsFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (fm.findFragmentById(R.id.fragment_container) == null)
			ft.add(R.id.fragment_container, fragment);
		ft.commit();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy means broadcasts that arrive later no longer reach
		// this destroyed activity's fields.
		unregistBroadcast();
		super.onDestroy();
	}

	private void showChuLiSelector() {
		ChuLiDialog mChuLiDialog = new ChuLiDialog();
		// The dialog is anchored to the title layout with offsets of 1 and 1.
		mChuLiDialog.setAnchor(lltitle, 1, 1);
		// Passes a snapshot of the values from the most recent ACTION_JY_DATA broadcast, so a
		// later broadcast does not change an already open dialog.
		mChuLiDialog.setData(Ctp, Pmed, Tid,Jyid,syTradingFunc,Ajid,JyDate,syJiaoYiIdVm);
		mChuLiDialog.setOnChuLiListener(new ChuLiDialog.chuLiListener() {
			@Override
			public void onChuLi(String content) {
				// A null or empty result from the dialog shows no toast.
				if (content != null && !"".equals(content)) {
					UiHelper.showToast(XbDingDanDetailsActivity.this,
							content);
				}
			}
		});
		// Uses the platform getFragmentManager, not the support manager that holds the details
		// fragment.
		mChuLiDialog.showDlg(getFragmentManager());
	}

	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btnRight) {
            // syTradingFunc stays null until the first ACTION_JY_DATA broadcast, so the button has
            // no effect before then.
            if(null != syTradingFunc){
            	showChuLiSelector();
            }
		}
	}

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Every broadcast overwrites all fields. Missing int extras become 0, and missing
				// string or serializable extras become null.
				if (BrokerBroadcast.ACTION_JY_DATA.equals(action)) {
					Ctp = intent.getIntExtra(BrokerBroadcast.ACTION_JY_CTP, 0);
					Pmed = intent
							.getIntExtra(BrokerBroadcast.ACTION_JY_PMED, 0);
					Tid = intent.getStringExtra(BrokerBroadcast.ACTION_JY_ID);
					Jyid = intent.getStringExtra(BrokerBroadcast.ACTION_JY_JYID);
					Ajid = intent.getStringExtra(BrokerBroadcast.ACTION_JY_AJID);
					JyDate = (SyEditTradingVm) intent.getSerializableExtra("JYVM");
					syJiaoYiIdVm  = (SyJiaoYiIdVm) intent.getSerializableExtra("SyJiaoYiIdVm");
					syTradingFunc = (SyTradingFunc) intent
							.getSerializableExtra(BrokerBroadcast.ACTION_JY_FUNC);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_JY_DATA }, mReceiver);
	}

	private void unregistBroadcast() {
		// The null check skips unregistering when registBroadcast never ran.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	@Override
	public void onSelectedPhotoChange() {
		
	}

	@Override
	public void onBeforeTakePhoto(boolean isCrop, File outFile) {
		
	}

	/**
	 * Uid is never reassigned in this class, so this returns the empty string it was initialised
	 * with.
	 */
	public String getUid() {
		return Uid;
	}

	/**
	 * Back simply finishes the activity, with no extra handling.
	 */
	@Override
	public void onBackPressed(){
		finish();
	}
	
}
