/*
 * Lets a user set a new password after phone verification. The phone number and SMS code arrive as
 * extras and are shown in fields that cannot take focus, while the account, new password and
 * confirmation are typed. One TextWatcher on all five fields enables the reset button only when
 * every field is non-empty and both passwords match. Doreset checks the password format and sends
 * the MD5 of the password, with account, phone and code, to OpenApi.resetPassword. On success it
 * broadcasts the reset and closes with a slide-right animation.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.Crypto;
import com.peltarel.xfbroker.util.StringUtils;

public class ResetPasswordActivity extends BaseBackActivity implements View.OnClickListener {

	private CleanableEditText edt_account; // 经纪人账号
	private CleanableEditText edt_password; // 密码
	private CleanableEditText edt_sure_password; // 确认密码
	private CleanableEditText edt_phone; // 电话号码
	private CleanableEditText edt_code; // 电话验证码
	private Button btn_reset;
	private TextView tv_hint; // 两次密码不同时的提示
	private String phone;
	private String code;

	/** 密码找回界面 */
	public static void show(Context context, String phone, String code) {
		Intent intent = new Intent(context, ResetPasswordActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("ValPhoneCode", code);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// phone and code must be set before initView runs, because it copies them into the locked
		// fields.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("ValPhoneCode");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {

		edt_account = (CleanableEditText)findViewById(R.id.edt_account);
		edt_password = (CleanableEditText)findViewById(R.id.edt_pwd);
		edt_sure_password = (CleanableEditText)findViewById(R.id.edt_confirmpwd);
		edt_phone = (CleanableEditText)findViewById(R.id.edt_phone);
		edt_code = (CleanableEditText)findViewById(R.id.edt_smsvalid);
		tv_hint = (TextView)findViewById(R.id.tv_hint);
		btn_reset = (Button)findViewById(R.id.btn_reset);
		// Starts disabled; only the watcher below enables it.
		btn_reset.setEnabled(false);
		// Phone and code cannot take focus, so they keep the values passed from the verification
		// step.
		edt_phone.setFocusable(false);
		edt_phone.setText(phone);
		edt_code.setFocusable(false);
		edt_code.setText(code);

		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// All five fields must be non-empty. If any is empty the button is disabled and
				// tv_hint keeps whatever visibility it had.
				if (!StringUtils.isEmpty(edt_account.getText().toString()) && !StringUtils.isEmpty(edt_password.getText().toString())
						&& // 密碼与确认密码不为空
						!StringUtils.isEmpty(edt_sure_password.getText().toString()) && !StringUtils.isEmpty(edt_phone.getText().toString())
						&& // 电话不为空
						!StringUtils.isEmpty(edt_code.getText().toString())) {// 验证码不为空
					// Example: "abc12345" against "abc1234" shows the mismatch hint and disables
					// the button; making them equal hides the hint and enables it.
					if (edt_password.getText().toString().equals(edt_sure_password.getText().toString())) {
						btn_reset.setEnabled(true);

						btn_reset.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_bg_selector));
						// The click listener is attached only here, the first time the form
						// becomes valid, and is set again on each later valid change.
						btn_reset.setOnClickListener(ResetPasswordActivity.this);
						tv_hint.setVisibility(View.GONE);

					} else {
						tv_hint.setVisibility(View.VISIBLE);
						btn_reset.setEnabled(false);
						btn_reset.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_false_bg_selector));
					}
				} else {
					btn_reset.setEnabled(false);
					btn_reset.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_false_bg_selector));
				}
			}
		};
		edt_account.addTextChangedListener(textWatcher);
		edt_password.addTextChangedListener(textWatcher);
		edt_sure_password.addTextChangedListener(textWatcher);
		edt_phone.addTextChangedListener(textWatcher);
		edt_code.addTextChangedListener(textWatcher);
	}

	private void Doreset() {

		String accountString = edt_account.getText().toString();
		String password = edt_password.getText().toString();

		// Only the MD5 digest of the password is sent, not the typed text.
		String codeString = Crypto.getMD5(password);
		String phoneString = edt_phone.getText().toString();
		String ValPhoneCodeString = edt_code.getText().toString();
		// The format is checked by StringUtils.istruePwd at click time; on failure the toast below
		// is shown and no request is made.
		if (StringUtils.istruePwd(edt_password.getText().toString())) {

			// Disabled while the request runs to block repeat submissions, and re-enabled in the
			// callback whatever the outcome.
			btn_reset.setEnabled(false);

			ApiInputParams params = new ApiInputParams();
			params.put("account", accountString);
			params.put("password", codeString);
			params.put("phone", phoneString);
			params.put("ValPhoneCode", ValPhoneCodeString);
			OpenApi.resetPassword(params, new IApiCallback() {

				@Override
				public void onApiResult(ApiStatus status, ApiBaseReturn result) {

					btn_reset.setEnabled(true);
					// A null result shows no message; the button simply becomes usable again.
					if (result != null) {

						if (result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							UiHelper.showToast(ResetPasswordActivity.this, "重置密码成功", R.drawable.ok);
							BrokerBroadcast.broadcastResetPasswordSccess();
							close();
						} else {
							String str = null;
							// The title is preferred over the content; a missing or empty message
							// shows no toast.
							if (result.getTitle() != null) {
								str = result.getTitle();
							} else if (result.getContent() != null) {
								str = result.getContent();
							}

							if (str != null && str.length() > 0) {
								UiHelper.showToast(ResetPasswordActivity.this, str, R.drawable.error);
							}
						}
					}

				}
			});
		} else {
			UiHelper.showToast(this, "密码为8-16为数字与字母组合", R.drawable.error);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btn_reset) {
			Doreset();
		}
	}

	@Override
	public void onBackPressed() {
		close();
	}

	@Override
	protected void onLeftButtonClick() {
		close();
	}

	/**
	 * The back key, the left title button and a successful reset all leave through here, so the
	 * exit animation is the same in each case.
	 */
	private void close() {
		finish();
		overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_reset_password_reason;
	}

	@Override
	protected int getTitleResId() {
		return R.string.resert_password;
	}

}
