/*
 * Collects a customer phone number, checks it against landline and mobile patterns, then opens the
 * QR scanner and posts the phone with the scanned content to the server, showing the outcome in a
 * dialog. The phone field cannot be typed into. Tapping it opens a search screen, and the user
 * picked there fills the field through onActivityResult. The number is captured when Next passes
 * validation and read again when the scan result arrives, so the posted number is the validated
 * one.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.gongban.activity.CaptureActivity;
import com.peltarel.xfbroker.gongban.activity.SaoMaKanFangSearchActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SaoMaKanFangActivity extends BaseActivity {
	private CleanableEditText etPhone;
	private Button btnNext;
	/**
	 * Set on each Next click; the scan-result branch posts this value rather than the field's
	 * current text.
	 */
	private String phone;
	/**
	 * The search screen uses request code 2, and onActivityResult tells the two flows apart by
	 * these values.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private PtrScrollContent mPtrScroll;
	private View mView;
	
	public static void show(Context context){
		context.startActivity(new Intent(context, SaoMaKanFangActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		setTitle(R.string.saomakanfang);
		mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		etPhone=(CleanableEditText) findViewById(R.id.edt_search);
		// Not focusable, so there is no keyboard input; the field is filled only from the search
		// screen's result.
		etPhone.setFocusable(false);
		btnNext=(Button) findViewById(R.id.btn_ok);
		etPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SaoMaKanFangSearchActivity.search(SaoMaKanFangActivity.this, 2);
			}
		});
		
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone=etPhone.getText().toString();
				Log.i("TAG", phone);
				// An empty field stops here with a prompt, before either pattern is tried.
				if (phone.equals("")) {
					UiHelper.showToast(SaoMaKanFangActivity.this, "请输入电话号码");
				}
				else {
					 // Landline form: an optional area code (0 plus two or three digits, then a
					 // dash), a seven- or eight-digit local number whose first digit is 2 to 9,
					 // and an optional dash with up to four extension digits. So 0 plus three
					 // digits, a dash and eight digits starting with 2 matches.
					 String regex = "^(0[0-9]{2,3}\\-)?([2-9][0-9]{6,7})(\\-[0-9]{1,4})?$";
			            Pattern p = Pattern.compile(regex);
			            Matcher m = p.matcher(phone);
			            
			            // Mobile form: exactly eleven digits, a leading 1 and a second digit of 3,
			            // 4, 5, 7 or 8. So an 11-digit number starting 13 passes, while one
			            // starting 12 fails both patterns.
			            String regex1 = "(^[1][34578][0-9]{9}$)";
			            Pattern p1 = Pattern.compile(regex1);
			            Matcher m1 = p1.matcher(phone);
			            // Both patterns are anchored, so find succeeds only on the whole string;
			            // the number is rejected only when neither matches.
			            if (!m.find()&&!m1.find()) {
			            	UiHelper.showToast(SaoMaKanFangActivity.this, "电话号码格式不正确");
						}
			            else {
			            	Intent intent = new Intent();
			            	intent.setClass(SaoMaKanFangActivity.this, CaptureActivity.class);
			            	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			            	startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
						}
				}
			}
		});
	}

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        if(requestCode==SCANNIN_GREQUEST_CODE){
            if(resultCode== Activity.RESULT_OK){
                Bundle bundle = data.getExtras();
                    //二维码内容
                    String Q = bundle.getString("result");
                    ApiInputParams params =new ApiInputParams();
                    params.put("Tel", phone);
                    params.put("Q", Q);
                    	ApiResponseBase mApiResopnse =new ApiResponseBase() {
						@Override
						public void onResponse(boolean isSuccess,
								ApiBaseReturn result) {
							// The status code alone decides success; isSuccess is not read, and a
							// null result counts as failure.
							if (result != null
									&& result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
								SyDialogHelper.showSuccessDlg(SaoMaKanFangActivity.this,"推荐成功",null,"确定");
							} else {
								SyDialogHelper.showErrorDlg(SaoMaKanFangActivity.this,"推荐失败",null,"确定");
							}
							
						}
					};
					mApiResopnse.setToast(false);
                    OpenApi.postSouYeSao(params, mApiResopnse );
            }
        }
        else if(requestCode == 2 )
        {
            if(resultCode == Activity.RESULT_OK){
                //扫码客户爬客的返回值
                Bundle bundle = data.getExtras();
                Object obj = bundle.get("SyUserInfo");
                // A missing extra or a value of any other type leaves the field unchanged.
                if(obj != null && obj instanceof SyUserInfo){
                	SyUserInfo user = (SyUserInfo) obj;

                	// The filled number is not checked here; validation runs on the next Next
                	// click.
                	etPhone.setText(user.getPhone());
                }
            }
        }
    }
	@Override
	protected int getContentResId() {
		return R.layout.sao_ma_kan_fang_activity;
	}

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_saomakanfang;
    }

}
