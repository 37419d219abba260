/*
 * Shows registration contract terms, captures a signed contract and then submits the registration.
 * Save() fetches the terms as HTML and showChangePasswordDlg renders them in the WebView. A
 * signature file path arriving in onActivityResult goes to uploadPhoto, which stores the returned
 * id in imgId and passes it to getQianMing. getQianMing stores the contract in heTongVm and
 * downloads its PDF to the path in photo. A broadcast on ACTION_HTXIAZAI then sets isTuYa, shows
 * the PDF and reveals the confirm button, whose click submits the registration through register1
 * or registerJG. The shared dlg field carries one loading dialog across these asynchronous steps.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.HeTongVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.webview.DownLoadPDF;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PDF listener interfaces are implemented so displayFromFile can pass this activity to the
 * PDFView builder as page, load and draw listener.
 */
public class AddHeTongActivity  extends BaseBackActivity implements View.OnClickListener, OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    /**
     * Static, so it is shared by every instance. initView() sets it from the launching intent, so
     * launches through the other overloads read false.
     */
    private static boolean is;
    /**
     * btn_ok stays hidden until a signed PDF is shown; btn_back starts the signing step.
     */
    private Button btn_back, btn_ok;
    /**
     * Shared by uploadPhoto, getQianMing and displayFromFile. getQianMing replaces it with a new
     * loading dialog. On the download path that dialog stays open until displayFromFile dismisses
     * it after the PDF file is found.
     */
    private SyMessageDialog dlg;

    private LinearLayout xy_ll_tt;
    private TextView tv_title;
    private WebView wvDes;
    private String an;
    /**
     * Set from the "name" extra in onCreate.
     */
    private String LoginName = "";
    private TextView add_qg_tvdf;
    private RecyclerView mRecyclerView;

    /**
     * Starts the screen with only an account. Register extras such as pwd, phone and V1–V3 are
     * absent, so the register methods read null or the boolean defaults.
     */
    public static void show(Context context, String account) {
        Intent i = new Intent(context, AddHeTongActivity.class);
        i.putExtra("account", account);
        context.startActivity(i);
    }

    /**
     * Holds the "account" extra; onCreate, Save and getQianMing each re-read it from the intent
     * before use.
     */
    private String LoginZh = "";

    /**
     * Carries the base registration fields as intent extras. The register methods read them back
     * with getIntent(). V1–V3 decide whether account, smsvalid and InviteCode are sent.
     */
    public static void show(Context context, String Id, String account, String pwd, String name, String phone, String mobilecode, String code
            , String Idcard, String WhatIndustry, String IdentityImgFId, String IdentityImgRId, String IconId, String bkid, String bcard, boolean isHide1, boolean isHide2, boolean isHide3) {
        Intent i = new Intent(context, AddHeTongActivity.class);
        i.putExtra("Id", Id);
        i.putExtra("account", account);
        i.putExtra("pwd", pwd);
        i.putExtra("name", name);
        i.putExtra("phone", phone);
        i.putExtra("mobilecode", mobilecode);
        i.putExtra("code", code);
        i.putExtra("Idcard", Idcard);
        i.putExtra("WhatIndustry", WhatIndustry);
        i.putExtra("IdentityImgFId", IdentityImgFId);
        i.putExtra("IdentityImgRId", IdentityImgRId);
        i.putExtra("IconId", IconId);
        i.putExtra("bkid", bkid);
        i.putExtra("bcard", bcard);
        i.putExtra("V1", isHide1);
        i.putExtra("V2", isHide2);
        i.putExtra("V3", isHide3);
        context.startActivity(i);
    }

    /**
     * Same as the previous overload, plus region, referrer and bank extras that the register
     * methods send when present.
     */
    public static void show(Context context, String Id, String account, String pwd, String name, String phone, String mobilecode, String code
            , String Idcard, String WhatIndustry, String IdentityImgFId, String IdentityImgRId, String IconId, String bkid, String bcard, boolean isHide1, boolean isHide2, boolean isHide3, String Qy_Sheng, String Qy_Shi, String TJName,
                            String BankOfDeposit, String BankSubBranch) {
        Intent i = new Intent(context, AddHeTongActivity.class);
        i.putExtra("Id", Id);
        i.putExtra("account", account);
        i.putExtra("pwd", pwd);
        i.putExtra("name", name);
        i.putExtra("phone", phone);
        i.putExtra("mobilecode", mobilecode);
        i.putExtra("code", code);
        i.putExtra("Idcard", Idcard);
        i.putExtra("WhatIndustry", WhatIndustry);
        i.putExtra("IdentityImgFId", IdentityImgFId);
        i.putExtra("IdentityImgRId", IdentityImgRId);
        i.putExtra("IconId", IconId);
        i.putExtra("bkid", bkid);
        i.putExtra("bcard", bcard);
        i.putExtra("V1", isHide1);
        i.putExtra("V2", isHide2);
        i.putExtra("V3", isHide3);
        i.putExtra("Qy_Sheng", Qy_Sheng);
        i.putExtra("Qy_Shi", Qy_Shi);
        i.putExtra("TJName", TJName);
        i.putExtra("BankOfDeposit", BankOfDeposit);
        i.putExtra("BankSubBranch", BankSubBranch);
        context.startActivity(i);
    }

    /**
     * Adds the extras only registerJG reads: link man, their phone, legal man, fxid, JGName and
     * GLIdcard.
     */
    public static void show(Context context, String Id, String account, String pwd, String name, String phone, String mobilecode, String code
            , String Idcard, String WhatIndustry, String IdentityImgFId, String IdentityImgRId, String IconId, String bkid, String bcard, boolean isHide1, boolean isHide2, boolean isHide3, String Qy_Sheng, String Qy_Shi, String TJName,
                            String BankOfDeposit, String BankSubBranch, String RegisterLinkMan, String RlmTel, String LegalMan, String fxid, String JGName, String GLIdcard) {
        Intent i = new Intent(context, AddHeTongActivity.class);
        i.putExtra("Id", Id);
        i.putExtra("account", account);
        i.putExtra("pwd", pwd);
        i.putExtra("name", name);
        i.putExtra("phone", phone);
        i.putExtra("mobilecode", mobilecode);
        i.putExtra("code", code);
        i.putExtra("Idcard", Idcard);
        i.putExtra("WhatIndustry", WhatIndustry);
        i.putExtra("IdentityImgFId", IdentityImgFId);
        i.putExtra("IdentityImgRId", IdentityImgRId);
        i.putExtra("IconId", IconId);
        i.putExtra("bkid", bkid);
        i.putExtra("bcard", bcard);
        i.putExtra("V1", isHide1);
        i.putExtra("V2", isHide2);
        i.putExtra("V3", isHide3);
        i.putExtra("Qy_Sheng", Qy_Sheng);
        i.putExtra("Qy_Shi", Qy_Shi);
        i.putExtra("TJName", TJName);
        i.putExtra("BankOfDeposit", BankOfDeposit);
        i.putExtra("BankSubBranch", BankSubBranch);
        i.putExtra("RegisterLinkMan", RegisterLinkMan);
        i.putExtra("RlmTel", RlmTel);
        i.putExtra("LegalMan", LegalMan);
        i.putExtra("fxid", fxid);
        i.putExtra("JGName", JGName);
        i.putExtra("GLIdcard", GLIdcard);
        context.startActivity(i);
    }

    /**
     * Launches with the isShenQing flag. It also writes the static field after startActivity, but
     * initView reads the same value from the extra again.
     */
    public static void show(Context context, String Id, String PId, boolean isShenQing) {
        Intent i = new Intent(context, AddHeTongActivity.class);
        i.putExtra("Id", Id);
        i.putExtra("PId", PId);
        i.putExtra("isShenQing", isShenQing);
        context.startActivity(i);
        is = isShenQing;
    }

    /**
     * Read from the "Id" extra in onCreate.
     */
    private String id;
    private String PId;
    private BroadcastReceiver mReceiver;

    private PopupWindow mPopupWindow;
    /**
     * The request handler most recently built. register1, registerJG and getQianMing all store
     * theirs here. The register methods call cancel() on the previous one before replacing it.
     */
    private ApiResponseBase mLastApiResponseBase;

    /**
     * Reads the extras, then starts the terms request. The broadcast receiver is registered here
     * and stays registered until onDestroy, so a download result arriving at any point in between
     * is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        id = intent.getStringExtra("Id");
        LoginZh = intent.getStringExtra("account");
        LoginName = intent.getStringExtra("name");
        Save();
        registBroadcast();
    }

    /**
     * Confirm only proceeds once isTuYa is true, which the download broadcast sets.
     * RegisterActivity.ZHUCE equal to 3 picks registerJG; any other value picks register1.
     */
    public void onClick(View v) {
        if (v == btn_back) {
            // Signing is started through DrawActivity.select with this activity and 1; results
            // with request code 1 come back to onActivityResult.
            DrawActivity.select(this, 1);
        } else if (v == btn_ok) {
            if (isTuYa) {
                if (RegisterActivity.ZHUCE==3){
                    registerJG();
                }else {
                    register1();
                }
            } else {
                UiHelper.showToast(AddHeTongActivity.this, "请手写签名！");
            }
        }
    }

    /**
     * Sets the title texts from the launch mode and hides the confirm button and the xy_ll_tt
     * block until a signed PDF is ready.
     */
    protected void initView() {
        add_qg_tvdf = (TextView) findViewById(R.id.add_qg_tvdf);
        // Reads the flag from the extra put by show(Context, String, String, boolean). Other
        // launches do not put it, so the flag is false.
        is = getIntent().getBooleanExtra("isShenQing", false);
        if (is) {
            setTitle("申请到访审核");
            add_qg_tvdf.setText("实际到访时间");
        } else {
            setTitle("新增到访");
        }
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_back.setVisibility(View.VISIBLE);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setVisibility(View.GONE);
        btn_ok.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("合同条款");
        xy_ll_tt = (LinearLayout) findViewById(R.id.xy_ll_tt);
        xy_ll_tt.setVisibility(View.GONE);
        wvDes = (WebView) findViewById(R.id.wv_miaoxu);
        pdfView = findViewById(R.id.pdf_view);
    }

    /**
     * Static and public, so the last directory from getAlbumStorageDir is visible to every
     * instance. It stays "" until that method runs.
     */
    public static String FileUrl = "";
    /**
     * Base path of the downloaded contract, set in getQianMing. displayFromFile appends ".pdf" to
     * it.
     */
    private File photo;


    private PDFView pdfView;

    /**
     * Looks for photo's path with ".pdf" appended. If that file is not there, nothing is shown and
     * the loading dialog stays up. The confirm button is revealed only when dlg is non-null, which
     * holds after getQianMing has run.
     */
    private void displayFromFile(File photo) {
        try {
            // Concatenating a File uses its path text, so a photo at dir/x gives dir/x.pdf.
            File file = new File(photo + ".pdf");
            if (file.exists()) {
                pdfView.fromFile(file)
                        .defaultPage(1)//默认页数
                        .onPageChange(this)//设置页面更改侦听器
                        .onLoad(this)//完成加载时调用的侦听器
                        .onDraw(this)//继续绘制
                        .enableSwipe(true) // 是否允许翻页
                        .load();

                if (dlg != null) {
                    btn_ok.setVisibility(View.VISIBLE);
                    dlg.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
    }

    /**
     * Registered through onLoad in displayFromFile; loading completion triggers nothing.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    /**
     * Registered through onPageChange; page changes are not tracked.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Registered through onDraw; nothing is drawn over the pages.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    /**
     * Builds a directory under the external storage root and records its path in FileUrl. mkdirs()
     * also returns false when the directory already exists, so the log line appears on repeat
     * calls too. On an exception it returns new File(""), so callers get a relative path, not
     * null.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = null;
        try {
            // Directory directly under the external storage root.
            file = new File(Environment.getExternalStorageDirectory(), albumName);
            if (!file.mkdirs()) {
                Log.e("SignaturePad", "Directory not created");
            }
        FileUrl = file + "";
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
        return new File("");
    }


    /**
     * Submits the plain registration. Fields that are null are left out. Fields that are empty are
     * still sent, except Idcard and WhatIndustry, which are also skipped when empty.
     */
    private void register1() {
        try {
            if (!BrokerApplication.isNetworkConnected()) {
                return;
            }
            // Shown before the signature checks below, and dismissed only inside the response
            // handler.
            final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(AddHeTongActivity.this, "正在为您处理...");
            Intent i = getIntent();
            ApiInputParams inputParams = new ApiInputParams();
            inputParams.put("password", i.getStringExtra("pwd"));
            inputParams.put("name", i.getStringExtra("name"));
            inputParams.put("phone", i.getStringExtra("phone"));
            // A missing extra reads as true, so the account extra is used unless V1 was explicitly
            // false, in which case the phone number doubles as the account.
            if (i.getBooleanExtra("V1", true)) {
                inputParams.put("account", i.getStringExtra("account"));
            } else {
                inputParams.put("account", i.getStringExtra("phone"));
            }
            // As with V1, a missing V2 reads as true, so smsvalid is sent, possibly null.
            if (i.getBooleanExtra("V2", true)) {
                inputParams.put("smsvalid", i.getStringExtra("mobilecode"));
            }
            if (i.getBooleanExtra("V3", true)) {
                inputParams.put("InviteCode", i.getStringExtra("code"));
            }
            // StringUtils.isEmpty filters null and empty here, unlike the null-only checks below,
            // so "" is sent for those fields but never for Idcard.
            if (!StringUtils.isEmpty(i.getStringExtra("Idcard"))) {
                inputParams.put("Idcard", i.getStringExtra("Idcard"));
            }
            // Null and empty values are skipped.
            if (!StringUtils.isEmpty(i.getStringExtra("WhatIndustry")))
                inputParams.put("WhatIndustry", i.getStringExtra("WhatIndustry"));
            if (i.getStringExtra("IdentityImgFId") != null)
                inputParams.put("IdentityImgFId", "" + i.getStringExtra("IdentityImgFId"));
            if (i.getStringExtra("IdentityImgRId") != null)
                inputParams.put("IdentityImgRId", "" + i.getStringExtra("IdentityImgRId"));
            if (i.getStringExtra("Qy_Sheng") != null)
                inputParams.put("RegisterProvince", "" + i.getStringExtra("Qy_Sheng"));
            if (i.getStringExtra("Qy_Shi") != null)
                inputParams.put("RegisterCity", "" + i.getStringExtra("Qy_Shi"));
            if (i.getStringExtra("TJName") != null)
                inputParams.put("TuiJianRen", "" + i.getStringExtra("TJName"));
            if (i.getStringExtra("IconId") != null)
                inputParams.put("IconId", "" + i.getStringExtra("IconId"));
            if (i.getStringExtra("bkid") != null)
                inputParams.put("bkid", "" + i.getStringExtra("bkid"));
            if (i.getStringExtra("bcard") != null)
                inputParams.put("bcard", "" + i.getStringExtra("bcard"));
            // imgId comes from uploadPhoto; without it the submission stops before any request is
            // made.
            if (StringUtils.isEmpty(imgId)) {
                UiHelper.showToast(AddHeTongActivity.this, "请手写签名");
                return;
            }
            inputParams.put("tyid", imgId);
            // heTongVm is filled only by a successful getQianMing, so a signature uploaded without
            // a composed contract still blocks submission.
            if (heTongVm == null || (heTongVm != null && StringUtils.isEmpty(heTongVm.getId()))) {
                UiHelper.showToast(AddHeTongActivity.this, "请手写签名");
                return;
            }
            inputParams.put("htid", heTongVm.getId());
            if (i.getStringExtra("BankOfDeposit") != null) {
                inputParams.put("BankOfDeposit", "" + i.getStringExtra("BankOfDeposit"));
            }
            if (i.getStringExtra("BankSubBranch") != null) {
                inputParams.put("BankSubBranch", "" + i.getStringExtra("BankSubBranch"));
            }
            // Both register paths send UserIdent "3" and isJG true; isJGGL tells them apart, false
            // here and true in registerJG.
            inputParams.put("UserIdent", "3");
            inputParams.put("isJG", true);
            inputParams.put("isJGGL", false);
            // Calls cancel() on any earlier handler stored in the shared field, which may also be
            // getQianMing's, before this request replaces it.
            if (mLastApiResponseBase != null) {
                mLastApiResponseBase.cancel();
            }
            // Every branch shows the title as a toast, reports the outcome through broadcastLogin1
            // and finishes. Only SC_SUCCESS reports true; a null response reports false with an
            // empty title.
            mLastApiResponseBase = new ApiResponseBase() {
                @Override
                public void onResponse(boolean serverReturned, ApiBaseReturn abr) {
                    dlg.dismiss();
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                        BrokerBroadcast.broadcastLogin1(true, serverReturned, abr.getTitle());
                        finish();
                    } else if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_FAILURE) {
                        UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                        BrokerBroadcast.broadcastLogin1(false, serverReturned, abr.getTitle());
                        finish();
                    } else {
                        UiHelper.showToast(AddHeTongActivity.this, abr != null ? abr.getTitle() : "");
                        BrokerBroadcast.broadcastLogin1(false, serverReturned, abr != null ? abr.getTitle() : "");
                        finish();
                    }
                }
            };
            mLastApiResponseBase.setToast(false);
            OpenApi.getJoinCompany(inputParams, mLastApiResponseBase);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
    }


    /**
     * Builds the same request as register1 but for the ZHUCE == 3 path. Optional fields are
     * skipped when null or empty instead of when null only. It also sends the organisation and
     * legal-person fields and sets isJGGL true.
     */
    private void registerJG() {
        try {
            if (!BrokerApplication.isNetworkConnected()) {
                return;
            }
            final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(AddHeTongActivity.this, "正在为您处理...");
            Intent i = getIntent();
            ApiInputParams inputParams = new ApiInputParams();
            inputParams.put("password", i.getStringExtra("pwd"));
            inputParams.put("name", i.getStringExtra("name"));
            inputParams.put("phone", i.getStringExtra("phone"));
            if (i.getBooleanExtra("V1", true)) {
                inputParams.put("account", i.getStringExtra("account"));
            } else {
                inputParams.put("account", i.getStringExtra("phone"));
            }
            if (i.getBooleanExtra("V2", true)) {
                inputParams.put("smsvalid", i.getStringExtra("mobilecode"));
            }
            if (i.getBooleanExtra("V3", true)) {
                inputParams.put("InviteCode", i.getStringExtra("code"));
            }
            // WhatIndustry is a fixed value here, not the extra.
            inputParams.put("WhatIndustry", "中介");
            if (!StringUtils.isEmpty(i.getStringExtra("IdentityImgFId")))
                inputParams.put("IdentityImgFId", "" + i.getStringExtra("IdentityImgFId"));
            if (!StringUtils.isEmpty(i.getStringExtra("IdentityImgRId")))
                inputParams.put("IdentityImgRId", "" + i.getStringExtra("IdentityImgRId"));
            if (!StringUtils.isEmpty(i.getStringExtra("Qy_Sheng")))
                inputParams.put("RegisterProvince", "" + i.getStringExtra("Qy_Sheng"));
            if (!StringUtils.isEmpty(i.getStringExtra("Qy_Shi")))
                inputParams.put("RegisterCity", "" + i.getStringExtra("Qy_Shi"));
            if (!StringUtils.isEmpty(i.getStringExtra("TJName")))
                inputParams.put("TuiJianRen", "" + i.getStringExtra("TJName"));
            if (!StringUtils.isEmpty(i.getStringExtra("IconId")))
                inputParams.put("IconId", "" + i.getStringExtra("IconId"));
            if (!StringUtils.isEmpty(i.getStringExtra("bkid")))
                inputParams.put("bkid", "" + i.getStringExtra("bkid"));
            if (!StringUtils.isEmpty(i.getStringExtra("bcard")))
                inputParams.put("bcard", "" + i.getStringExtra("bcard"));
            if (StringUtils.isEmpty(imgId)) {
                UiHelper.showToast(AddHeTongActivity.this, "请手写签名");
                return;
            }
            inputParams.put("tyid", imgId);
            if (heTongVm == null || (heTongVm != null && StringUtils.isEmpty(heTongVm.getId()))) {
                UiHelper.showToast(AddHeTongActivity.this, "请手写签名");
                return;
            }
            inputParams.put("htid", heTongVm.getId());
            if (!StringUtils.isEmpty(i.getStringExtra("BankOfDeposit"))) {
                inputParams.put("BankOfDeposit", "" + i.getStringExtra("BankOfDeposit"));
            }
            if (!StringUtils.isEmpty(i.getStringExtra("BankSubBranch"))) {
                inputParams.put("BankSubBranch", "" + i.getStringExtra("BankSubBranch"));
            }
            if (!StringUtils.isEmpty(i.getStringExtra("fxid"))) {
                inputParams.put("fxid", i.getStringExtra("fxid"));
            }
            if (!StringUtils.isEmpty(i.getStringExtra("RegisterLinkMan"))) {
                inputParams.put("RegisterLinkMan", i.getStringExtra("RegisterLinkMan"));
            }
            if (!StringUtils.isEmpty(i.getStringExtra("RlmTel"))) {
                inputParams.put("RlmTel", i.getStringExtra("RlmTel"));
            }
            if (!StringUtils.isEmpty(i.getStringExtra("LegalMan"))) {
                inputParams.put("LegalMan", i.getStringExtra("LegalMan"));
            }
            // The Idcard extra is sent as LegalManICard on this path. The Idcard key is filled
            // from GLIdcard further down, even when that extra is null.
            if (!StringUtils.isEmpty(i.getStringExtra("Idcard"))) {
                inputParams.put("LegalManICard", i.getStringExtra("Idcard"));
            }
            inputParams.put("UserIdent", "3");
            if (!StringUtils.isEmpty(i.getStringExtra("JGName"))) {
                inputParams.put("JGName", i.getStringExtra("JGName"));
            }
            inputParams.put("isJG", true);
            inputParams.put("isJGGL", true);
            inputParams.put("Idcard", i.getStringExtra("GLIdcard"));
            if (mLastApiResponseBase != null) {
                mLastApiResponseBase.cancel();
            }
            mLastApiResponseBase = new ApiResponseBase() {
                @Override
                public void onResponse(boolean serverReturned, ApiBaseReturn abr) {
                    dlg.dismiss();
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                        BrokerBroadcast.broadcastLogin1(true, serverReturned, abr.getTitle());
                        finish();
                    } else if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_FAILURE) {
                        UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                        BrokerBroadcast.broadcastLogin1(false, serverReturned, abr.getTitle());
                        finish();
                    } else {
                        UiHelper.showToast(AddHeTongActivity.this, abr != null ? abr.getTitle() : "");
                        BrokerBroadcast.broadcastLogin1(false, serverReturned, abr != null ? abr.getTitle() : "");
                        finish();
                    }
                }
            };
            mLastApiResponseBase.setToast(false);
            OpenApi.getJoinCompany(inputParams, mLastApiResponseBase);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
    }

    /**
     * The composed contract from getQianMing. Both register methods need its id as htid.
     */
    private HeTongVm heTongVm = null;

    /**
     * Requests the terms for the account with UserIdent taken from RegisterActivity.ZHUCE. A null
     * account becomes the text "null" through the "" + concatenation. A null or SC_FAILURE
     * response leaves the WebView empty; only SC_SUCCESS passes the extend string on.
     */
    private void Save() {
        try {
            Intent i = getIntent();
            LoginZh = i.getStringExtra("account");
            ApiInputParams inputParams = new ApiInputParams();
            inputParams.put("an", "" + LoginZh);
            inputParams.put("UserIdent", "" + RegisterActivity.ZHUCE);
            OpenApi.GetRegisterTiaoKuanAgreement(inputParams, true, new ApiResponseBase() {
                @Override
                public void onResponse(boolean serverReturned, ApiBaseReturn abr) {
                    if (abr == null || abr.getStatusCode() == ApiBaseReturn.SC_FAILURE) {
                        return;
                    }
                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        showChangePasswordDlg(abr.getExtend());
                    }
                }
            });
        } catch (Exception ex) {
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
    }

    /**
     * Renders the terms string into the WebView. An empty body, or one that is only the empty
     * tinyMCEMore list, leaves the view untouched.
     */
    private void showChangePasswordDlg(String s) {
        try {
            // Drops the first and last character, so an extend of "\"<p>x</p>\"" becomes <p>x</p>.
            // A null value, or one shorter than two characters, throws and ends in the catch,
            // which shows a toast.
            String str = s.substring(1, s.length() - 1);
            if (StringUtils.isEmpty(str))
                return;
            if (str.equals("<ul class=\"tinyMCEMore\" name=\"TinyMCEMore\"></ul>"))
                return;
            // Collapses double CRLF pairs; the regex below then removes the remaining real tabs,
            // CRs and LFs anyway.
            String str1 = str.replace("\r\n\r\n", "\r\n");
            // Removes tabs and line breaks. Spaces inside tags and text are kept.
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str1);
            String dest = m.replaceAll("");
            // The regex \\r\\n matches the literal four characters backslash r backslash n left as
            // text in the payload, not control characters.
            String res = dest.replaceAll("\\\\r\\\\n", "");
            wvDes.getSettings().setSupportZoom(true);
            wvDes.getSettings().setBuiltInZoomControls(false);
            // The style block hides br tags and sets font sizes. It loads two remote fonts and
            // stretches images to full width before the body text is appended.
            String data = "<style>"
                    + "br{display:none;}"
                    + "ul{font-size:16px; line-height:1.8;}"
                    + "p { margin:20px 0;}"
                    + "strong,b{ font-family:'gilory-blod' }"
                    + "img {width: 100%; height: auto;}"
                    + " .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}"
                    + "  .tinyTitle{ font-size:18px; } "
                    + "@font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }"
                    + "@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); }"
                    + " body{ font-family: 'gilory-light'; }</style>"
                    + "<body>" + res + "</body>";
            // With a null base URL the page has no origin of its own; the font URLs are absolute,
            // so they still resolve.
            wvDes.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } catch (Exception ex) {
            ex.printStackTrace();
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
    }

    /**
     * Only request code 1 with RESULT_OK is handled, and the "QianMing" extra holds the signature
     * file path. A null path makes new File throw, which the catch turns into a toast. An empty
     * path gives an empty toString() and the signing-failed toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                String QianMing = data.getStringExtra("QianMing");
                File file = new File(data.getStringExtra("QianMing"));
                if (StringUtils.isEmpty(file.toString())) {
                    UiHelper.showToast(AddHeTongActivity.this, "签名失败");
                    return;
                }
                uploadPhoto(file);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
            }
        }
    }

    /**
     * Uploads the signature with Dir 0 under a loading dialog stored in dlg. On SC_SUCCESS the
     * first id of the returned string array becomes imgId and is passed straight to getQianMing.
     * Other non-null responses show their title, and the flow stops there.
     */
    private void uploadPhoto(File file) {
        try {
            ApiInputParams inputParams = new ApiInputParams();
            inputParams.put("Dir", 0);
            dlg = SyDialogHelper.showLoadingDlg(AddHeTongActivity.this, "正在上传照片，请您稍候!");
            OpenApi.AppUploadRelatedPhoto(inputParams, file, new ApiResponseBase() {
                @Override
                public void onResponse(boolean serverReturned, ApiBaseReturn abr) {
                    if (dlg != null && AddHeTongActivity.this != null) {
                        dlg.dismiss();
                    }
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        final String[] ids = abr.fromExtend(String[].class);
                        imgId = ids[0];
                        getQianMing(imgId);
                    } else if (abr != null) {
                        UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                    }
                }
            });
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
    }

    private String imgId;

    /**
     * Asks the server to compose the signed contract from the account, the signature id and ZHUCE.
     * On success with a non-empty HtUrl it starts the PDF download. The loading dialog is left
     * open for displayFromFile to close. Every other outcome closes the dialog and shows the
     * server title when there is one.
     */
    private void getQianMing(String imgId) {
        try {
            Intent i = getIntent();
            LoginZh = i.getStringExtra("account");
            ApiInputParams inputParams = new ApiInputParams();
            inputParams.put("an", LoginZh);
            inputParams.put("tyid", imgId);
            // ZHUCE is passed as its raw value here, while Save sends it as a string.
            inputParams.put("UserIdent", RegisterActivity.ZHUCE);
            // Replaces dlg; the upload dialog was already dismissed in uploadPhoto's handler.
            dlg = SyDialogHelper.showLoadingDlg(AddHeTongActivity.this, "正在合成合同，请您稍候!");
            mLastApiResponseBase = new ApiResponseBase() {
                @Override
                public void onResponse(boolean serverReturned, ApiBaseReturn abr) {
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        heTongVm = abr.fromExtend(HeTongVm.class);
                        // Storing heTongVm happens before this check, so a contract with an empty
                        // HtUrl still gives the register methods an id, but no PDF is downloaded.
                        if (heTongVm != null && !StringUtils.isEmpty(heTongVm.getHtUrl())) {
                            String data = "yyyyMMddhhmmss";
                            SimpleDateFormat formatter = new SimpleDateFormat(data);
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            String str = formatter.format(curDate);
                            // The pattern yields 14 digits with the hour in 12-hour form. It has
                            // no format specifiers, so String.format returns it unchanged and the
                            // millisecond argument is ignored.
                            photo = new File(getAlbumStorageDir("getPDF"), String.format(str, System.currentTimeMillis()));
                            // The last character of the base URL is dropped before HtUrl is
                            // appended, so a base ending in "X/" and an HtUrl of "/a.pdf" give
                            // "X/a.pdf".
                            String url = ApiUrl.FILE_DOWNLOAD_SERVER_URL.substring(0, ApiUrl.FILE_DOWNLOAD_SERVER_URL.length() - 1);
                            String TURLs = url + heTongVm.getHtUrl();
                            Handler handler = new Handler();
                            DownLoadPDF Instance = DownLoadPDF.getInstance();
                            // The download target is photo's path; the broadcast handled in
                            // registBroadcast is what moves the flow on from here.
                            Instance.downLoadPDF(AddHeTongActivity.this, TURLs, photo + "", handler);
                        } else {
                            if (dlg != null && AddHeTongActivity.this != null) {
                                dlg.dismiss();
                            }
                            UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                        }
                    } else if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_FAILURE) {
                        UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                        if (dlg != null && AddHeTongActivity.this != null) {
                            dlg.dismiss();
                        }
                    } else {
                        if (dlg != null && AddHeTongActivity.this != null) {
                            dlg.dismiss();
                        }
                        if (abr != null) {
                            UiHelper.showToast(AddHeTongActivity.this, abr.getTitle());
                        }
                    }
                }
            };
            mLastApiResponseBase.setToast(false);
            OpenApi.AppRegisterSignerTkPdf(inputParams, true, mLastApiResponseBase);
        } catch (Exception ex) {
            ex.printStackTrace();
            UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
        }
    }

    private boolean isTuYa = false;

    /**
     * Reacts to ACTION_HTXIAZAI. A true BUNDLE_HTSUCCESS swaps the WebView for the PDF and arms
     * the confirm button. Any other value restores the terms view and disarms it.
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getBoolean returns false for a missing key, and autoboxing never yields null, so
                // the null check below always passes.
                Boolean FinishCar = intent.getExtras().getBoolean(BrokerBroadcast.BUNDLE_HTSUCCESS);//得到该变量的值
                if (FinishCar != null && FinishCar == true) {
                    try {
                        // Sleeps 200 ms on the receiving thread before the file lookup in
                        // displayFromFile.
                        Thread.sleep(200);
                        isTuYa = true;
                        displayFromFile(photo);//显示pdf文件
                        wvDes.setVisibility(View.GONE);
                        pdfView.setVisibility(View.VISIBLE);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        UiHelper.showToast(AddHeTongActivity.this, "未匹配该机型，请联系工作人员");
                    }
                } else {
                    isTuYa = false;
                    wvDes.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                }
            }
        };
        // Paired with unregistBroadcast in onDestroy, which clears mReceiver so a second call does
        // nothing.
        BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_HTXIAZAI, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Unregisters before the base teardown so no broadcast reaches a destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    /**
     * Layout for the screen body; initView looks up the WebView, PDFView and buttons by id.
     */
    protected int getContentResId() {
        return R.layout.panel_demand_xuzhi;
    }

    protected int getTitlebarResId() {
        return R.layout.xb_titlebar_mine;
    }

}
