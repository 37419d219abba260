/*
 * Drives the header of an attendance-history screen: a month calendar pager, a "yyyy-MM" month
 * label and a label with the selected day and its weekday. Tapping a day runs refreshClickDate and
 * calls the listener's onTodayNetRespon. Paging months runs refreshCurrentMonth and calls
 * onMonthDayNetRespon with the seed date of that page. The left and right arrows move the pager by
 * one page. currentDate holds the most recently tapped or paged date. The constructor builds the
 * listener first, then the adapter, then the pager. Callers push status marks in with initMarkData
 * and a record title with setRrcordView.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peltarel.api.bean.SyNewAttendanceRecordVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.bean.SyAttendanceDateVm;
import com.peltarel.xfbroker.util.StringUtils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class KaoQinJiLuHeaderView {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private OnKaoQinJiLuDataListener listener;
    protected Activity mActivity;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;

    private LinearLayout llLeft;
    private LinearLayout llRight;
    private TextView tvDate;
    private TextView tvBanCi;
    private TextView tvRrcord;
    private LinearLayout llRecord;
    private MonthPager monthPager;

    /**
     * Set to today during construction, then replaced by each tapped date and by the seed date of
     * each selected page.
     */
    private CalendarDate currentDate;
    /**
     * Holds the adapter's page list; it is refreshed on every page selection before it is indexed.
     */
    private ArrayList<com.ldf.calendar.view.Calendar> currentCalendars = new ArrayList<>();
    /**
     * Created on the thread that builds the header; it re-enables the arrow buttons after their
     * delay.
     */
    private Handler handler = new Handler();
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;

    private View mView;

    public KaoQinJiLuHeaderView(Activity activity) {
        mActivity = activity;
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        mView = mInflater.inflate(R.layout.item_kaoqinjilu_header, null);
        llLeft = (LinearLayout) mView.findViewById(R.id.ll_left);
        llRight = (LinearLayout) mView.findViewById(R.id.ll_right);
        tvDate = (TextView) mView.findViewById(R.id.tv_data);
        tvBanCi = (TextView) mView.findViewById(R.id.tv_sum);
        // tvBanCi is the selected-date label, even though its id is tv_sum.
        tvBanCi.setVisibility(View.VISIBLE);
        tvRrcord = (TextView) mView.findViewById(R.id.tv_record);
        llRecord = (LinearLayout) mView.findViewById(R.id.ll_record);
        // The record title stays hidden until setRrcordView receives a non-empty title.
        llRecord.setVisibility(View.GONE);

        monthPager = (MonthPager) mView.findViewById(R.id.calendar_view);

        // The calendar must be set up in this order, because initCalendarView passes
        // onSelectDateListener into the adapter and then hands that adapter to the pager.
        intCurrentMonth();
        initCurrentDate();
        initCalendarView();
        initToolbarClickListener();
    }

    public View getView(){
        return mView;
    }

    private void intCurrentMonth(){
        currentDate = new CalendarDate();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // java.util.Calendar counts months from zero, so the one-based CalendarDate month is
        // reduced by one.
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1,
                currentDate.getDay());
        String year = String.valueOf(currentDate.getYear());
        int temp = currentDate.getMonth();
        // Pads the month to two digits, so month 3 shows as "03" and month 11 as "11".
        String month = (temp < 10) ? "0" + String.valueOf(temp) : String.valueOf(temp);
        tvDate.setText(year + "-" + month);
    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1,
                currentDate.getDay());
        String year = String.valueOf(currentDate.getYear());
        int temp = currentDate.getMonth();
        String month = (temp < 10) ? "0" + String.valueOf(temp) : String.valueOf(temp);
        temp = currentDate.getDay();
        // Pads the day the same way, so day 7 shows as "07"; the weekday comes from the calendar
        // built from the same date.
        String day = (temp >= 10) ? String.valueOf(temp) : "0" + String.valueOf(temp);
        tvBanCi.setText(year + "-" + month + "-" + day + "  " + StringUtils.getWeek(calendar.getTime()));
    }

    private void initCalendarView() {
        // initListener must run first; otherwise a null select listener would be passed to the
        // adapter.
        initListener();
        CustomDayView customDayView = new CustomDayView(mActivity, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                mActivity,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }

    private void initListener() {
        // Day taps update the label before the listener is told. A tap on a day from another month
        // asks the pager to move by the given offset.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
                if(listener != null){
                    listener.onTodayNetRespon(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades the neighbouring pages: page alpha is sqrt(1 - |position|), so the centred page
        // (0) is 1 and a page at 0.75 is 0.5.
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float delt = Math.abs(position);
                page.setAlpha((float) Math.sqrt(1 - delt));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The adapter reuses a small set of page views, so the absolute position is
                // wrapped onto that list; with three pages, position 7 maps to index 1.
                if (currentCalendars.get(
                        position % currentCalendars.size()) instanceof com.ldf.calendar.view.Calendar) {
                    CalendarDate date = currentCalendars.get(
                            position % currentCalendars.size()).getSeedDate();
                    // The month label follows the page's seed date, and the listener gets that
                    // same date to load the month's data.
                    refreshCurrentMonth(date);
                    if(listener != null)
                        listener.onMonthDayNetRespon(date);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initToolbarClickListener() {
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays unclickable for 300 ms after each tap, so rapid taps cannot
                // stack page changes before the previous move settles.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                llRight.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llRight.setClickable(true);
                    }
                }, 300);
            }
        });
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                llLeft.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llLeft.setClickable(true);
                    }
                }, 300);
            }
        });
    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1,
                currentDate.getDay());
        String year = String.valueOf(currentDate.getYear());
        int temp = currentDate.getMonth();
        String month = (temp < 10) ? "0" + String.valueOf(temp) : String.valueOf(temp);
        temp = currentDate.getDay();
        String day = (temp >= 10) ? String.valueOf(temp) : "0" + String.valueOf(temp);
        tvBanCi.setText(year + "-" + month + "-" + day + "  " + StringUtils.getWeek(calendar.getTime()));
    }

    private void refreshCurrentMonth(CalendarDate date) {
        currentDate = date;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1,
                currentDate.getDay());
        String year = String.valueOf(currentDate.getYear());
        int temp = currentDate.getMonth();
        String month = (temp < 10) ? "0" + String.valueOf(temp) : String.valueOf(temp);
        tvDate.setText(year + "-" + month);
    }

    /**
     * Shows the given month (1 to 12) in place of the current one. Called before the pager is laid
     * out, whose pages do not yet hold their months, so the month is set here directly.
     */
    public void showMonth(int year, int month) {
        CalendarDate today = new CalendarDate();
        // Each page is one month, and CURRENT_DAY_INDEX holds today's month. When today is in
        // month 3 and the target is month 11 of the previous year, the offset is (-1)*12 + 11 - 3
        // = -4.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX + (year - today.getYear()) * 12 + month - today.getMonth());
        refreshCurrentMonth(new CalendarDate(year, month, 1));
    }

    /**
     * Returns the last tapped or paged date and falls back to today if none has been stored.
     */
    public CalendarDate getCurremtCalendarDate(){
        if(currentDate == null){
            currentDate = new CalendarDate();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(currentDate.getYear(), currentDate.getMonth() - 1,
                    currentDate.getDay());
        }
        return currentDate;
    }

    /**
     * 传入考勤数据，在日历上标注各日期的考勤状态
     */
    public void initMarkData(SyAttendanceDateVm[] attendanceDateSummary) {
        // A null or empty array returns before the adapter is touched, so any earlier marks stay
        // in place.
        if (attendanceDateSummary == null)
            return;
        if (attendanceDateSummary.length == 0)
            return;

        HashMap<String, String> markData = new HashMap<>();
        //遍历数据 便于传递给日历视图，作相关显示
        for (int i = 0; i < attendanceDateSummary.length; i++) {
            SyAttendanceDateVm dateVm = attendanceDateSummary[i];
            java.util.Calendar mCalendar = java.util.Calendar.getInstance();
            // Each entry's date is split into a key of the form "year-month-day" with no zero
            // padding, for example month 3 day 7 gives "…-3-7". A later entry for the same day
            // overwrites the earlier one.
            mCalendar.setTime(dateVm.getDate());
            int year = mCalendar.get(java.util.Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to match the one-based months used
            // elsewhere in this header.
            int month = mCalendar.get(java.util.Calendar.MONTH) + 1;
            int day = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            int status = dateVm.getStatus();
            markData.put(String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day), String.valueOf(status));
        }
        //向Calendar传递相关数据
        calendarAdapter.setMarkData(markData);
    }

    /**
     * 显示考勤记录标题，没有标题时隐藏
     */
    public void setRrcordView(SyNewAttendanceRecordVm recordVm) {
        // The title row is hidden when the record or its title is null or empty, and shown only
        // when there is text.
        if(recordVm == null){
            llRecord.setVisibility(View.GONE);
            return;
        }

        String title = recordVm.getTitle();
        if(title == null){
            llRecord.setVisibility(View.GONE);
            return ;
        }

        if(StringUtils.isEmpty(title)){
            llRecord.setVisibility(View.GONE);
            return;
        }

        llRecord.setVisibility(View.VISIBLE);
        tvRrcord.setVisibility(View.VISIBLE);
        tvRrcord.setText(title);

    }

    /**
     * onTodayNetRespon fires when a day is tapped and receives that day. onMonthDayNetRespon fires
     * when a month page becomes selected and receives the page's seed date.
     */
    public interface OnKaoQinJiLuDataListener{
        void onTodayNetRespon(CalendarDate date);
        void onMonthDayNetRespon(CalendarDate date);
    }

    public OnKaoQinJiLuDataListener getListener() {
        return listener;
    }

    public void setListener(OnKaoQinJiLuDataListener listener) {
        this.listener = listener;
    }
}
