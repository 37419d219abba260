/*
 * Shows a modal dialog for assigning a salesperson (分配售楼员) to a demand and sends the assignment
 * request. fenpei builds an instance and calls showFeiPei, which inflates the layout and wires the
 * buttons. Tapping the search field opens ShouLouYuanSearchActivty with REQUEST_CODE_SHOULOUYUAN.
 * A person passed to the static updateUnreadChatNum fills the static fields, which enables the OK
 * button. OK sends the request through FenPei and closes the dialog, cancel only closes it, and
 * both clear the static views.
 */
package com.peltarel.xfbroker.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.ShouLouYuanSearchActivty;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

public class FenPeiShouLouYuanDialog implements OnClickListener {

	private SyCustomDialog mDlg;

	private Button btn_cancle;
	private Button btn_ok;
	private String mHouseId;
	private String mDemandId;
	/**
	 * These are static so that updateUnreadChatNum, which has no instance, can reach the user and
	 * the fields of the open dialog; only one dialog's fields are held at a time.
	 */
	private static SyUserInfo mUserInfo;
	private static EditText edt_search;
	private static EditText edt_name;
	private static EditText edt_phone;
	private Activity mActivity;
	public static int REQUEST_CODE_SHOULOUYUAN = 103;

	/**
	 * 分配售楼员
	 * 
	 * @param houseId
	 *            楼盘Id
	 * @param takeId
	 *            需问编号
	 */
	public static void fenpei(Activity activity, String houseId, String takeId) {

		new FenPeiShouLouYuanDialog(activity, houseId, takeId).showFeiPei();

	}

	public FenPeiShouLouYuanDialog(Activity activity, String houseId,
			String deMandId) {
		mActivity = activity;
		mHouseId = houseId;
		mDemandId = deMandId;
	}

	private void showFeiPei() {

		LayoutInflater layoutInflater = mActivity.getLayoutInflater();

		View v = layoutInflater.inflate(R.layout.dlg_fenpeishoulouyuan, null);

		btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
		btn_ok = (Button) v.findViewById(R.id.btn_ok);
		btn_cancle.setOnClickListener(this);
		btn_ok.setOnClickListener(this);

		// OK starts disabled with the light colour; the text watcher enables it and switches to
		// the darker colour once either name or phone has text.
		btn_ok.setClickable(false);
		btn_ok.setBackgroundColor(Color.parseColor("#86c2ff"));

		edt_search = (EditText) v.findViewById(R.id.edt_search);

		edt_name = (EditText) v.findViewById(R.id.edt_name);
		edt_phone = (EditText) v.findViewById(R.id.edt_phone);

		// None of the three fields can be typed into: the search field acts as a button, and name
		// and phone are filled only by updateUnreadChatNum.
		edt_search.setFocusable(false);
		edt_search.setOnClickListener(this);

		edt_name.setFocusable(false);
		edt_phone.setFocusable(false);

		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isEmpty(edt_name.getText().toString())
						&& StringUtils.isEmpty(edt_phone.getText().toString())) {
					btn_ok.setClickable(false);
					btn_ok.setBackgroundColor(Color.parseColor("#86c2ff"));
				} else {
					btn_ok.setClickable(true);
					btn_ok.setBackgroundColor(Color.parseColor("#208dff"));
				}
			}
		};
		edt_name.addTextChangedListener(textWatcher);
		edt_phone.addTextChangedListener(textWatcher);

		mDlg = new SyCustomDialog(mActivity);
		mDlg.setWidthRatio(0.85f);
		mDlg.setContentView(v);
		mDlg.show();
		// The dialog is not cancelable, so it closes only through the cancel or OK button.
		mDlg.setCancelable(false);

	}

	/**
	 * Does nothing for null input or once the dialog is dismissed; otherwise it expects showFeiPei
	 * to have run, since the static fields are set there.
	 */
	public static void updateUnreadChatNum(SyUserInfo userInfo) {

		if (userInfo == null) {
			return;
		}
		mUserInfo = userInfo;
		if (edt_search == null) {
			return;
		}
		edt_search.setText(mUserInfo.getName());

		edt_name.setText(mUserInfo.getName());
		edt_phone.setText(mUserInfo.getPhone());

	}

	@Override
	public void onClick(View v) {

		if (v == btn_cancle) {
			mDlg.dismissWithAnimation();
			clearViews();
		} else if (v == edt_search) {
			ShouLouYuanSearchActivty.search(mActivity,
					REQUEST_CODE_SHOULOUYUAN, mHouseId);
		} else if (v == btn_ok) {

			// OK does nothing until a user has been supplied and a demand id was given.
			if (mUserInfo != null && mDemandId != null) {

				FenPei();
				mDlg.dismissWithAnimation();
				clearViews();

			}

		}

	}

	/**
	 * Nulling these makes updateUnreadChatNum stop at its edt_search check.
	 */
	private static void clearViews() {
		edt_search = null;
		edt_name = null;
		edt_phone = null;
	}

	/**
	 * 分配售楼员
	 */
	private void FenPei() {

		// The request sends the demand id as "id" and the chosen user's id as "uId", and a waiting
		// toast appears before the call.
		ApiInputParams mParams = new ApiInputParams();

		mParams.put("id", mDemandId);
		mParams.put("uId", mUserInfo.getId());

		UiHelper.showToast(mActivity, "正在为您分配，请耐心等待...");

		OpenApi.getAllotSalesManJson(mParams, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn apiReturn) {

				// Only status code 1 counts as success; any other result tells the user it failed.
				if (apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					UiHelper.showToast(mActivity, "分配成功!", R.drawable.ok);
					// 发送 分配B端售楼员成功 广播
					BrokerBroadcast.broadcastFenPeiShouLouYuanSccess();
				} else {
					UiHelper.showToast(mActivity, "分配失败!");
				}

			}

		});

	}

}
