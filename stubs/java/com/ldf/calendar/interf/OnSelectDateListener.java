// Stand-in for the SuperCalendar library (com.ldf.calendar): reports taps on days.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    /** A day of the previous (-1) or next (1) month was tapped. */
    void onSelectOtherMonth(int offset);
}
