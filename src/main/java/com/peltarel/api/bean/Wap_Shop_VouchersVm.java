/*
 * Holds one voucher as a Serializable bean with an id, a title, a description, and start and end
 * times. All are strings passed through unchanged by their getters and setters. Unlike
 * Wap_Shop_VouchersListVm, it has no coupon type or use price.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Shop_VouchersVm implements Serializable {
    private String Id;
    private String Title;
    private String Description;
    /**
     * The times stay as strings, and nothing checks that EndTime comes after StartTime.
     */
    private String StartTime;
    private String EndTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
