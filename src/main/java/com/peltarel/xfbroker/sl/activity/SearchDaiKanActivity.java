/*
 * Collects filter values for a list search (a start and end date, a phone number and a city,
 * second-area and area choice) and hands them back to the caller. search starts the screen for a
 * result with the current values as extras, and onCreate copies them into fields that initView
 * then shows. Dates are picked in a full-screen popup whose OK handler keeps the start no later
 * than the end. The area is picked from three parallel name lists that ShowArea builds from
 * CityArea. okClick both broadcasts the values inside the app and returns them as the activity
 * result before closing.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SearchDaiKanActivity extends BaseBackActivity {

    /**
     * Shared by every instance; it only formats dates for the two read-only fields and is never
     * used to parse them back.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private static final String START_DATE = "StartDate";
    private static final String END_DATE = "EndDate";
    private static final String PHONE = "Phone";

    /**
     * Null means no bound is chosen for that side, and okClick then sends null.
     */
    private Calendar mStartDate, mEndDate;
    private String mPhone;

    private EditText edtStartDate, edtEndDate, edtPhone,edtQuYu;
    private Button mBtnOk;

    private LinearLayout ll_krqy;
    /** 显示Date选择的对话框 */
    private PopupWindow mPopupWindow;

    /**
     * Area objects chosen in the picker. All three stay null until the picker is used, and the
     * second and third stay null when "全城" or "全部" is chosen.
     */
    private SyCityVm selectCityVm;
    private SySecondAreaVm selectSecondAreaVm;
    private SyAreaVm selectAreaVm;

    /**
     * Parallel picker columns: options1Items[i] is city i, options2Items[i] holds its second-area
     * names, and options3Items[i][j] holds the area names under entry j. All stay index-aligned
     * with cityList.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    private List<SyCityVm> cityList = new ArrayList<SyCityVm>();
    /**
     * Calendar is Serializable, so the dates travel as serializable extras; null values are
     * allowed and read back as null.
     */
    public static void search(Activity act, int requestCode, Calendar startDate, Calendar endDate, String phone) {
        Intent intent = new Intent(act, SearchDaiKanActivity.class);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);
        intent.putExtra(PHONE, phone);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Extras are read before super.onCreate so that the fields already hold them when initView
        // fills the form.
        mStartDate = (Calendar)intent.getSerializableExtra(START_DATE);
        mEndDate = (Calendar)intent.getSerializableExtra(END_DATE);
        mPhone = intent.getStringExtra(PHONE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle(R.string.more_filter);
        mBtnRight.setVisibility(View.GONE);

        ll_krqy =(LinearLayout)findViewById(R.id.ll_krqy);
        // The ll_krqy row from the shared layout is not used on this screen.
        ll_krqy.setVisibility(View.GONE);

        edtStartDate = (EditText)findViewById(R.id.edt_startdate);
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
        // Must come after both findViewById calls, since updateDate writes into both fields.
        updateDate();

        edtPhone = (EditText)findViewById(R.id.edt_tel);
        edtPhone.setText(mPhone);

        edtQuYu=(EditText)findViewById(R.id.edt_quyu);
        // Not focusable, so a tap only opens the area picker and the text comes solely from it.
        edtQuYu.setFocusable(false);
        edtQuYu.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colseKeyBorad();
                ShowArea();
            }
        });

        mBtnOk = (Button)findViewById(R.id.btn_search);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClick();
            }
        });
    }

    private void updateDate() {
        // An empty field is how okClick later tells that a date is unset.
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
        // The picker opens on the date already chosen for that side, or on today.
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
                // The time of day is cleared, so c1 is midnight of the picked date and the same
                // date compares equal to a previously picked value.
                Calendar c1 = Calendar.getInstance();
                c1.clear();
                c1.set(dpDate.getYear(), dpDate.getMonth(), dpDate.getDayOfMonth());
                if (start) {
                    // before is strict, so a start equal to the end passes. On a conflict the
                    // popup stays open and nothing changes.
                    if (mEndDate != null && mEndDate.before(c1)) {
                        UiHelper.showToast(SearchDaiKanActivity.this, "开始日期不能晚于结束日期", R.drawable.error);
                        return;
                    }
                    mStartDate = c1;
                } else {
                    if (mStartDate != null && c1.before(mStartDate)) {
                        UiHelper.showToast(SearchDaiKanActivity.this, "结束日期不能早于起始日期", R.drawable.error);
                        return;
                    }
                    mEndDate = c1;
                }
                updateDate();
                // mPopupWindow is the window created further down in this same call, so it is set
                // by the time OK is tapped.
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

        // The last argument makes the popup focusable. Covering the whole screen lets v_blank
        // catch taps outside the dialog body.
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
    private void ShowArea() {
        // Cleared first because each opening rebuilds the lists; otherwise entries would pile up
        // on repeat opens.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        final SyCityVm cityAreas[] = CityArea.getInstance().getCityArea();

        // Area data is not loaded yet, so show a wait message and open nothing.
        if(cityAreas==null||cityAreas.length<=0){
            UiHelper.showToast(SearchDaiKanActivity.this, "请稍后，正在为你加载区域数据...");
            return;
        }

        // Kept in the same order as options1Items, so the picker's first index selects the city
        // object directly.
        this.cityList = Arrays.asList(cityAreas);

        for (int i = 0; i < cityAreas.length; i++) {
            ArrayList<String> options2Items_01 = new ArrayList<String>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();

            SyCityVm syCityVm = cityAreas[i];
            options1Items.add(syCityVm.getName());

            List<SySecondAreaVm> second = syCityVm.getSecondAreas();
            if (second != null && second.size() > 0) {
                for (int j = 0; j < second.size(); j++) {
                    SySecondAreaVm sy = second.get(j);
                    options2Items_01.add(sy.getName());

                    List<SyAreaVm> areas = sy.getAreas();
                    ArrayList<String> options3Items_01_01 = new ArrayList<String>();
                    if (areas != null && areas.size() > 0) {
                        for (int j2 = 0; j2 < areas.size(); j2++) {
                            SyAreaVm ar = areas.get(j2);
                            options3Items_01_01.add(ar.getName());
                        }
                    }
                    // Index 0 of each area list is "全部", so area index k maps to areas.get(k - 1).
                    options3Items_01_01.add(0, "全部");
                    options3Items_01.add(options3Items_01_01);
                }
            }

            // Index 0 of each second-area list is "全城", paired with a one-blank area list so the
            // third column still has an entry. Example: a city with A (areas x, y) and B (no
            // areas) gives ["全城","A","B"] and [[""],["全部","x","y"],["全部"]].
            options2Items_01.add(0, "全城");
            ArrayList<String> options3Items_01_01 = new ArrayList<String>();
            options3Items_01_01.add("");
            options3Items_01.add(0, options3Items_01_01);

            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);

        }

        OptionsPickerView1 pvOptions = new OptionsPickerView1.Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx;

                String cityName=options1Items.get(options1);
                String secondAreaName =options2Items.get(options1).get(options2);
                String areaName=options3Items.get(options1).get(options2).get(options3);

                // The indices come from lists built in the same order, so options1 is a valid
                // index into cityList.
                selectCityVm=cityList.get(options1);
                // 清除上一次选择的区域, 避免残留
                selectSecondAreaVm = null;
                selectAreaVm = null;

                if (selectCityVm != null) {
                    List<SySecondAreaVm> second = selectCityVm.getSecondAreas();
                    if (second != null && second.size() > 0) {
                        // Shift by one past the "全城" slot. With the example above, options2 = 2
                        // gives second.get(1) = B.
                        if (options2 >= 1 && options2 <= second.size()) {
                            selectSecondAreaVm = second.get(options2 - 1);
                            if(selectSecondAreaVm !=null){
                                List<SyAreaVm> areas = selectSecondAreaVm.getAreas();
                                // Same shift past "全部": options3 = 2 picks areas.get(1) = y, and
                                // options3 = 0 leaves selectAreaVm null.
                                if(options3>=1&&options3<=areas.size()){
                                    selectAreaVm = areas.get(options3-1);
                                }
                            }

                        }
                    }
                }

                // The text shows only the levels actually chosen: the city alone for "全城", city
                // and second area for "全部", and all three otherwise.
                if(options2>0){
                    if(options3>0){
                        tx=cityName+" - "+secondAreaName+" - "+areaName;
                        edtQuYu.setText(tx);
                    }else{
                        tx=cityName+" - "+secondAreaName;
                        edtQuYu.setText(tx);
                    }
                }else{
                    edtQuYu.setText(cityName);
                }

            }
        }).setTitleText("区域选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
    private void colseKeyBorad() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes whichever field held
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void okClick() {
        // The dates are checked against the fields' text rather than sent as they are; an empty
        // field sends null for that bound.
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
        data.putExtra("SyCityVm",selectCityVm);
        data.putExtra("SySecondAreaVm",selectSecondAreaVm);
        data.putExtra("SyAreaVm",selectAreaVm);
        // The broadcast is limited to this app's package. The same Intent is also returned as the
        // activity result, so both the listeners and the caller get the same extras.
        data.setAction(BrokerBroadcast.ACTION_HUODE_CONDITION_TIME);
        data.setPackage(getPackageName());
        sendBroadcast(data);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_search_daikan;
    }
}
