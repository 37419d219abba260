/*
 * Shows and submits an application form for one sub-process type, which arrives in the launching
 * intent as a SySubProcessAppVm. On creation the form loads the applicant's name and department
 * through OpenApi.getAddNewApply and stores them in syAddNewApply. initView shows, hides and
 * relabels rows by the type's sub code. The job comes back from a chooser screen as syComKeyValue,
 * picked files as strFile, and the level or transfer type from a popup list as mLaiFangQuDao.
 * Pressing the submit button checks the required fields for that sub code, then SaveDate puts all
 * of this state into one SubmitApplyForm call.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyComKeyValue;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.SenLeiUtil;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbAddShenQing1Activity extends BaseBackActivity implements OnClickListener {
    private View mView;
    public SyDictVm mLaiFangQuDao;
    private PtrScrollContent mPtrScroll;
    private ApiResponseBase mApiResponseBase;
    private TextView tvName, tvBuMen, tvTime, tvBianTi, tvJob, tvLevel, tv_BTime, tv_LTime;
    private EditText edPayment;
    private PopupWindow mPopupWindow;
    private BroadcastReceiver mReceiver;
    private SyAddNewApply syAddNewApply;
    private TextView tvUploading,tvUseTitle,tvPayment,tvLevelTitle,tvReasonTitle,tvTime1;
    private EditText edProject,edUse;
    private LinearLayout llProject,llUse,llPayment,llReason,llBTime,llLTime,llLevel;
    private String strFile = "";
    private Button btn_search;
    /**
     * Starts this screen with the chosen sub-process type in the extra "Id"; onCreate reads it
     * back under that key.
     */
    public static void show(Activity activity,SySubProcessAppVm typeId) {
        Intent in = new Intent(activity,XbAddShenQing1Activity.class);
        in.putExtra("Id",typeId);
        activity.startActivity(in);
    }


    private SySubProcessAppVm typeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type is read before super.onCreate because initView and getData both dereference
        // typeId and would fail if it were still null.
        typeId = (SySubProcessAppVm)getIntent().getSerializableExtra("Id");
        super.onCreate(savedInstanceState);
        // Requests the first load from the scroll container; its getPage override in
        // getContentView passes the request on to getData.
        mPtrScroll.loadInitialPage(true);
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        // The page number is passed on, but getData ignores it, so each load or refresh fetches
        // the same form data again.
        mPtrScroll = new PtrScrollContent(this, R.layout.xb_add_shenqing1) {
            @Override
            protected void getPage(int page, boolean refresh) {
                getData(page, refresh);
            }
        };
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }
    protected void getData(int page,boolean refresh){
        ApiInputParams inputParams = new ApiInputParams();
        // Any request still pending is cancelled first, so a slow earlier response cannot
        // overwrite the result of a newer refresh.
        if( mApiResponseBase!=null)
            mApiResponseBase.cancel();
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean succeed, ApiBaseReturn rs) {
                // Only a successful call with status code 1 fills the form. On any other result
                // loadComplete is still called and syAddNewApply stays as it was, possibly null.
                mPtrScroll.loadComplete();
                if (rs != null && rs.getStatusCode() == ApiBaseReturn.SC_SUCCESS&&succeed) {

                    syAddNewApply = rs.fromExtend(SyAddNewApply.class);
                    setData();
                }
            }
        };
        // The server is queried with the type's Sid, not its sub code.
        inputParams.put("Id",typeId.getSid());
        OpenApi.getAddNewApply(inputParams,refresh,mApiResponseBase);

    }
    private void setData() {
        // The date field shows the device's current local date as four-digit year, two-digit month
        // and two-digit day. It is display only and is not sent on submit.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        tvName.setText(syAddNewApply.getSqn());
        tvBuMen.setText(syAddNewApply.getDpt());
        tvTime.setText(time);
    }

    /**
     * Options for the level popup, filled once in initView; the popup and the default selection
     * both read from this list.
     */
    private List<SyDictVm> list = new ArrayList<SyDictVm>();

    @Override
    protected void initView() {
        setTitle(typeId.getPsn());
        mBtnRight.setVisibility(View.GONE);
        // Sub code 17 offers transfer types and every other code offers post levels. The first
        // entry becomes the default selection, so the chosen dictionary must not be empty or
        // get(0) throws.
        if (typeId.getSubCode() == 17) {
            list.addAll(SyConstDict.TransferType);
        }else {
            list.addAll(SyConstDict.PostLevel);
        }
        mLaiFangQuDao = list.get(0);
        tvUploading = (TextView) mView.findViewById(R.id.tvUploading);
        tvUploading.setOnClickListener(this);
        llAccessory = (LinearLayout) mView.findViewById(R.id.llAccessory);
        btn_search = (Button) mView.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        tvName = (TextView) mView.findViewById(R.id.tvName);
        tvBuMen = (TextView) mView.findViewById(R.id.tv_bumen);
        tvTime = (TextView) mView.findViewById(R.id.tvTime);
        tvBianTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        tvBianTi.setText(typeId.getPsn());
        tvJob = (TextView) mView.findViewById(R.id.tvJob);
        tvLevel = (TextView) mView.findViewById(R.id.tvLevel);
        tv_BTime = (TextView) mView.findViewById(R.id.tv_BTime);
        tv_LTime = (TextView) mView.findViewById(R.id.tv_LTime);
        tvJob.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        tv_BTime.setOnClickListener(this);
        tv_LTime.setOnClickListener(this);
        edPayment = (EditText) mView.findViewById(R.id.edPayment);
        edtReason = (EditText) mView.findViewById(R.id.edtReason);

        // Shows the default option, so a level or type is always selected even if the user never
        // opens the popup.
        tvLevel.setText(mLaiFangQuDao.getValue());
        llLevel = (LinearLayout) mView.findViewById(R.id.llLevel);
        llBTime = (LinearLayout) mView.findViewById(R.id.llBTime);
        llLTime = (LinearLayout) mView.findViewById(R.id.llLTime);
        llReason = (LinearLayout) mView.findViewById(R.id.llReason);
        llProject = (LinearLayout) mView.findViewById(R.id.llProject);
        llUse = (LinearLayout) mView.findViewById(R.id.llUse);
        llPayment = (LinearLayout) mView.findViewById(R.id.llPayment);
        tvPayment = (TextView) mView.findViewById(R.id.tvPayment);
        tvUseTitle = (TextView) mView.findViewById(R.id.tvUseTitle);
        tvReasonTitle = (TextView) mView.findViewById(R.id.tvReasonTitle);
        tvLevelTitle = (TextView) mView.findViewById(R.id.tvLevelTitle);
        tvTime1 = (TextView) mView.findViewById(R.id.tvTime1);
        edProject = (EditText) mView.findViewById(R.id.edProject);
        edUse = (EditText) mView.findViewById(R.id.edUse);
        // Each sub-code block below changes only the rows it names; all other rows keep the
        // visibility and labels set in the layout. Code 15 has no block and keeps the layout as it
        // is. For code 12 the level, start-date and reason rows are hidden, the project and use
        // rows are shown, and the payment field is relabelled as a budget amount.
        if (typeId.getSubCode() == 12) {
            llLevel.setVisibility(View.GONE);
            llBTime.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llProject.setVisibility(View.VISIBLE);
            llUse.setVisibility(View.VISIBLE);
            tvPayment.setText("预算金额");
        }
        if (typeId.getSubCode() == 13) {//培训学习
            llLevel.setVisibility(View.GONE);
            llBTime.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llProject.setVisibility(View.VISIBLE);
            llUse.setVisibility(View.VISIBLE);
            llPayment.setVisibility(View.GONE);
            tvUseTitle.setText("个人及课程描述");
        }
        // Code 16 keeps only the start-date row among the optional fields, relabelled as the entry
        // date.
        if (typeId.getSubCode() == 16) {
            llLevel.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llPayment.setVisibility(View.GONE);
            tvTime1.setText("入职日期");
        }
        // Code 17 keeps the level row, which here lists transfer types, and relabels the level and
        // reason titles to match.
        if (typeId.getSubCode() == 17) {//调岗
            llPayment.setVisibility(View.GONE);
            tvReasonTitle.setText("异动事由");
            tvLevelTitle.setText("异动类型");
            tvTime1.setText("入职日期");
        }
        // Code 18 also shows the leave-date row, which the submit check and SaveDate both read.
        if (typeId.getSubCode() == 18) {//离职
            llPayment.setVisibility(View.GONE);
            llLevel.setVisibility(View.GONE);
            llLTime.setVisibility(View.VISIBLE);
            tvTime1.setText("入职日期");
            tvReasonTitle.setText("离职事由");

        }
    }

    private EditText edtReason;

    public static String ConverToString(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM");
        return df.format(date);
    }

    private SyComKeyValue syComKeyValue;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with requestCode 1 carries the picked job under "Jobs". Its value fills tvJob,
        // which the submit check requires, and its key is sent as RoleType.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            syComKeyValue = (SyComKeyValue) data.getSerializableExtra("Jobs");
            tvJob.setText(syComKeyValue.getComValue());
        }
        // strFile is sent as UpFiles on submit, and the label shows
        // how many files were picked, or 0 if the count is missing.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            strFile = data.getStringExtra("File");
            tvUploading.setText(""+data.getIntExtra("Num",0));
        }
    }

    private LinearLayout llAccessory;

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The popup, the date pickers and the two chooser screens
        // each write their result back into the form.
        if (v == tvUploading) {
            XbUploadingImagesActivity.show(XbAddShenQing1Activity.this);
        }
        else if (v == tvLevel) {
            // The same title is used whether list holds post levels or transfer types; the popup
            // marks the current mLaiFangQuDao.
            showDialog("岗位级别", list, mLaiFangQuDao, tvLevel);
        }
        else if (v == tv_BTime) {
            // The date picker writes the chosen date straight into the text view, and submit reads
            // it back from there.
            SenLeiUtil.getNYRTime(this, tv_BTime);
        }
        else if (v == tv_LTime) {
            SenLeiUtil.getNYRTime(this, tv_LTime);
        }
        else if (v == tvJob) {
            XbJobsChooseActivity.show(XbAddShenQing1Activity.this,syAddNewApply);
        }
        else if (v == btn_search) {
            // A job is required for every sub code. Checks run in order, and the first empty field
            // shows a toast and stops the submit.
            if (StringUtils.isEmpty(tvJob.getText().toString())) {
                UiHelper.showToast(this,"请选择岗位");
                return;
            }
            // Codes 16 to 18 need an entry date. Code 17 also needs a reason, and code 18 needs a
            // leave date and a reason, whose toast reuses the transfer-reason wording.
            if (typeId.getSubCode() == 16||typeId.getSubCode() == 17||typeId.getSubCode() == 18) {
                if (typeId.getSubCode() == 17) {
                    if (StringUtils.isEmpty(tv_BTime.getText().toString())) {
                        UiHelper.showToast(this,"请选择入职日期");
                        return;
                    }
                    if (StringUtils.isEmpty(edtReason.getText().toString())) {
                        UiHelper.showToast(this,"请输入异动事由");
                        return;
                    }
                }
                else if (typeId.getSubCode() == 18) {
                    if (StringUtils.isEmpty(tv_BTime.getText().toString())) {
                        UiHelper.showToast(this,"请选择入职日期");
                        return;
                    }
                    if (StringUtils.isEmpty(tv_LTime.getText().toString())) {
                        UiHelper.showToast(this,"请选择离职日期");
                        return;
                    }
                    if (StringUtils.isEmpty(edtReason.getText().toString())) {
                        UiHelper.showToast(this,"请输入异动事由");
                        return;
                    }
                }
                else {
                    if (StringUtils.isEmpty(tv_BTime.getText().toString())) {
                        UiHelper.showToast(this,"请选择入职日期");
                        return;
                    }
                }
            }

            else if (typeId.getSubCode() == 12 || typeId.getSubCode() == 13) {
                // Codes 12 and 13 both need a project. Code 13 then needs the personal and course
                // description, and code 12 needs the use and the budget amount.
                if (StringUtils.isEmpty(edProject.getText().toString())) {
                    UiHelper.showToast(this,"请输入项目");
                    return;
                }
                if (typeId.getSubCode() == 13) {
                    if (StringUtils.isEmpty(edUse.getText().toString())) {
                        UiHelper.showToast(this,"请输入个人及课程描述");
                        return;
                    }
                }
                else {
                    if (StringUtils.isEmpty(edUse.getText().toString())) {
                        UiHelper.showToast(this,"请输入费用用途");
                        return;
                    }
                    if (StringUtils.isEmpty(edPayment.getText().toString())) {
                        UiHelper.showToast(this,"请输入预算金额");
                        return;
                    }
                }
            } else {
                // All remaining codes, 15 included, need a salary, a report date and a summary of
                // the hired person.
                if (StringUtils.isEmpty(edPayment.getText().toString())) {
                    UiHelper.showToast(this,"请输入薪酬");
                    return;
                }
                if (StringUtils.isEmpty(tv_BTime.getText().toString())) {
                    UiHelper.showToast(this,"请选择报道日期");
                    return;
                }
                if (StringUtils.isEmpty(edtReason.getText().toString())) {
                    UiHelper.showToast(this,"请输入录用人概况");
                    return;
                }
            }
            SaveDate();
        }
    }

    private void SaveDate() {
        // Process type, applicant, sub code and department all come from the loaded form data, so
        // submitting waits until that load has succeeded.
        if (syAddNewApply == null) {
            UiHelper.showToast(this, "数据加载中，请稍后再试");
            return;
        }
        ApiInputParams inputParams = new ApiInputParams();
        inputParams.put("ProcessType", syAddNewApply.getTid());
        inputParams.put("Applicant", syAddNewApply.getSqn());
        inputParams.put("SubCode", syAddNewApply.getSc());
        inputParams.put("Department", syAddNewApply.getDpt());
        // RoleType is the key of the job picked in the chooser, not the text shown in tvJob.
        inputParams.put("RoleType", syComKeyValue.getComKey());
        // Money is sent for every code except 13, 16, 17 and 18. For code 12 it carries the budget
        // amount, and for code 15 the salary.
        if (typeId.getSubCode() != 13 && typeId.getSubCode() != 16&& typeId.getSubCode() != 17&& typeId.getSubCode() != 18) {
            inputParams.put("Money", edPayment.getText().toString());
        }
        // For code 15 the selected level key, the report date and the summary (sent as Remark) go
        // with the salary.
        if (typeId.getSubCode() == 15) {//招聘
            inputParams.put("SelType", mLaiFangQuDao.getKey());
            inputParams.put("sTime", tv_BTime.getText().toString());
            inputParams.put("Remark", edtReason.getText().toString());
        }
        if (typeId.getSubCode() == 12) {
            inputParams.put("Project", edProject.getText().toString());
            inputParams.put("UserFor", edUse.getText().toString());
        }
        // For code 13 the description field is sent as Remark, not as UserFor as it is for code
        // 12.
        if (typeId.getSubCode() == 13) {//培训学习
            inputParams.put("Project", edProject.getText().toString());
            inputParams.put("Remark", edUse.getText().toString());
        }
        if (typeId.getSubCode() == 16) {
            inputParams.put("sTime", tv_BTime.getText().toString());
        }
        if (typeId.getSubCode() == 17) {//调岗
            inputParams.put("SelType", mLaiFangQuDao.getKey());
            inputParams.put("sTime", tv_BTime.getText().toString());
            inputParams.put("Remark", edtReason.getText().toString());
        }
        if (typeId.getSubCode() == 18) {//离职
            inputParams.put("sTime", tv_BTime.getText().toString());
            inputParams.put("eTime", tv_LTime.getText().toString());
            inputParams.put("Remark", edtReason.getText().toString());
        }
        // UpFiles is always sent and stays an empty string when no files were picked.
        inputParams.put("UpFiles", strFile);
        // On status code 1 the screen shows a success toast and closes. Any other non-null result
        // shows the server's title. A null result shows nothing and leaves the form open for
        // another try.
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean succeed, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbAddShenQing1Activity.this,"申请成功");
                    XbAddShenQing1Activity.this.finish();
                } else if (abr != null) {
                    UiHelper.showToast(XbAddShenQing1Activity.this,abr.getTitle());
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.SubmitApplyForm(inputParams, false, mLastCb);
    }

    private ApiResponseBase mLastCb;

    /**
     * Builds a full-screen popup with one row per dictionary entry and returns at once on a null
     * or empty list. Tapping a row stores its entry in mLaiFangQuDao, whatever curDict was, shows
     * its value in textView and closes the popup. Tapping the blank area only closes it.
     */
    private void showDialog(String title, List<SyDictVm> dictList, SyDictVm curDict, final TextView textView) {
        if (dictList == null || dictList.size() == 0) {
            return;
        }
        OnClickListener onrClick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the SyDictVm attached to the row when it was built, so the row and
                // the stored selection always match.
                mLaiFangQuDao = (SyDictVm) v.getTag();
                if (mLaiFangQuDao != null) {
                    textView.setText(mLaiFangQuDao.getValue());
                }
                dismissDialog();
            }
        };

        View view = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        LinearLayout bodyHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);

        View blankView = view.findViewById(R.id.v_blank);
        blankView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);
        TextView v;
        // The padding is 12dp converted to pixels, so rows look the same size on every screen
        // density.
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < dictList.size(); i++) {
            SyDictVm dict = dictList.get(i);
            v = new TextView(this);
            v.setTag(dict);
            v.setOnClickListener(onrClick);
            v.setText(dict.getValue());
            // The last row uses the plain row background, the others the bordered one, so no
            // border is drawn below the final entry.
            if (i == dictList.size() - 1) {
                v.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                v.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            v.setPadding(padding, padding, padding, padding);
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The current entry is found with equals, so it must compare equal to a list element
            // for the blue text and tick to appear.
            if (dict.equals(curDict)) {// 当前
                v.setTextColor(getResources().getColor(R.color.app_blue));
                Drawable right = getResources().getDrawable(R.mipmap.tick);
                v.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            } else {
                v.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            bodyHolder.addView(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // The keyboard is hidden first so it does not cover the popup, which fills the screen.
        hideSoftInputWindow();
        // Created as focusable and full-screen, so touches go to the popup and its blank area can
        // close it.
        mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The background is a BitmapDrawable with no bitmap, so it draws nothing and the popup
        // shows only the inflated layout.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * The reference is cleared after dismissing, so each showDialog builds a fresh popup and a
     * second dismiss does nothing.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void hideSoftInputWindow() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy, so the receiver lives exactly as long as
     * the screen.
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_SP_SHENQING_TIME.equals(action)) {

                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_SP_SHENQING_TIME }, mReceiver);
    }

    private void unregistBroadcast() {
        // The null check lets onDestroy run safely even if registration never happened.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }


}
