/*
 * Shows a form for submitting one kind of application, described by the SySubProcessAppVm passed
 * to show(), and posts it through OpenApi.SubmitApplyForm. onCreate reads the "Id" and "Type"
 * extras before calling super.onCreate, and initView and getData both dereference typeId.
 * loadInitialPage leads through the PtrScrollContent hook to getData, which loads applicant
 * details into syAddNewApply and fills name, department and today's date. The sub-process code
 * decides which rows initView shows and which fields onClick checks and SaveDate sends. A
 * receiver, registered in onCreate and removed in onDestroy, reruns setDayHour, which also sets
 * the `is` flag read by the submit check.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbAddShenQingActivity extends BaseBackActivity implements View.OnClickListener {
    private TextView tvUploading;
    private TextView tvBianTi;
    private TextView tvSelType;
    private TextView tv_sTime;
    private TextView tv_eTime;
    private Button btn_search;
    private TextView tvTime, tvPlace, tvMoveDarte;
    private EditText tvReason;
    private EditText ed_Day, ed_Hour;
    private TextView tvTypeTitle, tvTime1, tvTime2, tvTime3, tvReasonTitle;
    /**
     * Currently chosen entry of the type picker; initView starts it as the first entry of list,
     * and SaveDate sends its key as SelType for codes 1 and 8.
     */
    public SyDictVm mLaiFangQuDao;
    private String str;
    private BroadcastReceiver mReceiver;
    private View mView;
    private PopupWindow mPopupWindow;
    private PtrScrollContent mPtrScroll;
    private LinearLayout llContent, llType, llPlace, llSTime, llETime, llTime, llMove, llAccessory;
    private String sTime;
    private String SelSTime;
    private String eTime;
    private String SelETime;
    private String[] time;
    private SySubProcessAppVm typeId;
    /**
     * Mode flag from the launching intent; 0 hides llContent and makes the submit button
     * unclickable.
     */
    private int Type;
    private TextView tvName, tvBuMen;
    private SyAddNewApply syAddNewApply;
    private ApiResponseBase mApiResponseBase;
    /**
     * Options for the type picker, appended once in initView; the choice of list depends on the
     * sub-process code.
     */
    private List<SyDictVm> list = new ArrayList<>();
    private ApiResponseBase mLastCb;
    /**
     * Files string returned by the upload screen, sent as UpFiles; it stays empty until that
     * screen returns RESULT_OK.
     */
    private String strFile = "";


    /**
     * Puts the whole sub-process object in as a Serializable under "Id", plus the mode flag under
     * "Type"; onCreate reads both back under the same keys.
     */
    public static void show(Activity activity, SySubProcessAppVm id, int Type) {
        Intent intent = new Intent(activity, XbAddShenQingActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("Type", Type);
        activity.startActivity(intent);
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so typeId and Type are already set by the
        // time initView runs.
        typeId = (SySubProcessAppVm) getIntent().getSerializableExtra("Id");
        Type = getIntent().getIntExtra("Type", 0);
        super.onCreate(savedInstanceState);
        // Starts the first load; the PtrScrollContent subclass sends it to getData with manual set
        // to true.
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
        // The anonymous subclass forwards every page request to getData, which ignores the page
        // index because the form is a single page. mView keeps the inflated view so initView can
        // look up its children.
        mPtrScroll = new PtrScrollContent(this,
                R.layout.xb_add_shenqing) {
            @Override
            protected void getPage(int pageIndex, boolean manual) {
                getData(pageIndex, manual);
            }
        };
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    /**
     * Cancels any request still in flight before starting a new one, so only the latest reply can
     * fill the form. The request is keyed by the sub-process sid.
     */
    protected void getData(int pageIndex, boolean manual) {
        ApiInputParams params = new ApiInputParams();
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn result) {
                // The form is filled only when the status code is 1 and success is true. On any
                // other reply the view is left unfilled, but loadComplete is still called.
                mPtrScroll.loadComplete();
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    if (success) {
                        syAddNewApply = result.fromExtend(SyAddNewApply.class);
                        setData();
                    }
                }
            }
        };
        params.put("Id", typeId.getSid());
        OpenApi.getAddNewApply(params, manual, mApiResponseBase);
    }

    /**
     * Fills applicant name and department from the loaded data, and puts the device's current date
     * in the date row as four-digit year, month and day joined by hyphens.
     */
    private void setData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        tvName.setText(syAddNewApply.getSqn());
        tvBuMen.setText(syAddNewApply.getDpt());
        tvTime.setText(simpleDateFormat.format(curDate));


    }

    @Override
    protected void initView() {
        setTitle(typeId.getPsn());
        mBtnRight.setVisibility(View.GONE);
        // Code 8 uses the TransferType list; every other code, 1 included, uses BingJiaHeads.
        // list.get(0) below needs the chosen list to be non-empty.
        if (typeId.getSubCode() == 1) {
            list.addAll(SyConstDict.BingJiaHeads);
        } else if (typeId.getSubCode() == 8) {
            list.addAll(SyConstDict.TransferType);
        } else {
            list.addAll(SyConstDict.BingJiaHeads);
        }
        mLaiFangQuDao = list.get(0);

        tvUploading = (TextView) mView.findViewById(R.id.tvUploading);
        tvUploading.setOnClickListener(this);
        tvSelType = (TextView) mView.findViewById(R.id.tvSelType);
        tvSelType.setOnClickListener(this);
        tvSelType.setText(mLaiFangQuDao.getValue());
        tv_sTime = (TextView) mView.findViewById(R.id.tv_sTime);
        tv_sTime.setOnClickListener(this);
        tv_eTime = (TextView) mView.findViewById(R.id.tv_eTime);
        tv_eTime.setOnClickListener(this);
        btn_search = (Button) mView.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

        ed_Day = (EditText) mView.findViewById(R.id.ed_Day);
        ed_Hour = (EditText) mView.findViewById(R.id.ed_Hour);
        tvReason = (EditText) mView.findViewById(R.id.tvReason);
        tvName = (TextView) mView.findViewById(R.id.tvName);
        tvBuMen = (TextView) mView.findViewById(R.id.tv_bumen);
        tvTime = (TextView) mView.findViewById(R.id.tvTime);
        tvBianTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        tvBianTi.setText(typeId.getPsn());


        llContent = (LinearLayout) mView.findViewById(R.id.llContent);
        llType = (LinearLayout) mView.findViewById(R.id.llType);
        llPlace = (LinearLayout) mView.findViewById(R.id.llPlace);
        llSTime = (LinearLayout) mView.findViewById(R.id.llSTime);
        llETime = (LinearLayout) mView.findViewById(R.id.ll_eTime);
        llTime = (LinearLayout) mView.findViewById(R.id.llTime);
        llMove = (LinearLayout) mView.findViewById(R.id.llMove);
        llAccessory = (LinearLayout) mView.findViewById(R.id.llAccessory);

        tvPlace = (TextView) mView.findViewById(R.id.tvPlace);
        tvMoveDarte = (TextView) mView.findViewById(R.id.tvMoveDarte);
        tvMoveDarte.setOnClickListener(this);
        tvTypeTitle = (TextView) mView.findViewById(R.id.tvTypeTitle);
        tvTime1 = (TextView) mView.findViewById(R.id.tvTime1);
        tvTime2 = (TextView) mView.findViewById(R.id.tvTime2);
        tvTime3 = (TextView) mView.findViewById(R.id.tvTime3);
        tvReasonTitle = (TextView) mView.findViewById(R.id.tvReasonTitle);
        // In mode 0 the form body is hidden and the submit button is greyed out and made
        // unclickable.
        if (Type == 0) {
            llContent.setVisibility(View.GONE);
            btn_search.setClickable(false);
            btn_search.setBackgroundColor(getResources().getColor(R.color.comment_text_color));
        }
        // The labels are built by adding fixed suffixes to the process name; the code-specific
        // branches below overwrite some of them.
        tvTime1.setText(typeId.getPsn() + "开始时间");
        tvTime2.setText(typeId.getPsn() + "结束时间");
        tvTime3.setText(typeId.getPsn() + "时间");
        tvReasonTitle.setText(typeId.getPsn() + "事由");
        // Visibility by code: 3 hides the type row and shows the place row; 2 hides the type row;
        // 4 keeps only the start-time row and relabels it; 8 hides the time rows and shows the
        // move-date row; 19 hides the type row and every time row, so only the reason is left.
        // Codes not listed keep the layout's defaults.
        if (typeId.getSubCode() == 3) {
            llType.setVisibility(View.GONE);
            llPlace.setVisibility(View.VISIBLE);
        }
        if (typeId.getSubCode() == 2) {
            llType.setVisibility(View.GONE);
        }
        if (typeId.getSubCode() == 4) {
            llType.setVisibility(View.GONE);
            llETime.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            tvTime1.setText("补卡时间");
        }
        if (typeId.getSubCode() == 8) {
            llETime.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llSTime.setVisibility(View.GONE);
            llMove.setVisibility(View.VISIBLE);
            tvTypeTitle.setText("异动类型");
            tvReasonTitle.setText("异动状态");
        }
        if (typeId.getSubCode() == 19) {
            llType.setVisibility(View.GONE);
            llETime.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);

            llSTime.setVisibility(View.GONE);

            tvReasonTitle.setText("用印事由");
        }

    }

    /**
     * Formats only year and month with the "yyyy-MM" pattern, dropping the day and time.
     */
    public static String ConverToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM");
        return sdf.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 3 and RESULT_OK is used. The "File" extra becomes
        // strFile, and the "Num" count (0 if missing) is shown in the upload row.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            strFile = data.getStringExtra("File");
            tvUploading.setText("" + data.getIntExtra("Num", 0));

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the fields set in initView.
        if (v == tvUploading) {
            XbUploadingImagesActivity.show(this);
        } else if (v == tvSelType) {
            // The picker title stays empty for codes other than 1 and 8.
            String title = "";
            if (typeId.getSubCode() == 1) {
                title = "请假类型";
            } else if (typeId.getSubCode() == 8) {
                title = "异动类型";
            }
            // Each row carries its SyDictVm as its tag, set in showDialog, so the handler reads
            // the picked entry back from the clicked view.
            showDialog(title, list, mLaiFangQuDao, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLaiFangQuDao = (SyDictVm) v.getTag();
                    if (mLaiFangQuDao != null) {
                        tvSelType.setText(mLaiFangQuDao.getValue());
                    }
                    dismissDialog();
                }
            });
        } else if (v == tv_sTime) {
            // The same UtilChen time picker is used for the start, end and move-date fields, each
            // writing into the TextView passed to it.
            UtilChen.getAllTime(this, tv_sTime);
        } else if (v == tv_eTime) {
            UtilChen.getAllTime(this, tv_eTime);
        } else if (v == tvMoveDarte) {
            UtilChen.getAllTime(this, tvMoveDarte);
        } else if (v == btn_search) {
            // SubCode 19 only needs the reason
            if (typeId.getSubCode() != 19) {

                // Checks run in this order: code 8 needs a move date; other codes need a start
                // time; every code except 4 also needs an end time and a start-before-end result
                // from setDayHour. Then every code needs a reason.
                if (typeId.getSubCode() == 8) {
                    if (StringUtils.isEmpty(tvMoveDarte.getText().toString())) {
                        UiHelper.showToast(this, "请选择异动时间");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(tv_sTime.getText()
                            .toString())) {
                        UiHelper.showToast(this, "请选择请假开始时间");
                        return;
                    }
                    if (typeId.getSubCode() != 4) {
                        if (StringUtils.isEmpty(tv_eTime.getText()
                                .toString())) {
                            UiHelper.showToast(this, "请选择请假结束时间");
                            return;
                        }
                        // Recomputes `is` from the current field text right before the check, so
                        // it does not depend on an earlier broadcast having run.
                        setDayHour();
                        if (is != 1) {
                            UiHelper.showToast(this, "请选择正确的时间");
                            return;
                        }
                    }
                }
            }
            if (StringUtils.isEmpty(tvReason.getText().toString())) {
                UiHelper.showToast(this, "请输入" + typeId.getPsn() + "事由");
                return;
            }
            SaveDate();
        }
    }

    /**
     * Result of the last date comparison, -1 until setDayHour first runs. Going by the messages in
     * setDayHour, 1 means start before end, 2 equal and 3 start after end; only 1 lets the form be
     * submitted.
     */
    private int is = -1;

    /**
     * On a valid order it writes days and hours into the two edit fields. The hour text is
     * allTime[1] plus allTime[2]/60 in long arithmetic before the string is appended, so {2, 3,
     * 90} gives Day "2" and Hour "4", because 90/60 truncates to 1.
     */
    private void setDayHour() {
        is = UtilChen.isDateOneBigger(tv_sTime.getText().toString(), tv_eTime.getText().toString());
        if (is == 1) {
            long[] allTime = UtilChen.getDistanceTimes(tv_sTime.getText().toString(), tv_eTime.getText().toString());
            String h = allTime[1] + allTime[2] / 60 + "";
            ed_Day.setText(allTime[0] + "");
            ed_Hour.setText(h);
        } else if (is == 2) {
            UiHelper.showToast(this, "开始时间和结束时间不能相等！");
        } else if (is == 3) {
            UiHelper.showToast(this, "开始时间不能大于结束时间！");
        }
    }

    /**
     * Each time text is split on a space into a date part and a time part, which are sent as
     * separate fields. Codes other than 8 and 19 index [1], so their time text must contain a
     * space.
     */
    private void SaveDate() {
        String[] starttime = tv_sTime.getText().toString().split(" ");
        String[] endtime = tv_eTime.getText().toString().split(" ");

        // syAddNewApply is still null until getData's reply has arrived, so the user is asked to
        // try again.
        if (syAddNewApply == null) {
            UiHelper.showToast(this, "数据加载中，请稍后再试");
            return;
        }
        ApiInputParams params = new ApiInputParams();
        // Process type, applicant, code and department come from the loaded data, not from the
        // on-screen text.
        params.put("ProcessType", syAddNewApply.getTid());
        params.put("Applicant", syAddNewApply.getSqn());
        params.put("SubCode", syAddNewApply.getSc());
        params.put("Department", syAddNewApply.getDpt());
        // Field set by code: 19 sends only Remark; 8 sends the move date as sTime and the reason
        // text as Status; the rest send split start fields and Remark. SelType goes with 1 and 8,
        // Place with 3, and end fields plus Day and Hour with every code except 4 and 8.
        if (typeId.getSubCode() == 19) {

            params.put("Remark", tvReason.getText().toString());
        } else {
            if (typeId.getSubCode() == 8) {
                params.put("sTime", tvMoveDarte.getText().toString());
                params.put("Status", tvReason.getText().toString());
            } else {
                params.put("sTime", starttime[0]);
                params.put("SelSTime", starttime[1]);
                params.put("Remark", tvReason.getText().toString());
            }

            if (typeId.getSubCode() == 1 || typeId.getSubCode() == 8) {
                params.put("SelType", mLaiFangQuDao.getKey());
            }
            if (typeId.getSubCode() == 3) {
                params.put("Place", tvPlace.getText().toString());
            }
            if (typeId.getSubCode() != 4 && typeId.getSubCode() != 8) {
                params.put("eTime", endtime[0]);
                params.put("SelETime", endtime[1]);
                params.put("Day", ed_Day.getText().toString());
                params.put("Hour", ed_Hour.getText().toString());
            }
        }
        // UpFiles is always sent, as an empty string when nothing was uploaded.
        params.put("UpFiles", strFile);
        // A success status shows a toast and closes the screen; any other non-null reply shows its
        // title as a toast; a null reply shows nothing.
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn result) {
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbAddShenQingActivity.this, "申请成功");
                    finish();
                } else if (result != null) {
                    UiHelper.showToast(XbAddShenQingActivity.this, result.getTitle());
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.SubmitApplyForm(params, false, mLastCb);
    }

    /**
     * Builds a full-screen popup with one TextView row per entry and returns without showing
     * anything when the list is null or empty. The last row gets the plain clickable background
     * and the others a bottom border. The entry equal to `checked` is drawn in blue with a tick.
     */
    private void showDialog(String title, List<SyDictVm> list, SyDictVm checked, final View.OnClickListener handler) {
        if (list == null || list.size() == 0) {
            return;
        }
        View diaglogView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tv_dialog_title = (TextView) diaglogView.findViewById(R.id.tv_dialog_title);
        LinearLayout ll_dialog_body_holder = (LinearLayout) diaglogView.findViewById(R.id.ll_dialog_body_holder);
        View v_blank = diaglogView.findViewById(R.id.v_blank);
        // Tapping the blank area of the dialog layout closes the popup.
        v_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tv_dialog_title.setText(title);
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm item = list.get(i);
            TextView tv = new TextView(this);
            tv.setTag(item);
            tv.setOnClickListener(handler);
            tv.setText(item.getValue());
            if (i == list.size() - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (item.equals(checked)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            ll_dialog_body_holder.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is hidden first so it does not sit over the popup.
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(diaglogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable is set so outside touches can dismiss the popup on
        // platform versions that need one.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // tvSelType only provides the window token; the popup fills the screen from position 0,0.
        mPopupWindow.showAtLocation(tvSelType, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Clearing the field means the next showDialog builds a new popup; calling this when nothing
     * is showing does nothing.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void hideSoftInputWindow() {
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Listens only for ACTION_SP_SHENQING_TIME and then recomputes the day and hour totals from
     * the current start and end text.
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_SP_SHENQING_TIME.equals(action)) {
                    setDayHour();
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_SP_SHENQING_TIME
        }, mReceiver);
    }

    private void unregistBroadcast() {
        // Skips unregistering when no receiver was ever created.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
