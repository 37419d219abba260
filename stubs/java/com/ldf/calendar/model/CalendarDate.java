// Stand-in for the SuperCalendar library (com.ldf.calendar): a day of the calendar.
package com.ldf.calendar.model;

import java.io.Serializable;

public class CalendarDate implements Serializable {
    private final int year;
    private final int month; // 1-12
    private final int day;

    /** Today. */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The date moved by whole months, its day kept within the new month. */
    public CalendarDate modifyMonth(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.MONTH, offset);
        int d = Math.min(day, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, d);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate d = (CalendarDate) o;
        return d.year == year && d.month == month && d.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    /** "2024-3-5": the key of the mark data. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
