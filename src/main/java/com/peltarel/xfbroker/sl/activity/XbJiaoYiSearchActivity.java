/*
 * Lets the user set extra filters for the trade list (a start and end date, order number, customer
 * name or phone, a name and a project), then sends them in one refresh broadcast and closes. show
 * stores the calling screen in a static field, and initView reads it to decide whether to hide the
 * order-number and project rows. The project is picked on a separate search screen, and the choice
 * comes back through a broadcast receiver that fills projectId and the project label.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.xbui.util.UtilChen;

/**
 * 交易更多筛选页面
 */
public class XbJiaoYiSearchActivity extends BaseBackActivity implements
		View.OnClickListener {
	private TextView tv_sct, tv_ect;
	private Button btn_search;
	private EditText tvDingDan, tvNameTel, tvName;
	private TextView tvObject;
	private SyUserInfo Vm;
	/**
	 * Set by show before launch and cast to XbDingDanActivity in initView, so this screen must be
	 * opened through show from that screen.
	 */
	private static Activity activity;
	private BroadcastReceiver mReceiver;
	/**
	 * Stays null until a project is picked.
	 */
	private String projectId;
	private LinearLayout llDingDan, llObject;

	public static void show(Activity g) {
		Intent i = new Intent(g, XbJiaoYiSearchActivity.class);
		activity = g;
		g.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered on the first onStart only: the picked project arrives while this screen is
		// stopped behind the picker, so the receiver stays until onDestroy unregisters it.
		if (mReceiver == null) {
			registBroadcast();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregistBroadcast();
	}

	@Override
	protected int getContentResId() {
		return R.layout.content_search_jiao_yi;
	}

	@Override
	protected void initView() {
		setTitle("更多筛选");
		mBtnRight.setVisibility(View.GONE);

		tv_sct = (TextView) findViewById(R.id.tv_sct);
		tv_sct.setOnClickListener(this);

		tv_ect = (TextView) findViewById(R.id.tv_ect);
		tv_ect.setOnClickListener(this);

		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);

		tvDingDan = (EditText) findViewById(R.id.tvDingDan);

		tvNameTel = (EditText) findViewById(R.id.tvNameTel);

		tvName = (EditText) findViewById(R.id.tvName);

		tvObject = (TextView) findViewById(R.id.tvObject);
		tvObject.setOnClickListener(this);
		llDingDan = (LinearLayout) findViewById(R.id.llDingDan);
		llObject = (LinearLayout) findViewById(R.id.llObject);
		// 售后列表时隐藏订单号和项目筛选
		if (((XbDingDanActivity) activity).tvTilt.getText().toString().equals("售后列表")
				|| ((XbDingDanActivity) activity).tvTilt.getText().toString()
						.equals("下属售后列表")) {
			// Only these two exact titles hide the rows; any other title on the calling screen
			// leaves both rows visible.
			llDingDan.setVisibility(View.GONE);
			llObject.setVisibility(View.GONE);

		}

	}

	@Override
	public void onClick(View v) {
		if (v == tv_sct) {
			// Both date rows use the same helper, which is given the TextView to fill; the search
			// later reads that text back unchanged.
			UtilChen.getAllTime(this, tv_sct);

		} else if (v == tv_ect) {
			UtilChen.getAllTime(this, tv_ect);

		} else if (v == tvObject) {
			// The picked project does not come back as an activity result; it arrives through the
			// receiver registered in onStart.
			ProjectSearchActivity.search1(this, 3, 5);
		} else if (v == btn_search) {
			// 发送广播。进行刷新
			String startTime = tv_sct.getText().toString();
			String endTime = tv_ect.getText().toString();
			String orderNo = tvDingDan.getText().toString();
			String customerTel = tvNameTel.getText().toString();
			String projectName = tvName.getText().toString();
			// Every field is sent as its current raw text with no checks, and projectId falls back
			// to "" when no project was picked.
			BrokerBroadcast.broadcastJiaoYiShuaXin(true, startTime, endTime,
					orderNo, customerTel, projectName, projectId == null ? ""
							: projectId);
			finish();
		}

	}

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_LUNGANG_REFRESH.equals(action)) {
					// The extra must hold a SyUserInfo under "LunGangVm"; its id becomes the
					// project filter and its name the visible label.
					Vm = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
					projectId = Vm.getId();
					tvObject.setText(Vm.getName());
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_LUNGANG_REFRESH },
				mReceiver);
	}

	private void unregistBroadcast() {
		// The null check covers a destroy that happens before onStart ever registered the
		// receiver.
		if (mReceiver != null)
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
	}
}
