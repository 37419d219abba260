// Stand-in for the SuperCalendar library (com.ldf.calendar): one month page, 6 weeks from Sunday,
// each day drawn by the day renderer; a tap selects the day.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import java.util.Map;

public class Calendar extends View {
    private static final int ROWS = 6;
    private final OnSelectDateListener onSelectDateListener;
    private final IDayRenderer dayRenderer;
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate;
    private Map<String, String> markData;
    private final Day[][] days = new Day[ROWS][7];
    private float downX, downY;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.dayRenderer = dayRenderer;
        fillDays();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        fillDays();
    }

    public void setSelectedDate(CalendarDate selectedDate) {
        this.selectedDate = selectedDate;
        fillDays();
    }

    public void setMarkData(Map<String, String> markData) {
        this.markData = markData;
        fillDays();
    }

    private void fillDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        // Steps back from the 1st to the Sunday on or before it, since DAY_OF_WEEK is 1 for
        // Sunday: a month starting on a Wednesday (4) goes back 3 days. So the first column is
        // always Sunday in this stub, while SuperCalendar can also start its weeks on Monday.
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                        c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
                int cmp = (date.getYear() * 12 + date.getMonth()) - (seedDate.getYear() * 12 + seedDate.getMonth());
                State state = cmp < 0 ? State.PAST_MONTH : cmp > 0 ? State.NEXT_MONTH
                        : date.equals(selectedDate) ? State.SELECT : State.CURRENT_MONTH;
                String mark = markData == null ? null : markData.get(date.toString());
                days[row][col] = new Day(date, state, mark, row, col);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellWidth = getWidth() / 7;
        int cellHeight = getHeight() / ROWS;
        if (cellWidth <= 0 || cellHeight <= 0) return;
        if (dayRenderer instanceof DayView) {
            ((DayView) dayRenderer).cellWidth = cellWidth;
            ((DayView) dayRenderer).cellHeight = cellHeight;
        }
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                canvas.save();
                canvas.translate(col * cellWidth, row * cellHeight);
                canvas.clipRect(0, 0, cellWidth, cellHeight);
                dayRenderer.drawDay(canvas, days[row][col]);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                        && getWidth() > 0 && getHeight() > 0) {
                    int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
                    int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
                    onClickDay(days[row][col]);
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onClickDay(Day day) {
        if (onSelectDateListener == null) return;
        onSelectDateListener.onSelectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        }
    }
}
