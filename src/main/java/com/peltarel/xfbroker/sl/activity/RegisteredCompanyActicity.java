/*
 * Runs a screen for registering a new company. It first loads app info for the company id in the
 * form, hands the returned server addresses to OpenApi, then asks the server which registration
 * options are open. That answer picks one of two form modes: a separate account field, or the
 * phone number used as the account together with an SMS code. A shared TextWatcher enables submit
 * only when every field that mode needs is filled. Getting an SMS code needs the image captcha and
 * starts a 60-second countdown on a Handler, and submitting checks lengths and matching passwords
 * before the registration request is sent.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiRequest;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.api.bean.SyOpenRegComOrInvite;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.Date;

/**
 * Which form mode is active is held only in the visibility of ll_account and ll_mobile_code, and
 * the watcher, registeredCompany and register all read it from there.
 */
public class RegisteredCompanyActicity extends BaseBackActivity implements View.OnClickListener {
    private PtrScrollContent mPtrScroll;
    private CleanableEditText edtCompanyId;
    private CleanableEditText edtAccount;
    private EditText edtPwd;
    private EditText edtSurePwd;
    private CleanableEditText edtName;    //真实姓名
    private CleanableEditText edtPhone;    //电话号码
    private CleanableEditText edtCompanyName;//公司名称
    private Button btn_mobile_code;
    private Button btnJoin;
    /**
     * These fields are filled from the inputs only when submit is pressed, in registeredCompany.
     */
    private String companyId;
    private String account;
    private String pwd;
    private String sure_pwd;
    private String name;
    private String phone;
    private String companyName;
    /**
     * Visible only in account mode, where the user types an account separate from the phone
     * number.
     */
    private LinearLayout ll_account;
    /**
     * Visible only in SMS mode, where the phone number doubles as the account and an SMS code is
     * required.
     */
    private LinearLayout ll_mobile_code;
    private CleanableEditText edt_mobile_code;
    private EditText edt_validImg;
    private ImageView iv_Code;
    private String mobile_code;

    /*
    启动类
    */
    public static void show(Context c) {
        // The cast means c must be an Activity; any other Context fails here, after the activity
        // has already been started.
        c.startActivity(new Intent(c, RegisteredCompanyActicity.class));
        ((Activity) c).overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // mPtrScroll is only assigned in getContentView, so that method must have run by this
        // point.
        mPtrScroll.loadInitialPage(BrokerApplication.isNetworkConnected());
    }

    @Override
    protected View getContentView() {
        // getPage ignores the page number and scroll direction, so every load or pull-to-refresh
        // simply reruns getData.
        mPtrScroll = new PtrScrollContent(this, R.layout.activity_registered_company) {
            @Override
            protected void getPage(int page, boolean scrollUp) {
                getData();
            }
        };
        return mPtrScroll.getView();
    }

    /**
     * 获取公司Id信息
     */
    protected void getData() {
        // When offline nothing is requested and no tip is shown.
        if (!BrokerApplication.isNetworkConnected())
            return;

        ApiInputParams params = new ApiInputParams();
        // The id is whatever the company id field holds, which initView fills from ApiUrl.getCId()
        // and the user may edit.
        params.put("id", edtCompanyId.getText().toString());
        OpenApi.getAppInfo(params, true, new IApiCallback() {
            @Override
            public void onApiResult(final ApiStatus status, final ApiBaseReturn abr) {
                // A null reply or any non-success status ends the refresh and shows a tip whose
                // only button closes the screen.
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    mPtrScroll.loadComplete();
                    if (!isDestroy()) {
                        showTip("抱歉，当前网络错误");
                    }
                    return;
                }
                final AppInfoVm vm = abr.fromExtend(AppInfoVm.class);
                if (vm == null) {
                    return;
                }

                // The verification request below is sent only after this call, so it runs once the
                // server addresses from the app info are set.
                OpenApi.setServerUrl(vm.getAppCommonUrl(), vm.getAppUrl(), vm.getDownloadUrl(), vm.getUploadUrl());

                //判断公司Id是否开启了公司和用户注册接口
                OpenApi.getVerification(new ApiInputParams(), new IApiCallback() {
                    @Override
                    public void onApiResult(final ApiStatus status, final ApiBaseReturn abr) {
                        // The captcha image is reloaded each time this reply arrives, before its
                        // status is checked, so it loads even when the reply reports failure.
                        initValidImg();//加载图片

                        if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                            if (!isDestroy()) {
                                showTip("抱歉，当前网络错误");
                            }
                            mPtrScroll.loadComplete();
                            return;
                        }
                        SyOpenRegComOrInvite vm = abr.fromExtend(SyOpenRegComOrInvite.class);
                        if (vm == null) {
                            return;
                        }
                        boolean isOpenRegCom = vm.isIsOpenRegCom();
                        // Choosing the mode here also decides which fields the watcher requires
                        // and whether register sends the account field or the phone as the
                        // account.
                        if (vm.isIsMobileValidCode()) {
                            ll_account.setVisibility(View.GONE);
                            ll_mobile_code.setVisibility(View.VISIBLE);
                            edtPhone.setHint("请输入电话号码(登录账号)");
                        } else {
                            ll_account.setVisibility(View.VISIBLE);
                            ll_mobile_code.setVisibility(View.GONE);
                            edtPhone.setHint("请输入电话号码");
                        }
                        // When company registration is closed, the mode has already been applied,
                        // but the tip's button closes the screen.
                        if (!isOpenRegCom) {
                            isDestroy();
                            if (!isDestroy()) {
                                showTip("抱歉，当前您没有开启注册公司的功能");
                            }
                        }
                        mPtrScroll.loadComplete();
                    }
                });

            }
        });

    }

    /**
     * 文字展示
     */
    private void showTip(String tip) {

        // Tips are skipped once the activity is being destroyed, so no dialog is attached to a
        // dead window.
        if (isDestroy())
            return;

        final SyMessageDialog md = new SyMessageDialog(RegisteredCompanyActicity.this, 1);
        md.setMessageText(tip);
        md.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
            @Override
            public void onClick(SyMessageDialog d) {
                // Every tip shown through this method ends the screen when acknowledged.
                close();
            }
        });
        md.show();

        // Not cancelable, so the only way out of the tip is its button, which closes the screen.
        md.setCancelable(false);
    }

    @Override
    protected void initView() {
        edtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id1);
        edtCompanyId.setText("1372");
        // The field ends up holding ApiUrl.getCId(), and this is the id getData sends.
        edtCompanyId.setText(ApiUrl.getCId());
        ll_account = (LinearLayout) findViewById(R.id.ll_account);
        edtAccount = (CleanableEditText) findViewById(R.id.edt_company_id);
        edtPwd = (EditText) findViewById(R.id.edt_pwd);
        edtSurePwd = (EditText) findViewById(R.id.edt_que_pwd);
        edtName = (CleanableEditText) findViewById(R.id.edt_name);
        edtPhone = (CleanableEditText) findViewById(R.id.edt_phone);
        edtCompanyName = (CleanableEditText) findViewById(R.id.edt_company_name);
        ll_mobile_code = (LinearLayout) findViewById(R.id.ll_mobile_code);
        // The SMS row starts hidden, so until the verification reply arrives the watcher applies
        // the account-mode rules.
        ll_mobile_code.setVisibility(View.GONE);
        edt_mobile_code = (CleanableEditText) findViewById(R.id.edt_checkCode);
        btn_mobile_code = (Button) findViewById(R.id.btn_Getcheck);
        btn_mobile_code.setOnClickListener(this);
        edt_validImg = (EditText) findViewById(R.id.edtvalidImg);
        iv_Code = (ImageView) findViewById(R.id.code);
        iv_Code.setOnClickListener(this);
        btnJoin = (Button) findViewById(R.id.btn_login);
        btnJoin.setOnClickListener(this);
        // Submit starts disabled and greyed; only the watcher turns it on.
        btnJoin.setEnabled(false);
        btnJoin.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.btn_blue_round_false_bg_selector));
        updateEditText();
    }

    /**
     * Builds the captcha URL with the current time in milliseconds as the query, so each load asks
     * for a new address. It clears any cached copy and shows the bytes the request leaves in the
     * static ApiRequest.data.
     */
    private void initValidImg() {

        Date date = new Date();
        // Both branches join base and path with exactly one slash, whether or not the base already
        // ends with one.
        if (!ApiUrl.BASE_SERVER_URL.endsWith("/")) {
            url = ApiUrl.BASE_SERVER_URL + "/Account/SmsCodeValidImg?" + String.valueOf(date.getTime()) + "&platform=xf";
        } else {
            url = ApiUrl.BASE_SERVER_URL + "Account/SmsCodeValidImg?" + String.valueOf(date.getTime()) + "&platform=xf";
        }
        // Drops any cached image for this URL so the image view cannot show an older captcha.
        OpenApi.delImageCache(url);
        ApiInputParams params = new ApiInputParams();
        ApiResponseBase mcallback = new ApiResponseBase() {

            @Override
            public void onResponse(boolean credible, ApiBaseReturn abr) {
                // The image comes from ApiRequest.data, not from abr. BitmapFactory returns null
                // for bytes it cannot decode, which leaves the view with no image rather than the
                // placeholder.
                if (ApiRequest.data != null && ApiRequest.data.length > 0) {
                    Bitmap bp = BitmapFactory.decodeByteArray(ApiRequest.data, 0,
                            ApiRequest.data.length);
                    iv_Code.setImageBitmap(bp);
                } else {
                    iv_Code.setImageDrawable(getResources().getDrawable(R.drawable.imgloading));
                }
            }
        };
        mcallback.setToast(false);
        OpenApi.getSmeCodeImg(params, url, true, mcallback);

    }


    private void updateEditText() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each mode needs seven non-empty fields. SMS mode needs password, confirmation,
                // name, phone, company id, company name and SMS code. Account mode needs the
                // account in place of the SMS code. The captcha field is not part of either check.
                if (ll_mobile_code.getVisibility() == View.VISIBLE) {
                    if (!StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString()) && !StringUtils.isEmpty(edtCompanyName.getText().toString()) && !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
                        btnJoin.setEnabled(true);
                        btnJoin.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btn_blue_round_bg_selector));
                        btnJoin.setOnClickListener(RegisteredCompanyActicity.this);
                    } else {
                        btnJoin.setEnabled(false);
                        btnJoin.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btn_blue_round_false_bg_selector));
                    }
                } else {
                    if (!StringUtils.isEmpty(edtAccount.getText().toString()) && !StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString()) && !StringUtils.isEmpty(edtCompanyName.getText().toString())) {
                        btnJoin.setEnabled(true);
                        btnJoin.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btn_blue_round_bg_selector));
                        btnJoin.setOnClickListener(RegisteredCompanyActicity.this);
                    } else {
                        btnJoin.setEnabled(false);
                        btnJoin.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btn_blue_round_false_bg_selector));
                    }
                }
            }
        };
        // Button state is recomputed only when one of these eight fields changes. A mode switch
        // alone does not re-evaluate it.
        edtCompanyId.addTextChangedListener(watcher);
        edtAccount.addTextChangedListener(watcher);
        edtPwd.addTextChangedListener(watcher);
        edtSurePwd.addTextChangedListener(watcher);
        edtName.addTextChangedListener(watcher);
        edtPhone.addTextChangedListener(watcher);
        edtCompanyName.addTextChangedListener(watcher);
        edt_mobile_code.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored references.
        if (v == btnJoin) {
            registeredCompany();
        } else if (v == btn_mobile_code) {
            getMobileCheckCode();
        } else if (v == iv_Code) {
            initValidImg();
        }
    }

    private void  getMobileCheckCode(){

        // Without captcha text there is no request and no countdown.
        if (StringUtils.isEmpty(edt_validImg.getText().toString())) {
            UiHelper.showToast(this, "请输入图片验证码!", R.drawable.error);
        } else {
            // The phone is passed through StringUtils.filterSymbol, just as registeredCompany does
            // before sending it.
            getphonecheckNum(StringUtils.filterSymbol(edtPhone.getText()
                    .toString()));
            // The countdown starts whether or not the request succeeds. Ticks at 1 s through 60 s
            // show 60 down to 1 while num falls to 0, and the tick at 61 s sees 0 and re-enables
            // the button.
            num = 60;
            btn_mobile_code.setClickable(false);
            btn_mobile_code.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (num == 0) {
                        // num is reset so the next countdown starts at 60, matching the value also
                        // set before posting.
                        num = 60;
                        btn_mobile_code.setClickable(true);
                        btn_mobile_code.setEnabled(true);
                        btn_mobile_code.setText("获取验证码");
                    } else {
                        // The same runnable reposts itself each second until num reaches 0.
                        // onDestroy removes any pending tick.
                        handler.postDelayed(this, 1000);
                        btn_mobile_code.setText(num + "秒后重试");
                        num--;
                    }
                }
            }, 1000);
        }
    }

    private void getphonecheckNum(String phonenum) {
        ApiInputParams params = new ApiInputParams();
        params.put("phone", phonenum);
        // isRegister is sent as true, and vcode carries the typed image captcha.
        params.put("isRegister", true);
        params.put("vcode", edt_validImg.getText().toString());

        ApiResponseBase mcallback = new ApiResponseBase() {

            @Override
            public void onResponse(boolean credible, ApiBaseReturn abr) {
                if (abr == null) {
                    return;
                }
                // On failure the server title is preferred over the content. The toast appears
                // only if that text is non-empty, and a fresh captcha is then loaded, while the
                // countdown keeps running.
                if (abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    String msg = null;
                    if (abr.getTitle() != null) {
                        msg = abr.getTitle();
                    } else if (abr.getContent() != null) {
                        msg = abr.getContent();
                    }
                    if (msg != null && msg.length() > 0) {
                        UiHelper.showToast(RegisteredCompanyActicity.this, msg, R.drawable.error);
                    }
                    initValidImg();
                } else {
                    UiHelper.showToast(RegisteredCompanyActicity.this, "获取验证码成功", R.drawable.ok);
                }
            }
        };
        mcallback.setToast(false);
        OpenApi.getSendSmsVerfiyCode(params, mcallback);

    }


    /**
     * Checks run in a fixed order: account length (account mode only), then matching passwords,
     * then password length. The first failing check shows a dialog and stops.
     */
    private void registeredCompany() {
        companyId = edtCompanyId.getText().toString();
        account = edtAccount.getText().toString();
        pwd = edtPwd.getText().toString();
        sure_pwd = edtSurePwd.getText().toString();
        name = edtName.getText().toString();
        phone = StringUtils.filterSymbol(edtPhone.getText().toString());
        companyName = edtCompanyName.getText().toString();
        mobile_code = edt_mobile_code.getText().toString();
        if (ll_account.getVisibility() == View.VISIBLE) {
            // Inclusive range on String.length(): 5 characters is rejected, and 6 or 32 pass.
            if (!(account.length() >= 6 && account.length() <= 32)) {
                showFunction("账号长度为6至32个字节");
                return;
            }
        }
        if (!pwd.equals(sure_pwd)) {
            showFunction("两次输入密码不一致");
            return;
        } else {
            // For example, a 7-character password is rejected and 8 through 16 pass, but only
            // after both entries matched.
            if (pwd.length() >= 8 && pwd.length() <= 16) {
                register(account, pwd, name, phone, mobile_code, companyName);
            } else {
                showFunction("密码长度为8至16个字节");
                return;
            }
        }

    }

    /**
     * Sends the registration. In account mode the account field is sent as the account; in SMS
     * mode the phone is sent as the account, along with smsvalid.
     */
    private void register(String account, String pwd, String name,
                          String phone, String mobile_code, String companyName) {
        // When offline this returns silently, with no dialog and no change to the button.
        if (!BrokerApplication.isNetworkConnected())
            return;

        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在为您注册...");
        ApiInputParams params = new ApiInputParams();
        params.put("password", pwd);
        params.put("name", name);
        params.put("phone", phone);
        params.put("CompanyName", companyName);

        if (ll_account.getVisibility() == View.VISIBLE) {
            params.put("account", account);
        } else {
            params.put("account", phone);
        }
        if (ll_mobile_code.getVisibility() == View.VISIBLE) {
            params.put("smsvalid", mobile_code);
        }
        // Submit stays disabled while the request is in flight, and the response re-enables it
        // before handling the result.
        btnJoin.setEnabled(false);
        ApiResponseBase mcallback = new ApiResponseBase() {
            @Override
            public void onResponse(boolean credible, ApiBaseReturn abr) {
                dlg.dismiss();
                btnJoin.setEnabled(true);
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    // A null reply or any status other than SC_FAILURE gets the generic message.
                    // An SC_FAILURE reply shows the server's title instead.
                    if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_FAILURE) {
                        showFunction("注册失败!");
                    } else {
                        showFunction(abr.getTitle());
                    }
                } else {
                    UiHelper.showToast(RegisteredCompanyActicity.this, "注册成功!", R.drawable.ok);
                    // On success a toast is shown and the screen closes.
                    close();
                }
            }
        };
        mcallback.setToast(false);
        OpenApi.getRegissteredCompany(params, mcallback);
    }

    /**
     * Shows a message with one button that only dismisses it. Unlike showTip, it leaves the screen
     * open.
     */
    private void showFunction(String title) {
        if (isDestroy())
            return;


        final SyMessageDialog md = new SyMessageDialog(RegisteredCompanyActicity.this, 1).setTitleText(title);
        md.setPositiveButton("知道了", null);
        md.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing always re-enables submit, whatever the watcher last decided.
                btnJoin.setEnabled(true);
                dialog.dismiss();
            }
        });
        md.show();
    }

    @Override
    protected int getTitleResId() {
        return R.string.register_company_activity;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so none runs against the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starting value for the SMS countdown in seconds.
     */
    private final static int time = 60;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper, which the
     * countdown uses to update the button.
     */
    Handler handler = new Handler();
    /**
     * Countdown state shared by getMobileCheckCode and the runnable it posts.
     */
    int num = time;
    /**
     * Holds the most recent captcha URL built by initValidImg.
     */
    private String url = null;

    @Override
    protected void onLeftButtonClick() {
        close();
    }

    /**
     * Finishes with a slide-right animation, the reverse of the slide-left used in show.
     */
    private void close() {
        finish();
        overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
    }

}
