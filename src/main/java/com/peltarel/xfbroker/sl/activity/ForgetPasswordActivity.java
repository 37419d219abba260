/*
 * Runs the forgot-password screen, where the user enters a phone number, a picture code and an SMS
 * code, and opens ResetPasswordActivity once the server accepts the SMS code. Tapping the get-code
 * button checks the inputs, looks up server addresses from the company id and then asks for an
 * SMS. While a 60-second countdown runs, tracked in num and driven by the shared Handler, the
 * button stays disabled. The picture code loads when the view is set up, on tap, and after a
 * failed send. A receiver registered in onCreate and removed in onDestroy closes the screen when a
 * reset succeeds.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiRequest;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.ResetPasswordActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.Date;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseBackActivity implements View.OnClickListener {
	
	private CleanableEditText mEdtAccountphone;
	private CleanableEditText edt_checkCode;
	private Button btn_next;
	/**
	 * Runs both the one-second re-enable check and the countdown ticks; onDestroy drops every
	 * pending callback, so no tick touches views after the screen is gone.
	 */
	Handler handler = new Handler();
	/**
	 * Seconds left in the SMS countdown; 0 means the get-code button may be re-enabled.
	 */
	int num = 0;
	private Button btn_Getcheck;
	private CleanableEditText edt_company;
	private TextView tv_hint;
	private ImageView iv_Code;
	private EditText edt_validImg;
	private String url = null;//图形验证码的url
	
	/**
	 * Value num is set to after an SMS is sent successfully.
	 */
	private static final int time = 60;// 秒
	
	private BroadcastReceiver mReceiver;

	/**
	 * The context must be an Activity, because it is cast to one for the slide-in transition.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, ForgetPasswordActivity.class));
		((Activity) context).overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registBroadcast();
	}
	
	@Override
	protected void onDestroy() {
		unregistBroadcast();
		handler.removeCallbacksAndMessages(null);
		
		super.onDestroy();
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_forgetpassword;
	}

	@Override
	protected int getTitleResId() {
		return R.string.forgetpassword;
	}
	
	

	@Override
	protected void initView() {
		edt_company = (CleanableEditText) findViewById(R.id.edt_company);
		// Prefilled company id; getphonecheckNum sends it as the id for the app-info lookup.
		edt_company.setText(ApiUrl.getCId());
		
		mEdtAccountphone = (CleanableEditText) findViewById(R.id.edt_phone);
		edt_checkCode = (CleanableEditText) findViewById(R.id.edt_checkCode);
		btn_next = (Button) findViewById(R.id.btn_login);
		// Stays disabled until the watcher sees phone, SMS code and picture code all non-empty.
		btn_next.setEnabled(false);
		btn_Getcheck = (Button) findViewById(R.id.btn_Getcheck);
		btn_Getcheck.setOnClickListener(this);
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		
		edt_validImg = (EditText)findViewById(R.id.edtvalidImg);
		iv_Code = (ImageView)findViewById(R.id.code);
		iv_Code.setOnClickListener(this);
		//初始化
		initValidImg();
		// One watcher is shared by three fields, so editing any of them re-checks all three; the
		// company field is not watched.
		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!StringUtils.isEmpty(mEdtAccountphone.getText().toString()) && !StringUtils.isEmpty(edt_checkCode.getText().toString()) &&!StringUtils.isEmpty(edt_validImg.getText().toString()) ) {
					btn_next.setEnabled(true);
					btn_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_bg_selector));
					// The click listener for the next button is attached only here, the first time
					// all three fields are filled.
					btn_next.setOnClickListener(ForgetPasswordActivity.this);
				} else {
					btn_next.setEnabled(false);
					btn_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_false_bg_selector));
				}
			}
		};
		mEdtAccountphone.addTextChangedListener(textWatcher);
		edt_checkCode.addTextChangedListener(textWatcher);
		edt_validImg.addTextChangedListener(textWatcher);
		
	}

	/**
	 * 发送验证码
	 */
	private void getCheckCode() {
		// filterSymbol is applied here and again in checkSmsCode, so sending, checking and
		// ResetPasswordActivity all use the same number.
		String phone = StringUtils.filterSymbol(mEdtAccountphone.getText().toString());
		// The picture code is checked before the phone number, so an empty picture code is
		// reported even when the number is also invalid.
		if(StringUtils.isEmpty(edt_validImg.getText().toString())){
			UiHelper.showToast(ForgetPasswordActivity.this, "请输入图片验证码!", R.drawable.error);
			return;
		}
		if (StringUtils.istruePhoneNum(phone)) {
			tv_hint.setVisibility(View.GONE);
			getphonecheckNum(phone);
			// Disabled at once so repeated taps do not send more requests while the reply is
			// pending.
			btn_Getcheck.setClickable(false);
			btn_Getcheck.setEnabled(false);

			// This one-second check re-enables the button only when num is 0, so after a
			// failed send a new request can be made after a second, but not while the countdown
			// is still running.
			handler.postDelayed(new Runnable() {
				public void run() {
					// num is 0 whenever no countdown is running, because the countdown leaves it
					// at 0 when it ends.
					if (num == 0) {
						btn_Getcheck.setClickable(true);
						btn_Getcheck.setEnabled(true);
						btn_Getcheck.setText("获取验证码");
						return;
					} else {
						// The countdown re-enables the button when it ends.
					}
				}
			}, 1000);
		}else {
			UiHelper.showToast(ForgetPasswordActivity.this, "请输入正确的手机号码!", R.drawable.error);
			
		}
	}
	
	
	
	

	/**
	 * 获取验证码
	 * 
	 * @param phoneNum
	 */
	private void getphonecheckNum(final String phoneNum) {
		UiHelper.showToast(ForgetPasswordActivity.this, "正在获取...");
		//设置公办id
		ApiInputParams input = new ApiInputParams();
		input.put("id", edt_company.getText().toString());
		// Two requests in sequence: app info for the company id supplies the server addresses, and
		// only then is the SMS requested.
		OpenApi.getAppInfo(input, false, new IApiCallback() {

			@Override
			public void onApiResult(ApiStatus status, ApiBaseReturn apiReturn) {
				if (apiReturn != null) {
					if (apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						AppInfoVm appInfoVm = apiReturn.fromExtend(AppInfoVm.class);
						if (appInfoVm != null) {
							// Server addresses are switched before the SMS call, so that call goes
							// to the servers returned for this company.
							OpenApi.setServerUrl(appInfoVm.getAppCommonUrl(),appInfoVm.getAppUrl(),appInfoVm.getDownloadUrl(),appInfoVm.getUploadUrl());
							
							ApiInputParams input1 = new ApiInputParams();
							input1.put("phone", phoneNum);
							input1.put("vcode", edt_validImg.getText().toString());
							OpenApi.getSendSmsVerfiyCode(input1, new ApiResponseBase(false) {

								@Override
								public void onResponse(boolean status, ApiBaseReturn apiReturn) {
									if (apiReturn != null) {
										if (apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
											// Countdown trace: num becomes 60, the first tick one
											// second later shows "60秒后重试" and leaves 59, the tick
											// at 60 s shows 1 and leaves 0, and the tick at 61 s
											// re-enables the button.
											num = time;
											btn_Getcheck.setClickable(false);
											btn_Getcheck.setEnabled(false);
											handler.postDelayed(new Runnable() {
												public void run() {
													if (num == 0) {
														btn_Getcheck.setClickable(true);
														btn_Getcheck.setEnabled(true);
														btn_Getcheck.setText("获取验证码");
														return;
													} else {
														// The runnable reposts itself before updating the
														// text, so it keeps ticking until it sees num at 0.
														handler.postDelayed(this, 1000);
														btn_Getcheck.setText(num + "秒后重试");
														num--;
													}
												}
											}, 1000);
											UiHelper.showToast(ForgetPasswordActivity.this, "获取验证码成功", R.drawable.ok);
										} else {
											// The title is preferred over the content; if both are
											// null or empty, no toast is shown.
											String msg = null;
											if (apiReturn.getTitle() != null) {
												msg = apiReturn.getTitle();
											} else if (apiReturn.getContent() != null) {
												msg = apiReturn.getContent();
											}
											if (msg != null && msg.length() > 0) {
												UiHelper.showToast(ForgetPasswordActivity.this, msg, R.drawable.error);
											}
											// Loads a new picture code so the user can enter a
											// fresh one before retrying.
											initValidImg();
										}
									}
								}
							});
						}
					}
				} else {
					// Only a null app-info reply shows this toast; a non-success status or an
					// empty AppInfoVm ends without a message.
					UiHelper.showToast(ForgetPasswordActivity.this, "获取验证码失败", R.drawable.error);
				}
			}
		});
	}

	/**
	 * 验证短信验证码
	 */
	private void checkSmsCode() {
		UiHelper.showToast(ForgetPasswordActivity.this, "正在验证...");
		// Disabled while the check is pending so it is not sent twice.
		btn_next.setEnabled(false);
		ApiInputParams input = new ApiInputParams();
		
		input.put("phone", StringUtils.filterSymbol(mEdtAccountphone.getText().toString()));//手机号
		input.put("ValPhoneCode", edt_checkCode.getText().toString());//验证号
		OpenApi.checkSmsVerfiyCode(input, new IApiCallback() {

			@Override
			public void onApiResult(ApiStatus status, ApiBaseReturn apiReturn) {
				// Re-enabled on every reply, including a null one, so the user can retry.
				btn_next.setEnabled(true);
				if (apiReturn != null) {
					if (apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						tv_hint.setVisibility(View.GONE);
						// The same filtered phone number and the raw SMS code are passed to the
						// reset screen.
						ResetPasswordActivity.show(ForgetPasswordActivity.this, StringUtils.filterSymbol(mEdtAccountphone.getText().toString()), edt_checkCode.getText().toString());
					} else {
						String msg = null;
						if (apiReturn.getTitle() != null) {
							msg = apiReturn.getTitle();
						} 
						// Only the title is shown; when it is null, the hint becomes visible with
						// no text.
						tv_hint.setVisibility(View.VISIBLE);
						tv_hint.setText(msg);
					}
				}
			}
		});
	}
	
	//标记随机数(可以用时间)
	private void initValidImg() {
		Date now = new Date();
		// Adds a slash only when the base URL lacks one; the current time in milliseconds makes
		// each image URL distinct.
		if(!ApiUrl.BASE_SERVER_URL.endsWith("/")){
			url = ApiUrl.BASE_SERVER_URL+"/Account/SmsCodeValidImg?"+String.valueOf(now.getTime())+"&platform=xf";
		}else{
			url = ApiUrl.BASE_SERVER_URL+"Account/SmsCodeValidImg?"+String.valueOf(now.getTime())+"&platform=xf";
			}
		// Removes any cached image stored under this URL before it is requested.
		OpenApi.delImageCache(url);
		// 请求参数
		ApiInputParams input = new ApiInputParams();
		ApiResponseBase callback = new ApiResponseBase() {
			@Override
			public void onResponse(boolean status, ApiBaseReturn apiReturn) {
				// The image bytes are read from the static ApiRequest.data, not from apiReturn;
				// when it is null or empty, the loading placeholder is shown instead.
				if (ApiRequest.data != null && ApiRequest.data.length > 0) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(ApiRequest.data, 0, ApiRequest.data.length);
					iv_Code.setImageBitmap(bitmap);
				} else {
					iv_Code.setImageDrawable(getResources().getDrawable(R.drawable.imgloading));
				}
			}
		};
		callback.setToast(false);
		OpenApi.getSmeCodeImg(input, url,true,callback);
	}

	
	@Override
	public void onClick(View v) {
		// btn_next only reaches here after the watcher has attached this listener.
		if (v == btn_next) {
			checkSmsCode();
		} else if (v == btn_Getcheck) {
			getCheckCode();
		} else if (v== iv_Code) {
			//获取验证码
			initValidImg();
		}
	}
	
	/**
	 * 注册广播
	 */
	private void registBroadcast() {
		//初始化广播
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Closes this screen when a reset succeeds, so it does not remain behind the reset
				// screen.
				if (BrokerBroadcast.ACTION_RESET_PASSWORD_SUCCESS.equals(action)) {
					close();
				}
			}
		};
		String[] actions = new String[]{
				BrokerBroadcast.ACTION_RESET_PASSWORD_SUCCESS
		};
		BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);
	}
	/**
	 * 注销广播
	 */
	private void unregistBroadcast() {
		// Guards against a receiver that was never created.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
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
	 * Back key and title-bar button both end here, sliding out to the right as the reverse of the
	 * transition used in show.
	 */
	private void close() {
		finish();
		overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
	}
	

}
