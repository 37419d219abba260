/*
 * Runs a registration screen where the user signs up either as an individual (mode 0) or as an
 * organisation (mode 3). It collects text fields, up to five uploaded photos, a region and an
 * industry, then hands everything to AddHeTongActivity instead of submitting the registration
 * itself. When the pull-to-refresh content asks for a page, getData fetches app info for the
 * company id and installs the server addresses. It then asks which checks are switched on (invite
 * code, SMS code) and shows or hides ll_code, ll_mobile_code and ll_account to match. Each photo
 * tap sets imgNum and opens a picker; onActivityResult then routes the chosen file through
 * uploadPersonCard and uploadPhoto, which store the returned server path in id0 to id4.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiRequest;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm1;
import com.peltarel.api.bean.SyOpenRegComOrInvite;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.PhotoSelectorView;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.AddRegionalSelection;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener for every view registered with this, and
 * UiHelper.TakePhotoListener so the camera target file is recorded in onBeforeTakePhoto before the
 * camera result comes back to onActivityResult.
 */
public class RegisterActivity extends BaseBackActivity implements View.OnClickListener, UiHelper.TakePhotoListener {
    private GuangBoTask gjTask;
    private ApiResponseBase mLastApiResponseBase;
    private Button btnRegister;
    private Button btn_mobile_code;    //发送手机验证码
    private CleanableEditText edt_mobile_code;    //手机验证码输入
    private LinearLayout ll_mobile_code;
    /**
     * Public static copy of zhuce, refreshed on every register tap before choosing between
     * registerJG and register1; being static, the last mode outlives this instance and can be read
     * without one.
     */
    public static int ZHUCE = 0;
    /**
     * Set to true by getData when the invite-code check is on and false when it is off.
     */
    private boolean isZhuCe = true;
    private CleanableEditText edtAccount;
    private EditText edtPwd, edtSurePwd;
    private CleanableEditText edtName;
    private CleanableEditText edtPhone;
    private CleanableEditText edtCompanyId, edtCode;
    private LinearLayout ll_account, ll_code, ll_zc_lxrName, ll_zc_lxrNamePhone, ll_zc_frName, ll_zc_fx, ll_register_gs;
    private TextView register_tv_ht, edt_sshq;
    private EditText edtQuYu;
    private CleanableEditText edt_sfz, edt_yhkh, edt_yhss, edt_yhmc, edt_tuijianren, edt_zc_lxr, edt_zc_lxrPhone, edt_zc_frName;
    private LinearLayout ll_hangye, ll_zc_tuijianren, zc_ll_mj, zc_ll_mj1;
    private CleanableEditText mEdtCompanyId;
    private RadioButton btnJR, btnZC;
    private TextView tv_zc_geren;
    private TextView tv_zc_zhongjie;
    private RadioGroup lp_rg;
    private TextView login_zc_tv;
    private ImageView register_iv1;
    private ImageView register_iv2;
    private ImageView register_iv3;
    private ImageView register_iv4;
    private ImageView register_ivfx;
    private ImageView rb_male;
    private TextView v_img2, v_img3, tv_zc_zhName, v_zc_yhkName, v_zc_yhkh;
    private LinearLayout ll_jgname, ll_glIdcard;
    private CleanableEditText edt_jgname;
    private CleanableEditText edt_glIdcard;
    private String mobile_code;
    /**
     * Static agreement-tick state that rb_male flips between 0 and 1; because it is static it
     * keeps its value across new instances of this screen for as long as the process lives.
     */
    private static int isChek;//是否勾选同意用户协议

    private TextView imgName_tv1, imgName_tv2, imgName_tv3, imgName_tv4;

    /**
     * 登陆账号
     */
    private String account;
    /**
     * 密码
     */
    private String pwd;
    /**
     * 确认密码
     */
    private String sure_pwd;
    /**
     * 真实姓名
     */
    private String name;
    /**
     * 手机号或电话号
     */
    private String phone;
    /**
     * 机构邀请码
     */
    private String code;

    private String companyId;

    private EditText edt_validImg;
    private ImageView iv_Code;
    /**
     * Static company id written by show(Context, String) and compared in getData with fixed ids to
     * hide rows. show(Context) leaves it untouched, so an earlier value carries over until one of
     * the mode switches sets it to null.
     */
    private static String id = "";
    /**
     * Server-side paths of uploaded photos, indexed like imgNum: id0 to id3 belong to register_iv1
     * to register_iv4, and id4 belongs to register_ivfx. Each stays null until an upload for that
     * slot succeeds.
     */
    private String id0;
    private String id1;
    private String id2;
    private String id3;
    private String id4;
    /**
     * Local files picked for the same five slots. After a successful upload the thumbnail is drawn
     * from these files, not from the compressed copy that was actually sent.
     */
    private File file0;
    private File file1;
    private File file2;
    private File file3;
    private File file4;
    private Bitmap bitmap;
    /**
     * isThumb and hdFile are filled by onBeforeTakePhoto and decide, in onActivityResult, whether
     * the camera result is read from the returned Intent or from hdFile.
     */
    private boolean isThumb;
    private File hdFile;

    private boolean toast;

    Handler handler = new Handler();
    /**
     * Seconds left in the SMS resend countdown; it is reset to time (60) both when a countdown
     * starts and when it finishes.
     */
    int num = 60;
    private static final int time = 60;
    private SyMessageDialog dlg;

    private String url = null;
    private PtrScrollContent mPtrScroll;
    private boolean isTuiJian = true;
    private boolean isTuPian = true;

    /**
     * Photo slot the next picked image belongs to: 0 to 3 for register_iv1 to register_iv4, 4 for
     * register_ivfx. uploadPersonCard and uploadPhoto's response both read it.
     */
    private int imgNum;
    /**
     * Industry options built by getZC from the server's key/value map and handed to
     * CommonDictSelectActivity2 when edt_sshq is tapped.
     */
    private List<SyDictVm1> Type = new ArrayList<>();
    private Map<String, String> map = new TreeMap<>();

    /**
     * 广播
     */
    private BroadcastReceiver mReceiver;
    private List<SyCityVm> cityList = new ArrayList<>();

    /**
     * Parallel picker data filled by ShowArea: options1Items[i] is a top-level name,
     * options2Items[i] lists its second-level names, and options3Items[i][j] lists the areas under
     * second-level entry j.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<SySecondAreaVm> CityList = new ArrayList<>();
    private SyCityVm selectCityVm;
    private SySecondAreaVm selectSecondAreaVm;
    private SyAreaVm selectAreaVm;
    /**
     * Sheng and Shi keep the text of the first and second picker columns and are passed on to
     * AddHeTongActivity.
     */
    private String Sheng = "";   //省级
    private String Shi = "";     //市级
    private LinearLayout rootView;
    private PhotoSelectorView psView;
    /**
     * Gates the photo-slot taps; onActivityResult and uploadPersonCard set it back to true.
     */
    private boolean IsOnCk = true;

    /**
     * Registration mode chosen by the header tabs: 0 for an individual (setGeRenView), 3 for an
     * organisation (setJiGouView).
     */
    private int zhuce = 0; //工作模式

    /**
     * Starts the screen without changing the static id, then plays the slide-in animation; the
     * context must be an Activity because of the cast.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
    }

    /**
     * Same as show(Context), but first stores companyId in the static id that getData later reads.
     */
    public static void show(Context context, String companyId) {
        id = companyId;
        context.startActivity(new Intent(context, RegisterActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
    }

    /**
     * Called before the camera opens so the result handler knows whether a thumbnail is expected
     * and which full-size file the camera should have written.
     */
    @Override
    public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
        this.isThumb = isThumb;
        this.hdFile = hdFile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mPtrScroll is assigned only in getContentView, so that must have run by the time
        // loadInitialPage is called. The industry list (getZC) loads independently of getData, and
        // the broadcast receiver registered here is removed in onDestroy.
        super.onCreate(savedInstanceState);
        mPtrScroll.loadInitialPage(BrokerApplication.isNetworkConnected());
        getZC();
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected int getTitlebarResId() {
        // Returns the mode-selection header layout, which holds the individual/organisation tabs
        // and the rg_register_titlebar group.
        return R.layout.zc_select_activity;    //工作模式选择界面
    }

    @Override
    protected View getContentView() {
        // Wraps the form layout in a pull-to-refresh container whose page requests are forwarded
        // to getData with the same page id and cache flag.
        mPtrScroll = new PtrScrollContent(this, R.layout.activity_register2) {
            @Override
            protected void getPage(int pageId, boolean needCache) {
                RegisterActivity.this.getData(pageId, needCache);
            }
        };

        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        // mEdtCompanyId and edtCompanyId are bound to the same view (edt_company_id1), so the
        // setText below with ApiUrl.getCId() replaces the text set here.
        mEdtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id1);
        mEdtCompanyId.setText("1372");
        btnJR = findViewById(R.id.btn_jrgs);
        btnZC = findViewById(R.id.btn_zcgs);
        lp_rg = findViewById(R.id.rg_register_titlebar);
        ll_register_gs = findViewById(R.id.ll_register_gs);
        zc_ll_mj = findViewById(R.id.zc_ll_mj);
        zc_ll_mj1 = findViewById(R.id.zc_ll_mj1);
        login_zc_tv = findViewById(R.id.login_zc_tv);
        register_iv1 = findViewById(R.id.register_iv1); //注册身份证照片上传ID
        edt_tuijianren = findViewById(R.id.edt_tuijianren);
        ll_hangye = findViewById(R.id.ll_hangye);
        ll_zc_tuijianren = findViewById(R.id.ll_zc_tuijianren);
        ll_zc_lxrName = findViewById(R.id.ll_zc_lxrName);
        ll_zc_lxrNamePhone = findViewById(R.id.ll_zc_lxrNamePhone);
        ll_zc_frName = findViewById(R.id.ll_zc_frName);
        ll_zc_fx = findViewById(R.id.ll_zc_fx);
        edt_zc_lxr = findViewById(R.id.edt_zc_lxr);
        edt_zc_lxrPhone = findViewById(R.id.edt_zc_lxrPhone);
        edt_zc_frName = findViewById(R.id.edt_zc_frName);

        tv_zc_geren = findViewById(R.id.tv_zc_geren);
        tv_zc_geren.setOnClickListener(this);
        tv_zc_zhongjie = findViewById(R.id.tv_zc_zhongjie);
        tv_zc_zhongjie.setOnClickListener(this);
        imgName_tv1 = findViewById(R.id.imgName_tv1);
        imgName_tv2 = findViewById(R.id.imgName_tv2);
        imgName_tv3 = findViewById(R.id.imgName_tv3);
        imgName_tv4 = findViewById(R.id.imgName_tv4);
        v_zc_yhkName = findViewById(R.id.v_zc_yhkName);
        v_zc_yhkh = findViewById(R.id.v_zc_yhkh);
        v_img2 = findViewById(R.id.v_img2);
        v_img3 = findViewById(R.id.v_img3);
        tv_zc_zhName = findViewById(R.id.tv_zc_zhName);
        register_ivfx = findViewById(R.id.register_ivfx);
        register_ivfx.setOnClickListener(this);

        // Each photo tap records its slot in imgNum before opening the picker dialog, because the
        // result comes back later through onActivityResult with no slot information of its own.
        register_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsOnCk) {
                    imgNum = 0;
                    UiHelper.showPhotoActionDlg1(RegisterActivity.this, login_zc_tv, 1, null, RegisterActivity.this);
                }
            }
        });

        register_iv2 = findViewById(R.id.register_iv2);
        register_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsOnCk) {
                    imgNum = 1;
                    UiHelper.showPhotoActionDlg1(RegisterActivity.this, login_zc_tv, 1, null, RegisterActivity.this);
                }
            }
        });
        register_iv3 = findViewById(R.id.register_iv3);
        register_iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsOnCk) {
                    imgNum = 2;
                    UiHelper.showPhotoActionDlg1(RegisterActivity.this, login_zc_tv, 1, null, RegisterActivity.this);
                }
            }
        });
        register_iv4 = findViewById(R.id.register_iv4);
        register_iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsOnCk) {
                    imgNum = 3;
                    UiHelper.showPhotoActionDlg1(RegisterActivity.this, login_zc_tv, 1, null, RegisterActivity.this);
                }
            }
        });
        rb_male = findViewById(R.id.rb_male);
        /** 注册选择框勾选 */
        rb_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increment then modulo 2 flips the value: 0 becomes 1 (ticked image), and 1
                // becomes 2 % 2 = 0 (unticked image).
                isChek++;
                isChek = isChek % 2;
                if (isChek == 1) {
                    rb_male.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.mipmap.login_check_ok));
                } else {
                    rb_male.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.mipmap.login_check_false));
                }
            }
        });

        edtQuYu = findViewById(R.id.edt_area); //区域编辑
        // The area field cannot take focus, so a tap opens the picker instead of the keyboard;
        // each tap builds new region data through AddRegionalSelection.
        edtQuYu.setFocusable(false);
        edtQuYu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRegionalSelection regionalSelection = new AddRegionalSelection();
                ShowArea(regionalSelection.setDate());
            }
        });

        edtCompanyId = findViewById(R.id.edt_company_id1);
        edtCompanyId.setText(ApiUrl.getCId());
        ll_account = findViewById(R.id.ll_account);
        edtAccount = findViewById(R.id.edt_company_id);
        edtPwd = findViewById(R.id.edt_pwd);
        edtSurePwd = findViewById(R.id.edt_que_pwd);
        edtName = (findViewById(R.id.edt_name));
        edtPhone = (findViewById(R.id.edt_phone));
        ll_code = findViewById(R.id.ll_code);
        edtCode = findViewById(R.id.edt_code);
        edt_validImg = findViewById(R.id.edtvalidImg);
        iv_Code = findViewById(R.id.code);
        iv_Code.setOnClickListener(this);
        edt_yhkh = (CleanableEditText) findViewById(R.id.edt_yhkh);
        edt_yhss = (CleanableEditText) findViewById(R.id.edt_yhss);
        edt_yhmc = (CleanableEditText) findViewById(R.id.edt_yhmc);
        ll_mobile_code = findViewById(R.id.ll_mobile_code);
        // The SMS-code row starts hidden; getData shows it only when the server reports that the
        // mobile check is on.
        ll_mobile_code.setVisibility(View.GONE);
        edt_mobile_code = (CleanableEditText) findViewById(R.id.edt_checkCode);        //手机验证码
        btn_mobile_code = (Button) findViewById(R.id.btn_Getcheck);        //发送手机验证码
        btn_mobile_code.setOnClickListener(this);
        btnRegister = (Button) findViewById(R.id.btn_login);
        btnRegister.setOnClickListener(this);
        // The button is disabled here but enabled again further down in initView, so it is active
        // from the start; the text watcher only ever enables it.
        btnRegister.setEnabled(false);
        register_tv_ht = (TextView) findViewById(R.id.register_tv_ht);
        register_tv_ht.setOnClickListener(this);
        edt_sshq = (TextView) findViewById(R.id.edt_sshq);
        edt_sshq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 12 is matched in onActivityResult, which copies the "HunYin" extra
                // back into edt_sshq.
                CommonDictSelectActivity2.select(RegisterActivity.this, 12, edt_sshq.getText().toString(), Type);
            }
        });
        edt_sfz = (CleanableEditText) findViewById(R.id.edt_sfz);
        login_zc_tv.setVisibility(View.GONE);
        zc_ll_mj.setVisibility(View.VISIBLE);
        zc_ll_mj1.setVisibility(View.VISIBLE);

        btnRegister.setEnabled(true);
        // The account row is hidden from the start; edtAccount is still read during validation and
        // passed along, and whether this row is visible is forwarded as a flag.
        ll_account.setVisibility(View.GONE);
        updateEditText();

        //机构注册
        ll_jgname = findViewById(R.id.ll_jgname);
        ll_jgname.setVisibility(View.GONE);
        edt_jgname = (CleanableEditText) findViewById(R.id.edt_jgname);
        ll_glIdcard = findViewById(R.id.ll_glIdcard);
        ll_glIdcard.setVisibility(View.GONE);
        edt_glIdcard = (CleanableEditText) findViewById(R.id.edt_glIdcard);
    }

    /**
     * Builds one shared watcher that checks the required fields on every edit and enables the
     * register button once they are all filled. The required set depends on which of ll_code
     * (invite code) and ll_mobile_code (SMS code) are visible.
     */
    private void updateEditText() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four cases. Both rows visible: the password pair, name, phone, company id,
                // invite code and SMS code are required. Only the invite row visible: the account
                // field replaces the SMS code. Only the SMS row visible: the invite code is
                // dropped. Neither visible: account, password pair, name, phone and company id are
                // required.
                if (ll_code.getVisibility() == View.VISIBLE && ll_mobile_code.getVisibility() == View.VISIBLE) {
                    if (!StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString())
                            && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString())
                            && !StringUtils.isEmpty(edtCode.getText().toString())
                            && !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
                        btnRegister.setEnabled(true);
                        btnRegister.setOnClickListener(RegisterActivity.this);
                    }
                } else if (ll_code.getVisibility() == View.VISIBLE && ll_mobile_code.getVisibility() == View.GONE) {
                    if (!StringUtils.isEmpty(edtAccount.getText().toString()) && !StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString())
                            && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString())
                            && !StringUtils.isEmpty(edtCode.getText().toString())) {
                        btnRegister.setEnabled(true);
                        btnRegister.setOnClickListener(RegisterActivity.this);
                    }
                } else if (ll_code.getVisibility() == View.GONE && ll_mobile_code.getVisibility() == View.VISIBLE) {
                    if (!StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString())
                            && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString())
                            && !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
                        btnRegister.setEnabled(true);
                        btnRegister.setOnClickListener(RegisterActivity.this);
                    }
                } else {
                    if (!StringUtils.isEmpty(edtAccount.getText().toString()) && !StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString())
                            && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString())) {
                        btnRegister.setEnabled(true);
                        btnRegister.setOnClickListener(RegisterActivity.this);
                    }
                }

            }
        };

        // The same watcher instance is attached to all eight inputs, so editing any of them
        // re-runs the full check.
        edtCompanyId.addTextChangedListener(textWatcher);
        edtAccount.addTextChangedListener(textWatcher);
        edtPwd.addTextChangedListener(textWatcher);
        edtSurePwd.addTextChangedListener(textWatcher);
        edtName.addTextChangedListener(textWatcher);
        edtPhone.addTextChangedListener(textWatcher);
        edtCode.addTextChangedListener(textWatcher);
        edt_mobile_code.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from the picker, camera or dictionary screen re-opens the photo taps,
        // whatever the result code.
        IsOnCk = true;
        // Gallery result: the selected files arrive as an ArrayList<File> extra, and only the
        // first one is used. A failed cast or a missing extra is caught and ignored.
        if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD && resultCode == RESULT_OK) {
            // 获取选择的路径
            Bundle bundle = data.getExtras();
            Object imagesPath = bundle.get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            try {
                ArrayList<File> paths = (ArrayList<File>) imagesPath;
                if (paths != null && paths.size() > 0) {
                    uploadPersonCard(paths.get(0));
                }
            } catch (Exception e) {

            }

        } else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD && resultCode == RESULT_OK) {
            // Thumbnail mode: a readable file behind the returned Uri is preferred. Otherwise the
            // "data" bitmap is saved to a new file and uploaded, and if neither exists a failure
            // toast is shown.
            if (isThumb) {
                Uri uri = data.getData();
                if (uri != null) {
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        uploadPersonCard(file);
                        return;
                    }
                }
                Bitmap bitmap = null;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bitmap = (Bitmap) bundle.get("data");
                }
                if (bitmap != null) {
                    try {
                        // Names the saved thumbnail by the current time, for example
                        // Sy1700000000000.jpg; the saved file also replaces hdFile.
                        String fileName = "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        this.hdFile = ImageUtils.saveImage(RegisterActivity.this, fileName, bitmap);
                        uploadPersonCard(hdFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(this, "拍照失败", R.drawable.error);
                    }
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            } else { // 拍照保存成功
                // Full-size mode: the camera was expected to write hdFile, so the upload goes
                // ahead only if that file exists, and the gallery is asked to index it.
                if (hdFile != null && hdFile.exists()) {
                    uploadPersonCard(hdFile);
                    // 通知系统相册刷新
                    ImageUtils.scanPhoto(RegisterActivity.this, hdFile.toString());
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            String HunYin = data.getStringExtra("HunYin");
            edt_sshq.setText(HunYin);
        }
    }

    /**
     * Ignores null, records the file as hdFile, and stores it in the fileN field for the current
     * imgNum before uploading that same file. An imgNum outside 0 to 4 stores and uploads nothing.
     */
    private void uploadPersonCard(File f) {
        IsOnCk = true;
        if (f == null) {
            return;
        }
        hdFile = f;
        isTuPian = false;
        try {
            String images = "" + f;
            switch (imgNum) {
                case 0:
                    file0 = f;
                    uploadPhoto(file0);
                    break;
                case 1:
                    file1 = f;
                    uploadPhoto(file1);
                    break;
                case 2:
                    file2 = f;
                    uploadPhoto(file2);
                    break;
                case 3:
                    file3 = f;
                    uploadPhoto(file3);
                    break;
                case 4:
                    file4 = f;
                    uploadPhoto(file4);
                    break;
            }
        } catch (Exception e) {
            UiHelper.showToast(this, "照片处理失败", R.drawable.error);
        }
    }


    /**
     * 获取服务器接口地址相关信息
     */
    protected void getData(final int pageIndex, boolean needCache) {
        // With no network it returns without calling loadComplete. Otherwise it makes two chained
        // requests, app info and then the verification settings, and the second is sent only after
        // the first succeeds.
        if (!BrokerApplication.isNetworkConnected()) {
            return;
        }

        ApiInputParams params = new ApiInputParams();
        // Uses the company id text (ApiUrl.getCId() after initView) to look up app info.
        params.put("id", edtCompanyId.getText().toString());
        OpenApi.getAppInfo(params, true, new IApiCallback() {
            @Override
            public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
                // On a missing or non-1 status the refresh stops and a non-cancelable dialog
                // appears whose only button closes the screen; the dialog is skipped if the
                // activity is already destroyed.
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    mPtrScroll.loadComplete();
                    if (isDestroy()) {
                        return;
                    }
                    SyMessageDialog dlg = new SyMessageDialog(RegisterActivity.this, 1);
                    dlg.setMessageText("抱歉，当前网络错误");
                    dlg.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
                        @Override
                        public void onClick(SyMessageDialog dialog) {
                            close();
                        }
                    });
                    dlg.show();
                    dlg.setCancelable(false);
                    return;
                }

                AppInfoVm module = abr.fromExtend(AppInfoVm.class);
                if (module == null) {
                    return;
                }
                // Server addresses taken from the app info are installed before getVerification
                // and the captcha request are made.
                OpenApi.setServerUrl(module.getAppCommonUrl(), module.getAppUrl(), module.getDownloadUrl(), module.getUploadUrl());
                final ApiInputParams params = new ApiInputParams();
                OpenApi.getVerification(params, new IApiCallback() {
                    @Override
                    public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
                        // The captcha image is requested first in every outcome, including when
                        // the verification settings cannot be read.
                        initValidImg();

                        if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                            ll_mobile_code.setVisibility(View.GONE);
                        } else {
                            SyOpenRegComOrInvite module = abr.fromExtend(SyOpenRegComOrInvite.class);
                            if (module == null) {
                                return;
                            }
                            //判断机构邀请码是否开启
                            boolean inviteCode = module.isIsOpenInvite();
                            //1.判断假如机构邀请码开启
                            if (inviteCode) {
                                // For these fixed ids the account row is hidden; for any other id
                                // the invite-code row is shown.
                                if ("1036".equals(id) || "1031".equals(id)) {
                                    ll_account.setVisibility(View.GONE);
                                } else {
                                    ll_code.setVisibility(View.VISIBLE);
                                }
                                login_zc_tv.setVisibility(View.VISIBLE);
                                login_zc_tv.setText("注册");
                                isZhuCe = true;
                            } else {
                                if ("1036".equals(id) || "1031".equals(id)) {
                                    ll_account.setVisibility(View.GONE);
                                }
                                lp_rg.setVisibility(View.GONE);
                                login_zc_tv.setVisibility(View.VISIBLE);
                                login_zc_tv.setText("注册");
                                isZhuCe = false;
                            }
                            //2.判断手机验证码是否开启
                            boolean mobileCode = module.isIsMobileValidCode();
                            // When SMS checking is on, the account row is hidden and the SMS row
                            // shown. When it is off, the SMS row is hidden, and the account row is
                            // hidden too for the listed ids.
                            if (mobileCode) {
                                ll_account.setVisibility(View.GONE);
                                ll_mobile_code.setVisibility(View.VISIBLE);
                            } else {
                                if ("1036".equals(id) || "1031".equals(id) || "1000".equals(id)) {
                                    ll_account.setVisibility(View.GONE);
                                }
                                ll_mobile_code.setVisibility(View.GONE);
                            }
                        }
                        mPtrScroll.loadComplete();
                    }
                });
            }
        });
    }

    /**
     * Decodes the picked file, scales it with DrawActivity.compressScale, writes the result to a
     * new file via addSignatureToGallery1 and uploads that file with Dir = 0, showing a loading
     * dialog until the response arrives.
     */
    private void uploadPhoto(File file) {
        if (file == null) {
            return;
        }
        Bitmap bitmapPhoto = BitmapFactory.decodeFile("" + file);
        Bitmap result = DrawActivity.compressScale(bitmapPhoto);
        DrawActivity.setContext(this);
        file = DrawActivity.addSignatureToGallery1(result);
        ApiInputParams params = new ApiInputParams();
        params.put("Dir", 0);

        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传照片，请您稍候!");

        OpenApi.AppUploadRelatedPhoto(params, file, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCached, ApiBaseReturn abr) {
                dlg.dismiss();
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    String[] urls = abr.fromExtend(String[].class);
                    // imgNum is read when the response arrives, not when the upload started. The
                    // first returned path goes into the matching idN, and the local fileN is drawn
                    // into its image view at 350×200.
                    switch (imgNum) {
                        case 0:
                            id0 = urls[0];
                            String result = "" + file0;
                            UiHelper.setImage(file0, register_iv1, 350, 200, null);
                            break;
                        case 1:
                            id1 = urls[0];
                            String result1 = "" + file1;
                            UiHelper.setImage(file1, register_iv2, 350, 200, null);
                            break;
                        case 2:
                            id2 = urls[0];
                            String result2 = "" + file2;
                            UiHelper.setImage(file2, register_iv3, 350, 200, null);
                            break;
                        case 3:
                            id3 = urls[0];
                            String result3 = "" + file3;
                            UiHelper.setImage(file3, register_iv4, 350, 200, null);
                            break;
                        case 4:
                            id4 = urls[0];
                            String result4 = "" + file4;
                            UiHelper.setImage(file4, register_ivfx, 350, 200, null);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 初始化验证码图片
     */
    private void initValidImg() {
        // Builds the captcha URL with the current time in milliseconds as the query, so every
        // request has a distinct URL. For example, a base of "base" gives
        // "base/Account/SmsCodeValidImg?1700000000000&platform=xf".
        Date date = new Date(); //此时date为当前的时间
        // Adds the separating slash only when the base address lacks one, so the path never gets a
        // doubled or missing slash.
        if (!ApiUrl.BASE_SERVER_URL.endsWith("/")) {
            url = ApiUrl.BASE_SERVER_URL + "/Account/SmsCodeValidImg?" + String.valueOf(date.getTime()) + "&platform=xf";
        } else {
            url = ApiUrl.BASE_SERVER_URL + "Account/SmsCodeValidImg?" + String.valueOf(date.getTime()) + "&platform=xf";
        }
        // Removes any cached image for this URL before fetching, so the view shows a new captcha.
        OpenApi.delImageCache(url);
        ApiInputParams params = new ApiInputParams();
        ApiResponseBase apiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCached, ApiBaseReturn abr) {
                // The image bytes are read from the static ApiRequest.data rather than from abr.
                // With no bytes, a loading placeholder is shown instead of a decoded bitmap.
                if (ApiRequest.data == null || ApiRequest.data.length <= 0) {
                    iv_Code.setImageDrawable(getResources().getDrawable(R.drawable.imgloading));
                } else {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(ApiRequest.data, 0, ApiRequest.data.length);
                    iv_Code.setImageBitmap(bitmap);
                }
            }
        };
        // Error toasts are turned off for this request, so a failed captcha fetch shows only the
        // placeholder image.
        apiResponseBase.setToast(false);
        OpenApi.getSmeCodeImg(params, url, true, apiResponseBase);
    }

    /**
     * Individual-mode submit: copies the form into fields, checks it in a fixed order, and on
     * success opens AddHeTongActivity with everything collected. The first failing check shows a
     * dialog and stops.
     */
    protected void register1() {
        toast = true;
        companyId = edtCompanyId.getText().toString();
        account = edtAccount.getText().toString();
        pwd = edtPwd.getText().toString();
        sure_pwd = edtSurePwd.getText().toString();
        name = edtName.getText().toString();
        // The phone number has symbols removed with filterSymbol before it is passed on; the empty
        // check below still reads the raw text.
        phone = StringUtils.filterSymbol(edtPhone.getText().toString());
        code = edtCode.getText().toString(); //机构邀请码
        mobile_code = edt_mobile_code.getText().toString(); //手机验证码

        if (TextUtils.isEmpty(edtName.getText().toString())) {
            showFunction("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            showFunction("请输入电话号码(登录账号)");
            return;
        }
        // The match check runs before the length check, so "abc" and "abd" report a mismatch,
        // while "abc" typed twice reports that the password is too short (3 < 6).
        if (!pwd.equals(sure_pwd)) {
            showFunction("两次输入密码不一致");
            return;
        } else if (pwd.length() < 6) {
            showFunction("密码长度至少为6个字节");
            return;
        }
        //真实姓名
        String name = edtName.getText().toString();
        TextUtils.isEmpty(edt_yhkh.getText().toString());
        // The invite code is required here only while ll_code is shown; organisation mode,
        // which goes to registerJG, skips this check.
        if (ll_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            showFunction("请输入机构邀请码");
            return;
        }

        // Phone is passed both as the account and as the phone argument. Photo ids go in the order
        // id0, id1, id3, id2, followed by the visibility flags of the account, SMS and invite
        // rows, then region, referrer and bank fields.
        AddHeTongActivity.show(RegisterActivity.this, companyId, phone, pwd, name, phone, mobile_code, code, edt_sfz.getText().toString().trim(),
                edt_sshq.getText().toString().trim(), id0, id1, id3, id2, edt_yhkh.getText().toString(), ll_account.getVisibility() == View.VISIBLE, ll_mobile_code.getVisibility() == View.VISIBLE, ll_code.getVisibility() == View.VISIBLE, Sheng, Shi, edt_tuijianren.getText().toString(), edt_yhss.getText().toString(), edt_yhmc.getText().toString());

    }

    /**
     * 机构注册功能
     */

    protected void registerJG() {
        // Organisation-mode submit: checks the organisation name, admin account (phone), password,
        // password match, contact name, contact phone and admin name, in that order. There is no
        // minimum-length check on the password and no invite-code check here.
        toast = true;
        companyId = edtCompanyId.getText().toString();
        account = edtAccount.getText().toString();
        pwd = edtPwd.getText().toString();
        sure_pwd = edtSurePwd.getText().toString();
        name = edtName.getText().toString();
        phone = StringUtils.filterSymbol(edtPhone.getText().toString());
        code = edtCode.getText().toString(); //机构邀请码
        mobile_code = edt_mobile_code.getText().toString(); //手机验证码

        if (TextUtils.isEmpty(edt_jgname.getText().toString())) {
            showFunction("请输入机构名称");
            return;
        }

        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            showFunction("请输入管理人账号");
            return;
        }
        if (TextUtils.isEmpty(edtPwd.getText().toString())) {
            showFunction("请输入登录密码");
            return;
        }
       if (!pwd.equals(sure_pwd)) {
                showFunction("两次输入密码不一致");
                return;
       }
        if (TextUtils.isEmpty(edt_zc_lxr.getText().toString())) {
            showFunction("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(edt_zc_lxrPhone.getText().toString())) {
            showFunction("请输入联系人电话号码");
            return;
        }
        if (TextUtils.isEmpty(edt_zc_frName.getText().toString())) {
            showFunction("请输入管理人姓名");
            return;
        }
        //真实姓名
        String name = edtName.getText().toString();
        // Takes the same leading arguments as register1, then adds the contact name and phone, the
        // admin name, id4 (the extra photo), the organisation name and the admin ID-card number.
        AddHeTongActivity.show(RegisterActivity.this, companyId, phone, pwd, name, phone, mobile_code, code, edt_sfz.getText().toString().trim(),
                edt_sshq.getText().toString().trim(), id0, id1, id3, id2, edt_yhkh.getText().toString(), ll_account.getVisibility() == View.VISIBLE, ll_mobile_code.getVisibility() == View.VISIBLE, ll_code.getVisibility() == View.VISIBLE, Sheng, Shi, edt_tuijianren.getText().toString(), edt_yhss.getText().toString(), edt_yhmc.getText().toString(), edt_zc_lxr.getText().toString(), edt_zc_lxrPhone.getText().toString(), edt_zc_frName.getText().toString(), id4, edt_jgname.getText().toString(), edt_glIdcard.getText().toString());

    }

    /**
     * 弹出提示
     */
    private void showFunction(String message) {
        // Shows message in a one-button dialog unless the activity is destroyed; dismissing the
        // dialog enables the register button again.
        if (isDestroy()) {
            return;
        }
        SyMessageDialog dlg = new SyMessageDialog(this, 1);
        dlg.setTitleText(message);
        dlg.setPositiveButton("知道了", null);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RegisterActivity.this.btnRegister.setEnabled(true);
                dialog.dismiss();
            }
        });
        dlg.show();
    }

    @Override
    public void onClick(View v) {
        if (v == btnRegister) {
            // The mode is copied into the static ZHUCE before dispatch; mode 3 takes the
            // organisation path and every other value takes the individual path.
            ZHUCE = zhuce;
            if (ZHUCE == 3) {
                registerJG();
            } else {
                register1();
            }
        } else if (v == btn_mobile_code) {
            getMobileCheckCode();
        } else if (v == iv_Code) {
            initValidImg();
        } else if (v == register_tv_ht) {
            getXY();
        } else if (v == tv_zc_geren) {
            setGeRenView();
        } else if (v == tv_zc_zhongjie) {
            setJiGouView();
        } else if (v == register_ivfx && IsOnCk) {
            imgNum = 4;
            UiHelper.showPhotoActionDlg1(RegisterActivity.this, register_ivfx, 1, null, RegisterActivity.this);
        }
    }

    private void getMobileCheckCode() {
        // The filtered number is used only for the empty check, and the unfiltered text is what
        // gets sent. An input made only of symbols fails the check and shows a toast.
        String phone = StringUtils.filterSymbol(edtPhone.getText().toString());//手机号码
        if (!StringUtils.isEmpty(phone)) {
            getphonecheckNum(edtPhone.getText().toString());
        } else {
            UiHelper.showToast(this, "请输入正确的手机号码!", R.drawable.error);
        }
    }

    /**
     * 请求获取短信验证码
     */
    private void getphonecheckNum(String number) {
        // Sends the phone number together with the typed captcha text (vcode); the isRegister and
        // noVerify flags go along unchanged on every request.
        ApiInputParams params = new ApiInputParams();
        params.put("phone", number); //手机号码
        params.put("isRegister", true);
        params.put("vcode", edt_validImg.getText().toString());
        params.put("noVerify", true);
        OpenApi.getSendSmsVerfiyCode(params, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCached, ApiBaseReturn abr) {
                if (abr != null) {
                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        UiHelper.showToast(RegisterActivity.this, "获取验证码成功", R.drawable.ok);
                        // On success the button is disabled and a countdown starts that re-posts
                        // itself every second on the UI-thread handler.
                        handler.removeCallbacksAndMessages(null);
                        num = time;
                        btn_mobile_code.setClickable(false);
                        btn_mobile_code.setEnabled(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Trace: the first run after 1 s shows "60秒后重试" and sets num to
                                // 59; the 60th run shows 1 and sets num to 0; the 61st run finds
                                // 0, resets num to 60 and re-enables the button.
                                if (num == 0) {
                                    num = time;
                                    btn_mobile_code.setClickable(true);
                                    btn_mobile_code.setEnabled(true);
                                    btn_mobile_code.setText("获取验证码");
                                    return;
                                } else {
                                    handler.postDelayed(this, 1000);
                                }
                                btn_mobile_code.setText(num + "秒后重试");
                                num--;
                            }
                        }, 1000);//延时一秒执行，每秒执行一次
                    } else {
                        // For the error toast the title is preferred and the content used as a
                        // fallback; nothing is shown when both are null or empty.
                        String title = null;
                        if (abr.getTitle() != null) {
                            title = abr.getTitle();
                        } else if (abr.getContent() != null) {
                            title = abr.getContent();
                        }
                        if (title != null && title.length() > 0) {
                            UiHelper.showToast(RegisterActivity.this, title,
                                    R.drawable.error);
                        }
                        // A fresh captcha is loaded after each failed send, so the user types a
                        // new code before trying again.
                        initValidImg();
                    }
                } else {
                    UiHelper.showToast(RegisterActivity.this, "抱歉，当前网络错误", R.drawable.error);
                }
            }
        });
    }

    /**
     * Fetches the registration agreement and shows it in a dialog. A failed or non-1 response does
     * nothing, with no message to the user.
     */
    private void getXY() {
        OpenApi.GetRegisterNoticeAgreement(new ApiInputParams(), false, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCached, ApiBaseReturn abr) {
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    return;
                }
                showChangePasswordDlg(abr.getExtend());
            }
        });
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
     * Every exit path (back key, title-bar button, failed app-info dialog) finishes the screen
     * with the slide-out animation.
     */
    private void close() {
        finish();
        overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
    }

    private void showChangePasswordDlg(String data) {
        // Drops the first and last character of the payload, then stops if what remains is empty
        // or is only the empty placeholder list markup.
        data = data.substring(1, data.length() - 1);
        if (StringUtils.isEmpty(data) || data.equals("<ul class=\"tinyMCEMore\" name=\"TinyMCEMore\"></ul>")) {
            return;
        }
        data = data.replace("\r\n\r\n", "\r\n");
        // The pattern turns each tab, carriage return and line feed into a space, keeping the
        // spaces between words and inside tags. The second replaceAll removes the literal
        // backslash-r-backslash-n sequences, so "a\r\nb" written with backslashes becomes "ab".
        Pattern p = Pattern.compile("\t|\r|\n");
        Matcher m = p.matcher(data);
        data = m.replaceAll(" ").replaceAll("\\\\r\\\\n", "");

        final View view = LayoutInflater.from(this).inflate(R.layout.panel_demand_description, null);

        LinearLayout llTt = (LinearLayout) view.findViewById(R.id.xy_ll_tt);
        llTt.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.xinfang_miaoxu);
        WebView wv = (WebView) view.findViewById(R.id.wv_miaoxu);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(false);

        StringBuilder html = new StringBuilder();
        html.append(
                "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id PROJECT_ID */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id PROJECT_ID */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style><body>");
        html.append(data);
        html.append("</body>");
        // The page is loaded from a string with no base URL; the inline style supplies fonts, line
        // spacing and full-width images.
        wv.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);

        // The dialog is kept in the dlg field so the positive button's listener can dismiss it;
        // the negative button has no listener.
        dlg = new SyMessageDialog(this, 0);

        dlg.setWidthRatio(0.85f);
        dlg.setHeightRatio(0.75f);
        dlg.setCustomView(view)
                .setColseable(false)
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        dlg.dismiss();
                    }
                })
                .setNegativeButton("取消", null);
        dlg.show();
    }

    /**
     * Loads the industry options for the edt_sshq picker. The response is read as a TreeMap, so
     * Type ends up sorted by key, and the old entries are cleared before refilling.
     */
    private void getZC() {
        ApiInputParams params = new ApiInputParams();

        OpenApi.GetRegisterIndustry(params, true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCached, ApiBaseReturn abr) {
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    return;
                }
                map = abr.fromExtend(TreeMap.class);
                if (map != null) {
                    Set<Map.Entry<String, String>> entrySet = map.entrySet();
                    if (Type != null && Type.size() > 0) {
                        Type.clear();
                    }

                    for (Map.Entry<String, String> entry : entrySet) {
                        SyDictVm1 dict = new SyDictVm1();
                        dict.setKey(entry.getKey());
                        dict.setValue(entry.getValue());
                        Type.add(dict);
                    }
                }

            }
        });
    }

    private void registBroadcast() {
        // Listens for ACTION_RLOGIN and finishes this screen only when the extras report success.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // getBoolean returns a primitive that defaults to false when the key is missing,
                // so a broadcast without the flag leaves the screen open.
                Boolean success = bundle.getBoolean(BrokerBroadcast.BUNDLE_RSUCCESS);
                if (success == null || !success) {
                    return;
                }
                //注册成功就关闭界面
                RegisterActivity.this.finish();
            }
        };
        BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_RLOGIN, mReceiver);
    }

    private void unregistBroadcast() {
        // Clears mReceiver after unregistering, so a second call does nothing.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    //区域联动选择器
    private void ShowArea(SyCityVm[] vms) {
        // With data, it flattens the region tree into the three parallel option lists and opens a
        // picker. With a null or empty array it only shows a "still loading" toast.
        if (vms != null && vms.length > 0) {
            // The fixed-size list view of vms is kept so the selected indices can be mapped back
            // to the region objects.
            options1Items.clear();
            options2Items.clear();
            options3Items.clear();
            this.cityList = Arrays.asList(vms);
            for (int i = 0; i < vms.length; i++) {
                ArrayList<String> Option2Items = new ArrayList<>();
                ArrayList<ArrayList<String>> Option3Items = new ArrayList<>();
                SyCityVm cityVm = vms[i];
                options1Items.add(cityVm.getName());

                List<SySecondAreaVm> secondAreas = cityVm.getSecondAreas();
                if (secondAreas != null && secondAreas.size() > 0) {
                    for (int j = 0; j < secondAreas.size(); j++) {
                        SySecondAreaVm secondAreaVm = secondAreas.get(j);
                        Option2Items.add(secondAreaVm.getName());

                        List<SyAreaVm> areas = secondAreaVm.getAreas();
                        ArrayList<String> YuFu = new ArrayList<>();
                        if (areas != null && areas.size() > 0) {
                            for (int k = 0; k < areas.size(); k++) {
                                SyAreaVm area = areas.get(k);
                                YuFu.add(area.getName());
                            }
                        }
                        // Every second-level entry gets a matching area list, possibly empty, so
                        // options3Items[i][j] always lines up with options2Items[i][j].
                        Option3Items.add(YuFu);
                    }
                }
                options2Items.add(Option2Items);
                options3Items.add(Option3Items);
            }

            OptionsPickerView1 pickerView = new OptionsPickerView1.Builder(RegisterActivity.this, new OptionsPickerView1.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx1 = options1Items.get(options1);//省级
                    Sheng = tx1;
                    ArrayList<String> names2 = options2Items.get(options1);
                    String tx2 = names2.isEmpty() ? "" : names2.get(options2);//市级
                    Shi = tx2;
                    String tx3 = !names2.isEmpty() && options3 < options3Items.get(options1).get(options2).size() ? options3Items.get(options1).get(options2).get(options3) : "";//区级

                    selectCityVm = cityList.get(options1);
                    if (selectCityVm != null) {
                        List<SySecondAreaVm> areas1 = selectCityVm.getSecondAreas();
                        // selectSecondAreaVm and selectAreaVm are taken at index options2 - 1 and
                        // options3 - 1, so they are set only when the picked position is at least
                        // 1 and within range.
                        if (areas1 != null && areas1.size() > 0 && options2 >= 1 && options2 <= areas1.size()) {
                            selectSecondAreaVm = areas1.get(options2 - 1);
                            if (selectSecondAreaVm != null) {
                                List<SyAreaVm> areas2 = selectSecondAreaVm.getAreas();
                                if (options3 >= 1 && options3 <= areas2.size()) {
                                    selectAreaVm = areas2.get(options3 - 1);
                                }
                            }
                        }
                    }
                    // With a non-empty second level the field shows "first - second", for example
                    // "A - B", whether or not an area exists; with an empty second level only the
                    // first name is shown.
                    if (tx2.length() > 0) {
                        if (tx3.length() > 0) {
                            String address = tx1 + " - " + tx2;
                            edtQuYu.setText(address);
                        } else {
                            String address = tx1 + " - " + tx2;
                            edtQuYu.setText(address);
                        }
                    } else {
                        edtQuYu.setText(tx1);
                    }
                }
            })
                    .setTitleText("区域选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(18)
                    .build();

            // Only the first two column lists are passed in, so the picker shows two columns.
            pickerView.setPicker(options1Items, options2Items);
            pickerView.show();
        } else {
            UiHelper.showToast(RegisterActivity.this, "请稍后，正在为你加载区域数据...");
        }
    }

    //设置个人表格框框样式
    private void setGeRenView() {
        // Switches to individual mode: clears the shared inputs, the photo ids and files and the
        // static id, resets thumbnails and hints, hides the organisation-only rows, resets the SMS
        // button and shows the invite-code row.
        zhuce = 0;//切换模式用
        tv_zc_geren.setTextColor(tv_zc_geren.getResources().getColor(R.color.rede34444));
        tv_zc_zhongjie.setTextColor(tv_zc_zhongjie.getResources().getColor(R.color.black));
        edtName.setText("");
        edtPhone.setText("");
        edtPwd.setText("");
        edtSurePwd.setText("");
        edt_sfz.setText("");

        edt_yhkh.setText("");
        edt_yhss.setText("");
        edt_yhmc.setText("");
        edt_sshq.setText("");
        edtQuYu.setText("");
        edt_tuijianren.setText("");
        // Clearing the static id means the fixed-id checks in getData no longer match until
        // show(Context, String) sets it again.
        id = null;
        id0 = null;
        id1 = null;
        id2 = null;
        id3 = null;
        id4 = null;
        file0 = null;
        file1 = null;
        file2 = null;
        file3 = null;
        file4 = null;

        register_iv4.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));
        register_iv1.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));
        register_iv2.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));
        register_iv3.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));

        edtName.setHint("请输入真实姓名");
        edtPhone.setHint("请输入手机号码（登陆账号)");
        edtPwd.setHint("请输入密码至少6位，字母+数字密码");
        edtSurePwd.setHint("请确认密码");

        ll_zc_lxrName.setVisibility(View.GONE);
        ll_zc_lxrNamePhone.setVisibility(View.GONE);
        ll_zc_frName.setVisibility(View.GONE);

        edt_sfz.setHint("为保障结佣，请输入身份证号。");
        edt_yhkh.setHint("为保障结佣，请输入银行卡号。");
        v_zc_yhkh.setVisibility(View.GONE);
        edt_yhss.setHint("为保障结佣，请输入开户银行名称");
        v_zc_yhkName.setVisibility(View.GONE);
        edt_yhmc.setHint("请输入支行名称");
        ll_hangye.setVisibility(View.VISIBLE);
        edtQuYu.setHint("请选择区域");
        ll_zc_tuijianren.setVisibility(View.VISIBLE);

        imgName_tv1.setText("请上传个人免冠照片（必填）");
        imgName_tv2.setText("请上传身份证正面      （可选）");
        imgName_tv3.setText("请上传身份证反面          （可选）");
        v_img2.setVisibility(View.GONE);
        imgName_tv4.setText("请上传银行卡正面（可选）");
        v_img3.setVisibility(View.GONE);
        tv_zc_zhName.setVisibility(View.GONE);
        ll_zc_fx.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        edt_mobile_code.setText(""); //手机验证码
        btn_mobile_code.setClickable(true);
        btn_mobile_code.setEnabled(true);
        btn_mobile_code.setText("获取验证码");

        ll_code.setVisibility(View.VISIBLE);

        //机构注册
        ll_jgname.setVisibility(View.GONE);
        edt_jgname.setText("");
        ll_glIdcard.setVisibility(View.GONE);
        edt_glIdcard.setText("");
    }

    //设置中介表格框框样式
    private void setJiGouView() {
        // Switches to organisation mode (zhuce = 3): clears the same inputs plus the contact
        // fields, swaps hints and photo labels to the organisation versions, and shows the
        // contact, admin, organisation-name and extra-photo rows.
        tv_zc_zhongjie.setTextColor(tv_zc_zhongjie.getResources().getColor(R.color.rede34444));
        tv_zc_geren.setTextColor(tv_zc_geren.getResources().getColor(R.color.black));
        zhuce = 3;//切换模式用
        edtName.setText("");
        edtPhone.setText("");
        edtPwd.setText("");
        edtSurePwd.setText("");
        edt_zc_lxr.setText("");
        edt_zc_lxrPhone.setText("");
        edt_zc_frName.setText("");
        edt_sfz.setText("");

        edt_yhkh.setText("");
        edt_yhss.setText("");
        edt_yhmc.setText("");
        edt_sshq.setText("");
        edtQuYu.setText("");

        id = null;
        id0 = null;
        id1 = null;
        id2 = null;
        id3 = null;
        id4 = null;
        file0 = null;
        file1 = null;
        file2 = null;
        file3 = null;
        file4 = null;

        register_iv4.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));
        register_iv1.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));
        register_iv2.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));
        register_iv3.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));
        register_ivfx.setImageDrawable(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.add));

        edtName.setHint("请输入管理人名称");
        edtPhone.setHint("请输入管理人账号");
        edtPwd.setHint("登录密码");
        edtSurePwd.setHint("确认密码");

        ll_zc_lxrName.setVisibility(View.VISIBLE);
        ll_zc_lxrNamePhone.setVisibility(View.VISIBLE);
        ll_zc_frName.setVisibility(View.VISIBLE);

        edt_sfz.setHint("法定代表人身份证号");
        edt_yhkh.setHint("对公结佣银行账号");
        edt_yhss.setHint("对公结佣银行账户名称");
        edt_yhmc.setHint("对公结佣银行支行名称");
        ll_hangye.setVisibility(View.GONE);
        edtQuYu.setHint("选择-区域");
        ll_zc_tuijianren.setVisibility(View.GONE);

        imgName_tv1.setText("请添加营业执照");
        imgName_tv2.setText("请添加联系人身份证");
        imgName_tv3.setText("请添加法人代表身份证");
        imgName_tv4.setText("请添加对公结佣银行卡");
        ll_zc_fx.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        edt_mobile_code.setText(""); //手机验证码
        btn_mobile_code.setClickable(true);
        btn_mobile_code.setEnabled(true);
        btn_mobile_code.setText("获取验证码");

        //机构注册
        ll_jgname.setVisibility(View.VISIBLE);
        // The invite-code row is hidden in this mode, which matches registerJG not asking for an
        // invite code.
        ll_code.setVisibility(View.GONE);
        ll_glIdcard.setVisibility(View.VISIBLE);

    }
}
