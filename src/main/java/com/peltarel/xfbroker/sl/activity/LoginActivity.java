/*
 * The login screen of the broker app. onCreate builds the views, restores the last company id and
 * account from BrokerConfig, registers a receiver for the login broadcast, starts an update check,
 * fetches the operation-guide URL and requests a batch of runtime permissions. The login button
 * sends the company id, the account and an MD5 hash of the password to BrokerApplication.login,
 * then disables the inputs. The receiver either opens XbMainActivity or re-enables the form and
 * shows warnings. A second back press within two seconds ends the process.
 */
package com.peltarel.xfbroker.sl.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyOpenRegComOrInvite;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.UpgradeManager2;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.Crypto;
import com.peltarel.xfbroker.util.StringUtils;
import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;

/**
 * Implements OnPermissionCallback so PermissionHelper can report results here. Only the
 * explanation callback does any work; the other callbacks are empty.
 */
public class LoginActivity extends Activity implements OnPermissionCallback {

    private CleanableEditText mEdtCompanyId;
    private CleanableEditText mEdtAccount;
    private EditText mEdtPwd;
    private Button mBtnLogin;
    private ImageView mIvLogo;

    private LinearLayout mLlHint;
    private ProgressBar mPbLoading;
    private TextView mTvHint;
    private Button mBtnOffline;
    private RadioGroup mTabGroup;

    /**
     * Kept so unregistBroadcast can remove it. Setting it to null afterwards makes a second call,
     * from back-exit and then onDestroy, do nothing.
     */
    private BroadcastReceiver mReceiver;

    /**
     * The callback of the latest request that stored itself here; onDestroy cancels it and drops
     * the reference.
     */
    private ApiResponseBase mLastCb;

    private TextView tv_register;
    private TextView tv_forget;
    private TextView tv_join;
    private TextView tv_ZhiYi;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * is always more than 2000 ms later, so it only shows the toast.
     */
    private long exitTime = 0;

    /**
     * Opens the login screen from any context. FLAG_ACTIVITY_CLEAR_TOP finishes the activities
     * above an existing LoginActivity in the task instead of stacking a new one on top of them.
     */
    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // 下边是关于权限问题的
    private static final String SINGLE_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    /**
     * Requested as a batch by EasyPermission in onCreate. The PermissionHelper path also uses this
     * list to work out which permissions were declined.
     */
    private static final String[] MULTI_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            // 地理位置信息
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,

            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,

            Manifest.permission.READ_CONTACTS,
            Manifest.permission.SYSTEM_ALERT_WINDOW,//弹窗权限
            Manifest.permission.REQUEST_INSTALL_PACKAGES,//安装未知应用
    };

    /**
     * Created only in requestPermissions; the explanation dialog's Request button relies on it.
     */
    private PermissionHelper permissionHelper;
    /**
     * Chooses between SINGLE_PERMISSION and MULTI_PERMISSIONS in requestPermissions and in the
     * explanation callback; defaults to false.
     */
    private boolean isSingle;
    private String[] neededPermission;

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    /**
     * In multi mode it recomputes the declined permissions from MULTI_PERMISSIONS and joins them
     * one per line for the message. In single mode it explains only the named permission.
     */
    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        if (!isSingle) {
            neededPermission = PermissionHelper.declinedPermissions(this, MULTI_PERMISSIONS);
            // The argument is only the builder's starting capacity, not a limit on the text.
            StringBuilder builder = new StringBuilder(neededPermission.length);
            if (neededPermission.length > 0) {
                for (String permission : neededPermission) {
                    builder.append(permission).append("\n");
                }
            }
            // The dialog is the shared builder field, so it is shown only if it is not already on
            // screen. This avoids a second show call while the first is up.
            AlertDialog alertDialog = getAlertDialog(neededPermission, builder.toString());
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            getAlertDialog(permissionName).show();
        }
    }

    /**
     * One AlertDialog shared by both getAlertDialog overloads. Each call replaces its
     * positive-button listener and its message, so the most recent permission set is the one
     * requested.
     */
    private AlertDialog builder;

    /**
     * Reuses the shared dialog and points its Request button at the given permissions.
     */
    public AlertDialog getAlertDialog(final String[] permission, String textPermission) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this).setTitle("Permission Needs Explanation").create();
        }
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        builder.setMessage("Permissions need explanation (" + textPermission + ")");
        return builder;
    }

    /**
     * Single-permission form of the method above; it changes the same shared dialog.
     */
    public AlertDialog getAlertDialog(final String permission) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this).setTitle("Permission Needs Explanation").create();
        }
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        builder.setMessage("Permission need explanation (" + permission + ")");
        return builder;
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must run first, because hideHint and the receiver use the views that initView looks up.
        initView();
        hideHint();
        // Registered before the user can press login, so the result broadcast has a receiver.
        registBroadcast();

        checkUpdate();
        // Fetches the operation-guide URL in the background. The guide link does nothing until
        // this response has stored a URL.
        Save();

        // Asks for every permission in the list. The results come back through
        // onRequestPermissionsResult below.
        EasyPermission.build().requestPermission(this, MULTI_PERMISSIONS);

    }

    /**
     * Forwards permission results to EasyPermissionHelper so the request started in onCreate can
     * finish.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds the PermissionHelper and requests one or all permissions depending on isSingle,
     * without forcing acceptance.
     */
    private void requestPermissions() {
        permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper.setForceAccepting(false).request(isSingle ? SINGLE_PERMISSION : MULTI_PERMISSIONS);
    }

    /**
     * Removes the login receiver and cancels any pending request callback held in mLastCb.
     */
    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();

        if (mLastCb != null) {
            mLastCb.cancel();
            mLastCb = null;
        }
    }

    private void initView() {

        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        // An empty name from ApiUrl is shown as an empty string.
        tv_name.setText(StringUtils.isEmpty(ApiUrl.getFLBName()) ? "" : ApiUrl.getFLBName());

        TextView tv_CodeName = (TextView) findViewById(R.id.tv_CodeName);
        // The view is hidden, but it keeps a listener that opens GB_FLB_YanZhengActivity and
        // closes this screen.
        tv_CodeName.setVisibility(View.GONE);
        tv_CodeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GB_FLB_YanZhengActivity.show(LoginActivity.this);
                finish();
            }
        });

        mIvLogo = (ImageView) findViewById(R.id.iv_logo);

        mEdtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id);        //点击文本框的那个小叉自动清除的

        mEdtCompanyId.setText("1372");

        // This value replaces the one set just above. A saved last company, restored further down,
        // replaces it again.
        mEdtCompanyId.setText(ApiUrl.getCId());


        mEdtAccount = (CleanableEditText) findViewById(R.id.edt_username);  //输入账户输入框
        mEdtPwd = (EditText) findViewById(R.id.edt_pwd);                    //输入密码输入框
        mBtnLogin = (Button) findViewById(R.id.btn_login);                  //登录按钮
        mLlHint = (LinearLayout) findViewById(R.id.ll_hint);               //提示信息区域
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mTvHint.setVisibility(View.GONE);
        mBtnOffline = (Button) findViewById(R.id.btn_offline);              //离线网络登录按钮

        tv_register = findViewById(R.id.tv_register);                       //注册
        tv_forget = findViewById(R.id.tv_forgetpassword);                   //忘记密码

        tv_join = findViewById(R.id.tv_jion);
        Spannable tv_register_spanText = new SpannableString(tv_join.getText());

        // Colours the characters at indexes 7 to 10 (the end index 11 is exclusive). The join text
        // must be at least 11 characters long, or setSpan throws.
        tv_register_spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#208dff")), 7, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_join.setText(tv_register_spanText);
        // The join link starts hidden; getJoinOrRegisterPermission only ever hides it.
        tv_join.setVisibility(View.GONE);
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisteredCompanyActicity.show(LoginActivity.this);
            }
        });

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.show(LoginActivity.this);
            }
        });

        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.show(LoginActivity.this);
            }
        });

        tv_ZhiYi = findViewById(R.id.tv_ZhiYi);

        tv_ZhiYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until Save() has stored a URL. Null, empty and the literal text
                // "null" are all ignored.
                if (url != null && !url.equals("null") && !url.isEmpty()) {
                    // Drops the last character of the download server URL before appending url. A
                    // base of length n contributes only its first n-1 characters.
                    String url1 = ApiUrl.FILE_DOWNLOAD_SERVER_URL.substring(0, ApiUrl.FILE_DOWNLOAD_SERVER_URL.length() - 1) + url;
                    FileDisplayActivity.show(LoginActivity.this, url1, "操作指引");
                }
            }
        });

        // Replaces the listener set on tv_join earlier; both open RegisteredCompanyActicity.
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisteredCompanyActicity.show(LoginActivity.this);

            }
        });

        // Reads the three fields at click time, so the text that is passed on is what is on
        // screen.
        mBtnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String companyId = mEdtCompanyId.getText().toString();
                String account = mEdtAccount.getText().toString();
                String pwd = mEdtPwd.getText().toString();
                login(companyId, account, pwd);
            }
        });

        // Opens the main screen directly, without calling login.
        mBtnOffline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoMainActivity();
            }
        });


        // Each of the three watchers runs the same check. Login is enabled only while company id,
        // account and password are all non-empty, so editing any field updates the button.
        mEdtCompanyId.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String companyId = mEdtCompanyId.getText().toString();
                String account = mEdtAccount.getText().toString();
                String pwd = mEdtPwd.getText().toString();
                mBtnLogin.setEnabled(!(StringUtils.isEmpty(companyId) || StringUtils.isEmpty(account) || StringUtils.isEmpty(pwd)));
            }

        });

        mEdtAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String companyId = mEdtCompanyId.getText().toString();
                String account = mEdtAccount.getText().toString();
                String pwd = mEdtPwd.getText().toString();
                mBtnLogin.setEnabled(!(StringUtils.isEmpty(companyId) || StringUtils.isEmpty(account) || StringUtils.isEmpty(pwd)));
            }

        });

        mEdtPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String companyId = mEdtCompanyId.getText().toString();
                String account = mEdtAccount.getText().toString();
                String pwd = mEdtPwd.getText().toString();
                mBtnLogin.setEnabled(!(StringUtils.isEmpty(companyId) || StringUtils.isEmpty(account) || StringUtils.isEmpty(pwd)));
            }

        });

        // The keyboard's Go action acts as a login click, but only when the button is enabled.
        // Returning false lets the default editor handling continue.
        mEdtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (mBtnLogin.isEnabled()) {
                        mBtnLogin.performClick();
                    }
                }
                return false;
            }
        });

        //上次登录后的数据会在输入框中显示
        AppInfoVm lastCompany = BrokerConfig.getInstance().getLastCompany();
        if (lastCompany != null) {
            // setText fires the text watchers, so the login button state is worked out again after
            // the saved values are restored.
            mEdtCompanyId.setText(lastCompany.getId());
        }

        SyBroker lastBroker = BrokerConfig.getInstance().getLastBroker();
        if (lastBroker != null) {
            mEdtAccount.setText(lastBroker.getAccount());
        }

        // Runs last, after tv_join and tv_register have been looked up and given listeners.
        getJoinOrRegisterPermission();
    }

    /**
     * Decides whether the join and register links are shown. With no network the join link is
     * hidden and no request is made.
     */
    private void getJoinOrRegisterPermission() {

        if (!BrokerApplication.isNetworkConnected()) {
            tv_join.setVisibility(View.GONE);
            return;
        }

        ApiInputParams params = new ApiInputParams();
        // The callback is also stored in mLastCb, so onDestroy can cancel it.
        OpenApi.getVerification(params, mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {

                // On a failed call the links keep their current visibility.
                if (!success) {
                    return;
                }

                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyOpenRegComOrInvite syOpenRegComOrInvite = abr.fromExtend(SyOpenRegComOrInvite.class);
                    // A success with no payload hides the join link and leaves the register link
                    // alone.
                    if (syOpenRegComOrInvite == null) {
                        tv_join.setVisibility(View.GONE);
                        return;
                    }
                    boolean isOpenRegCom = syOpenRegComOrInvite.isIsOpenRegCom();
                    boolean isOpenFreejoin = syOpenRegComOrInvite.isOpenFreejoin();
                    if (!isOpenRegCom) {
                        tv_join.setVisibility(View.GONE);
                    }
                    // The register link is shown only when free joining is open.
                    if (isOpenFreejoin) {
                        tv_register.setVisibility(View.VISIBLE);
                    } else {
                        tv_register.setVisibility(View.GONE);
                    }

                } else {
                    tv_join.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles the result of a login attempt sent on ACTION_LOGIN.
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getBoolean returns false when the key is missing, so a broadcast without a
                // success flag takes the failure branch.
                Boolean isSuccess = intent.getExtras().getBoolean(BrokerBroadcast.BUNDLE_SUCCESS);
                if (isSuccess != null && isSuccess) {
                    gotoMainActivity();
                } else {
                    hideHint();
                    // Undoes the disabling done in login, so the user can edit the form and try
                    // again.
                    mEdtCompanyId.setEnabled(true);
                    mEdtAccount.setEnabled(true);
                    mEdtPwd.setEnabled(true);
                    mBtnLogin.setEnabled(true);

                    boolean isAuto = intent.getExtras().getBoolean(BrokerBroadcast.BUNDLE_AUTO);
                    String message = intent.getExtras().getString(BrokerBroadcast.BUNDLE_MESSAGE);

                    // The warning dialog appears only for a login that was not automatic.
                    if (!isAuto) {
                        SyDialogHelper.showWarningDlg(LoginActivity.this, message, null, "好的");
                    }

                    // Also tries the retrial dialog from the same message, whether or not the
                    // warning was shown.
                    showChangePasswordDlg(message);
                }
            }
        };

        BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_LOGIN, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Expects a message of the form "title|detail". The pipe is escaped because split takes a
     * regular expression. For "A|B" the dialog title is "A" and the body text is "B". A null
     * message, or one without a second part, throws inside the try block.
     */
    private void showChangePasswordDlg(String message) {
        try {
            String[] msg = message.split("\\|");

            View view = getLayoutInflater().inflate(R.layout.minjie_login_tishi, null);
            // Converts 10 dp to pixels for the custom view's padding.
            int padding = LocalDisplay.dp2px(10);
            view.setPadding(padding, padding, padding, padding);

            TextView tv_msg = view.findViewById(R.id.tv_msg);
            if (msg != null && msg.length > 0) {
                tv_msg.setText(msg[1]);
            }

            if (msg != null) {
                message = msg[0];
            }

            // Kept in the dlg field. The positive button opens Register_RetrialActivity, and the
            // negative button just closes the dialog.
            dlg = new SyMessageDialog(this, 0);
            dlg.setWidthRatio(0.65f);
            dlg.setTitleText(message).setCustomView(view).setNegativeButton("返回", null).setPositiveButton("重新审核", new SyMessageDialog.OnClickListener() {
                @Override
                public void onClick(SyMessageDialog dialog) {
                    Register_RetrialActivity.show(LoginActivity.this);
                }
            });

            dlg.show();
        } catch (Exception e) { // 消息格式不符时不显示对话框
        }

    }

    /**
     * Finishing this activity means back from the main screen does not return to login.
     */
    private void gotoMainActivity() {
        startActivity(new Intent(this, XbMainActivity.class));
        finish();
    }

    /**
     * Only the MD5 hash of the password is passed on. The form stays disabled until the login
     * receiver re-enables it on failure.
     */
    private void login(String companyId, String account, String pwd) {
        BrokerApplication.login(companyId, account, Crypto.getMD5(pwd), false);
        mEdtCompanyId.setEnabled(false);
        mEdtAccount.setEnabled(false);
        mEdtPwd.setEnabled(false);
        mBtnLogin.setEnabled(false);
        // The loading hint is skipped when the company id field is exactly "1005" or "1031".
        if (!mEdtCompanyId.getText().toString().equals("1005") && !mEdtCompanyId.getText().toString().equals("1031")) {
            showLoading();
        }
    }

    /**
     * Shows the spinner with the standard login hint in comment-text colour.
     */
    private void showLoading() {
        mLlHint.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mTvHint.setText(R.string.login_hint);
        mTvHint.setTextColor(getResources().getColor(R.color.comment_text_color));
    }

    /**
     * Shows a hint in red with the spinner hidden.
     */
    private void showHint(String hint) {
        mLlHint.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mTvHint.setText(hint);
        mTvHint.setTextColor(getResources().getColor(R.color.app_red));
    }

    /**
     * INVISIBLE, not GONE, so the hint area keeps its space and the layout does not shift.
     */
    private void hideHint() {
        mLlHint.setVisibility(View.INVISIBLE);
    }

    /**
     * Back must be pressed twice within 2000 ms to quit. For example, with exitTime 0 a press at
     * 10000 shows the toast and stores 10000; a press at 11500 is only 1500 ms later, so the app
     * exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 两秒内再次按返回键才退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                UiHelper.showToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                unregistBroadcast();
                finish();
                // Ends the whole process after finishing this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkUpdate() {
        UpgradeManager2.checkUpdate(this, false);
    }

    /**
     * Shows a message dialog whose single button dismisses it; 700 is the value given to
     * withDuration.
     */
    protected void showTip(String text) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);

        dialogBuilder
                .withMessage(text)
                .withMessageColor("#208dff")
                .withDialogColor("#ffffff")
                .withDuration(700)
                .withButton2Text("确定")
                .withButton2TextColor("#ffffff")
                .withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
                .isCancelableOnTouchOutside(false)
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .show();
    }

    private SyMessageDialog dlg;
    /**
     * Set by Save() from a successful response, and read by the guide link's click handler.
     */
    private String url;

    /**
     * Fetches the operation guide. On a success status it stores the response's extend string in
     * url; any other result leaves url unchanged, which is null at first.
     */
    private void Save() {
        OpenApi.GetAppOperatioGuide(new ApiInputParams(), true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    url = abr.getExtend();
                }
            }
        });
    }

}
