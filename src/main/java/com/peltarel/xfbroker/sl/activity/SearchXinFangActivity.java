/*
 * Collects a start date, an end date and a phone number as search filters and returns them to the
 * caller. search starts the screen for a result with the current values, onCreate copies them into
 * fields, and initView shows them in read-only date fields and a phone field. Each date is chosen
 * in a full-screen popup whose OK handler refuses a start later than the end. okClick returns the
 * values as the activity result and closes, with no broadcast.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SearchXinFangActivity extends BaseBackActivity {

    /**
     * Used both for display and for the date checks. yyyy-MM-dd strings put fixed-width,
     * zero-padded year, month and day in that order, so comparing the strings orders the days they
     * name.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private static final String START_DATE = "StartDate";
    private static final String END_DATE = "EndDate";
    private static final String PHONE = "Phone";

    /**
     * Null means that bound is unset, and the picker then starts on today.
     */
    private Calendar mStartDate, mEndDate;
    private String mPhone;

    private EditText edtStartDate, edtEndDate, edtPhone;
    private Button mBtnOk;

    /** 显示Date选择的对话框 */
    private PopupWindow mPopupWindow;

    public static void search(Activity act, int requestCode, Calendar startDate, Calendar endDate, String phone) {
        Intent intent = new Intent(act, SearchXinFangActivity.class);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);
        intent.putExtra(PHONE, phone);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before super.onCreate so that initView finds these fields set.
        mStartDate = (Calendar)intent.getSerializableExtra(START_DATE);
        mEndDate = (Calendar)intent.getSerializableExtra(END_DATE);
        mPhone = intent.getStringExtra(PHONE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle(R.string.more_filter);
        mBtnRight.setVisibility(View.GONE);

        edtStartDate = (EditText)findViewById(R.id.edt_startdate);
        // With no key listener the field cannot be typed into; a tap only opens the picker.
        edtStartDate.setKeyListener(null); // 控制软键盘不弹出
        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelector(true);
            }
        });

        edtEndDate = (EditText)findViewById(R.id.edt_enddate);
        edtEndDate.setKeyListener(null); // 控制软键盘不弹出
        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelector(false);
            }
        });
        updateDate();

        edtPhone = (EditText)findViewById(R.id.edt_tel);
        edtPhone.setText(mPhone);

        mBtnOk = (Button)findViewById(R.id.btn_search);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClick();
            }
        });
    }

    private void updateDate() {
        edtStartDate.setText(mStartDate == null ? "" : sdf.format(mStartDate.getTime()));
        edtEndDate.setText(mEndDate == null ? "" : sdf.format(mEndDate.getTime()));
    }

    /**
     * 显示日期选择的界面
     *
     * @param start 是否用于选择开始时间
     */
    private void showDateSelector(final boolean start) {
        View v = getLayoutInflater().inflate(R.layout.date_dialog, null);
        ((TextView)v.findViewById(R.id.tv_dialog_title)).setText(start ? R.string.startdate_hint : R.string.enddate_hint);
        final DatePicker dpDate = (DatePicker)v.findViewById(R.id.dp_date);
        Calendar c = start ? mStartDate : mEndDate;
        if (c == null) {
            c = Calendar.getInstance(); // 默认设置为当前日期
        }
        dpDate.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Button btnOk = ((Button)v.findViewById(R.id.btn_ok));
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The time of day comes from now, not midnight, so the checks compare the formatted
                // dates.
                Calendar c1 = Calendar.getInstance();
                c1.set(dpDate.getYear(), dpDate.getMonth(), dpDate.getDayOfMonth());
                if (start) {
                    // The test is strictly less than zero, so a start on the same day as the end
                    // gives compareTo 0 and is accepted. A refused pick keeps the popup open and
                    // the old value.
                    if (mEndDate != null && sdf.format(mEndDate.getTime()).compareTo(sdf.format(c1.getTime())) < 0) {
                        UiHelper.showToast(SearchXinFangActivity.this, "开始日期不能晚于结束日期", R.drawable.error);
                        return;
                    }
                    mStartDate = c1;
                } else {
                    // Mirror of the start check: an end on the same day as the start is accepted,
                    // and an earlier day is refused.
                    if (mStartDate != null && sdf.format(c1.getTime()).compareTo(sdf.format(mStartDate.getTime())) < 0) {
                        UiHelper.showToast(SearchXinFangActivity.this, "结束日期不能早于起始日期", R.drawable.error);
                        return;
                    }
                    mEndDate = c1;
                }
                // Refreshes both text fields, then closes the popup built further down in this
                // same call.
                updateDate();
                mPopupWindow.dismiss();
            }
        });

        // 单击空白部分时, 取消此对话框
        v.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Full-screen and focusable. The v_blank view fills the area outside the dialog body, so
        // tapping there dismisses the popup.
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null)); // 点击外边可消失
        mPopupWindow.showAtLocation(mLlHolder, Gravity.NO_GRAVITY, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    private void okClick() {
        // An empty field means its Calendar was null when updateDate ran, so that bound is sent as
        // null.
        if (StringUtils.isEmpty(edtStartDate.getText().toString())) {
            mStartDate = null;
        }
        if (StringUtils.isEmpty(edtEndDate.getText().toString())) {
            mEndDate = null;
        }
        mPhone = edtPhone.getText().toString();

        Intent data = new Intent();
        data.putExtra(START_DATE, mStartDate);
        data.putExtra(END_DATE, mEndDate);
        data.putExtra(PHONE, mPhone);
        // Returned only as the activity result, and the caller reads the StartDate, EndDate and
        // Phone extras.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_search_xinfang_baobei;
    }
}
