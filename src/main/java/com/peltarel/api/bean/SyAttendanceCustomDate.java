package com.peltarel.api.bean;

import java.util.Date;

/**
 * Not Serializable, yet SyAttendenceConfig holds a list of these, so Java serialization of that
 * config fails when the list is non-empty.
 */
public class SyAttendanceCustomDate {
    private Date Dd;

    private boolean Ds;

    public Date getDd() {
        return Dd;
    }

    public void setDd(Date dd) {
        Dd = dd;
    }

    public boolean isDs() {
        return Ds;
    }

    public void setDs(boolean ds) {
        Ds = ds;
    }
}
