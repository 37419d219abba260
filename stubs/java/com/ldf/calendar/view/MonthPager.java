// Stand-in for the SuperCalendar library (com.ldf.calendar): a ViewPager of month pages.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MonthPager extends ViewPager {
    /** The page of the current month; pages around it leave room for scrolling both ways. */
    public static int CURRENT_DAY_INDEX = 1000;

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** Moves by offset months. */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }
}
