// Stand-in for the SuperCalendar library (com.ldf.calendar): calendar attributes.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType {
        MONTH
    }
}
