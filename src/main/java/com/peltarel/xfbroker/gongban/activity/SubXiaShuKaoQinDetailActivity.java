/*
 * Shows one subordinate's attendance for a month: show() starts it with Id, Year and Month extras,
 * and onCreate reads them before the screen is built. A calendar header above a pull-to-refresh
 * list holds the selected date, and every request reads its year, month and day from that header.
 * When the list content loads a page, getJiLuMonthData fetches the month's day marks into
 * mDateVms. When the header reports a day, getTodayRecord fetches that day's record into
 * mRecordVm. Both replies go through updateJiLuContentView, which redraws the header and the list
 * from whatever those two fields hold.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.api.bean.SyNewAttendanceRecordVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.bean.SyAttendanceDateVm;
import com.peltarel.xfbroker.gongban.adapter.KaoQinJiLuAdapter;
import com.peltarel.xfbroker.gongban.view.KaoQinJiLuHeaderView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.ldf.calendar.model.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 下属考勤详情
 *
 */
public class SubXiaShuKaoQinDetailActivity extends BaseBackActivity implements KaoQinJiLuHeaderView.OnKaoQinJiLuDataListener {

    private PtrlListContent mPtrlContent;
    private ListView mJiLuListView;
    private KaoQinJiLuAdapter mJiLuAdapter;
    private KaoQinJiLuHeaderView headerJiLuView;

    private int mYear;
    private int mMonth;
    private String id;

    /**
     * Holds the pending month callback; it is cleared once a reply is handled, so a non-null value
     * means a month request is still outstanding.
     */
    private ApiResponseBase mLastJiLuMonthCb;
    private SyAttendanceDateVm[] mDateVms;
    private SyNewAttendanceRecordVm mRecordVm;
    private ApiResponseBase mLastJiLuDayCb;
    /**
     * Formats the day request's Date parameter, for example 5 November 2017 as 2017-11-05.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public static void show(Context context, String id, int year, int month) {
        Intent intent = new Intent(context, SubXiaShuKaoQinDetailActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("Year", year);
        intent.putExtra("Month", month);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        id = intent.getStringExtra("Id");
        // Year and month fall back to these fixed defaults when the caller omitted the extras.
        mYear = intent.getIntExtra("Year", 2017);
        mMonth = intent.getIntExtra("Month", 11);

        // The extras are read before super.onCreate because getContentView uses mYear and mMonth.
        // mPtrlContent is assigned only in getContentView, so that must have run by the time
        // loadInitialPage is called.
        super.onCreate(savedInstanceState);
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected View getContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        headerJiLuView = new KaoQinJiLuHeaderView(this);
        // Opens at the month the caller asked for; set before the listener so no request is made
        // for the current month first.
        headerJiLuView.showMonth(mYear, mMonth);
        headerJiLuView.setListener(this);

        // Every page load or pull-down becomes a month data request; isPullingDown is passed on as
        // the refresh flag.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int page, boolean isPullingDown) {
                getJiLuMonthData(page, isPullingDown);
            }

        };
        content.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return content;
    }

    @Override
    protected void initView() {
        setTitle("下属考勤详情");
        mJiLuAdapter = new KaoQinJiLuAdapter(this);
        mJiLuListView = mPtrlContent.getListView();
        mJiLuListView.setDivider(null);
        mJiLuListView.setAdapter(mJiLuAdapter);
        mPtrlContent.getView().setVisibility(View.VISIBLE);
    }

    /**
     * 更新考勤数据
     */
    private void updateJiLuContentView() {

        if (headerJiLuView == null) {
            headerJiLuView = new KaoQinJiLuHeaderView(this);
            headerJiLuView.setListener(this);
        }
        // Removing the header before adding it keeps the list at a single header entry however
        // often this runs.
        mJiLuListView.removeHeaderView(headerJiLuView.getView());
        mJiLuListView.addHeaderView(headerJiLuView.getView());

        // An empty or missing mark array leaves the header's existing marks in place.
        if (mDateVms != null && mDateVms.length > 0) {
            headerJiLuView.initMarkData(mDateVms);
        }

        // A record with a null or empty list, or no record at all, still gives the list one
        // placeholder text row, so the list is never left blank.
        if (mRecordVm != null) {
            headerJiLuView.setRrcordView(mRecordVm);
            List<SyAttendanceVm> records = mRecordVm.getAl();

            // listView
            mJiLuAdapter.clearList();
            if (records != null && records.size() > 0) {
                mJiLuAdapter.addVmList(records);
            } else {
                mJiLuAdapter.addStringList("没有考勤记录");
            }
            // The adapter is cleared and refilled on every call, so rows from an earlier day never
            // remain.
            mJiLuAdapter.notifyDataSetChanged();

        } else {
            headerJiLuView.setRrcordView(null);

            // listView
            mJiLuAdapter.clearList();
            mJiLuAdapter.addStringList("没有考勤记录");
            mJiLuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取月度数据
     */
    private void getJiLuMonthData(int flag, final boolean isRefresh) {

        ApiInputParams params = new ApiInputParams();
        if (headerJiLuView == null) {
            headerJiLuView = new KaoQinJiLuHeaderView(this);
            headerJiLuView.setListener(this);
        }
        // The request month comes from the header's current calendar date, which starts at
        // mYear/mMonth, and the page number passed in is not sent.
        CalendarDate calendarDate = headerJiLuView.getCurremtCalendarDate();


        params.put("Id", this.id);
        params.put("Y", calendarDate.getYear()); // 年
        params.put("M", calendarDate.getMonth()); // 月


        // The earlier month callback is cancelled before it is replaced, so at most one month
        // request is tracked at a time.
        if (mLastJiLuMonthCb != null) {
            mLastJiLuMonthCb.cancel();
        }
        mLastJiLuMonthCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn obj) {
                // success is false only for a cached first delivery that the network reply
                // follows (a failed request also arrives with success true), so loadComplete and
                // clearing mLastJiLuMonthCb wait for that reply.
                if (!success)
                    return;

                // A failed status keeps the previous mDateVms, yet the view is still redrawn and
                // loadComplete still ends the list's loading state.
                if (obj != null && obj.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyAttendanceDateVm[] dateVms = obj.fromExtend(SyAttendanceDateVm[].class);
                    mDateVms = dateVms; //当前月的数据
                }

                updateJiLuContentView();
                mPtrlContent.loadComplete();
                mLastJiLuMonthCb = null;
            }
        };
        OpenApi.getMonthAttendanceDatad(params, isRefresh, mLastJiLuMonthCb);
    }

    /**
     * 获取当天考勤记录
     */
    private void getTodayRecord() {


        // Only the calendar's set fields matter here; the time of day from getInstance does not
        // reach the formatted date.
        Calendar current = Calendar.getInstance();

        if (headerJiLuView == null) {
            headerJiLuView = new KaoQinJiLuHeaderView(this);
            headerJiLuView.setListener(this);
        }
        CalendarDate calendarDate = headerJiLuView.getCurremtCalendarDate();

        // The header's month is treated as 1-based and Calendar months are 0-based, hence the
        // minus one: header month 11, day 5 becomes Calendar month 10, which formats as
        // 2017-11-05.
        current.set(calendarDate.getYear(), calendarDate.getMonth() - 1, calendarDate.getDay());
        ApiInputParams params = new ApiInputParams();
        params.put("Id", this.id);
        params.put("Date", sdf.format(current.getTime()));
        // As with the month request, the previous day callback is cancelled so only the newest
        // day's reply is tracked.
        if (mLastJiLuDayCb != null) {
            mLastJiLuDayCb.cancel();
        }
        mLastJiLuDayCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn obj) {
                if (!success)
                    return;

                // A status other than 1 clears mRecordVm, so the list shows no records rather than
                // the previously loaded day's.
                if (obj != null && obj.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyNewAttendanceRecordVm recordVm = obj.fromExtend(SyNewAttendanceRecordVm.class);
                    mRecordVm = recordVm; //获取接口获得的数据
                } else {
                    mRecordVm = null;
                }

                updateJiLuContentView();
                mLastJiLuDayCb = null;
            }
        };
        // The day request always passes true for its refresh flag, unlike the month request, which
        // follows the list's pull-down state.
        OpenApi.getDayAttendanceCard(params, true, mLastJiLuDayCb);
    }

    @Override
    public void onMonthDayNetRespon(CalendarDate SelectDate) {
        // The selected date argument is ignored because getJiLuMonthData reads the date from the
        // header. The page value 1 is not sent with the request.
        getJiLuMonthData(1, true);
    }

    @Override
    public void onTodayNetRespon(CalendarDate SelectDate) {
        // The day request also reads its date from the header rather than from SelectDate.
        getTodayRecord();
    }
}
