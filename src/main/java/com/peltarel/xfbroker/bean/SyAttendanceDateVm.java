/*
 * Serializable pairing of one day's date with its attendance status code.
 */
package com.peltarel.xfbroker.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 考勤-某一天的考勤记录
 */

public class SyAttendanceDateVm implements Serializable {
    private static final long serialVersionUID = 11567686574272115L;

    //考勤状态
    private int Status;

    /**
     * Because this field is named Date, it hides the type inside the class, so the accessors spell
     * out java.util.Date.
     */
    private Date Date;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public void setDate(java.util.Date date) {
        Date = date;
    }
}
