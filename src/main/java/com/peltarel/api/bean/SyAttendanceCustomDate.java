package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, since SyAttendenceConfig holds a list of these and is itself serialized with
 * Java serialization.
 */
public class SyAttendanceCustomDate implements Serializable {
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
