/*
 * Holds one voucher list entry as a Serializable bean. Its values are an id, a coupon type, a
 * title, a description, start and end times kept as strings, and a use price, each read and
 * written through a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Shop_VouchersListVm implements Serializable {
    private String Id;
    /**
     * CouponType is a primitive int that defaults to 0, and this class gives no meaning to its
     * values.
     */
    private int CouponType;
    private String Title;
    private String Description;
    /**
     * StartTime and EndTime are unparsed strings, so no ordering between them is checked here.
     */
    private String StartTime;
    private String EndTime;
    /**
     * UsePrice is a primitive double, so an unset value reads as 0.0.
     */
    private double UsePrice;

    public double getUsePrice() {
        return UsePrice;
    }

    public void setUsePrice(double usePrice) {
        UsePrice = usePrice;
    }

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int couponType) {
        CouponType = couponType;
    }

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
