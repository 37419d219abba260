// Stand-in for the SuperCalendar library (com.ldf.calendar): draws one day cell.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    /** Updates the cell's views from the current day. */
    void refreshContent();

    /** Draws the day into the canvas, which is already moved to the cell. */
    void drawDay(Canvas canvas, Day day);

    /** A renderer of its own for another month page. */
    IDayRenderer copy();
}
