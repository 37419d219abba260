// Stand-in for the SuperCalendar library (com.ldf.calendar): one cell of a month page.
package com.ldf.calendar.view;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

public class Day {
    private final CalendarDate date;
    private final State state;
    private final String mark;
    private final int posRow;
    private final int posCol;

    public Day(CalendarDate date, State state, String mark, int posRow, int posCol) {
        this.date = date;
        this.state = state;
        this.mark = mark;
        this.posRow = posRow;
        this.posCol = posCol;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }

    /** The value given for this date through CalendarViewAdapter.setMarkData, or null. */
    public String getMark() {
        return mark;
    }

    public int getPosRow() {
        return posRow;
    }

    public int getPosCol() {
        return posCol;
    }
}
