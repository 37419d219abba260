// Stand-in for the SuperCalendar library (com.ldf.calendar): the month pages of a MonthPager.
// Page MonthPager.CURRENT_DAY_INDEX shows this month; each page on either side is one month off.
// Three Calendar views are reused in turn (page position % 3).
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final CalendarDate today = new CalendarDate();

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayRenderer) {
        OnSelectDateListener selector = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                for (Calendar calendar : calendars) {
                    calendar.setSelectedDate(date);
                }
                if (onSelectDateListener != null) onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                if (onSelectDateListener != null) onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
        // The calendarType argument is not used in this stub, so every page shows a whole month.
        // In SuperCalendar the type chooses between month pages and week pages.
        for (int i = 0; i < 3; i++) {
            Calendar calendar = new Calendar(context, selector, i == 0 ? dayRenderer : dayRenderer.copy());
            calendar.setSelectedDate(today);
            calendars.add(calendar);
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Values by date key such as "2024-3-5"; each day cell gets its value as Day.getMark(). */
    public void setMarkData(HashMap<String, String> markData) {
        for (Calendar calendar : calendars) {
            calendar.setMarkData(markData);
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        int offset = position - MonthPager.CURRENT_DAY_INDEX;
        calendar.showDate(offset == 0 ? today
                : new CalendarDate(today.getYear(), today.getMonth(), 1).modifyMonth(offset));
        if (calendar.getParent() instanceof ViewGroup) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Calendar calendar = (Calendar) object;
        // The view may already show another page again.
        CalendarDate shown = calendar.getSeedDate();
        CalendarDate expected = new CalendarDate(today.getYear(), today.getMonth(), 1)
                .modifyMonth(position - MonthPager.CURRENT_DAY_INDEX);
        if (shown.getYear() == expected.getYear() && shown.getMonth() == expected.getMonth()) {
            container.removeView(calendar);
        }
    }
}
