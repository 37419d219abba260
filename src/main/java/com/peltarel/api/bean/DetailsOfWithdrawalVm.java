/*
 * Holds one withdrawal record as a serializable bean: the amount in two forms, order number,
 * status, name, card number, remark, and creation, approval, decline and success times. All fields
 * have plain accessors with no parsing or checking.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class DetailsOfWithdrawalVm implements Serializable {
    /**
     * Amount is a primitive double defaulting to 0.0, while AmountS is a separate String.
     * setAmount never updates AmountS or the reverse, so the two agree only when the caller sets
     * both.
     */
    private double Amount;
    private String AmountS;
    private String OrderNo;
    /**
     * Status is free text; nothing here links it to which of the time fields below are filled.
     */
    private String Status;
    private String Name;
    private String CardNo;
    /**
     * Times are kept as Strings exactly as given; no date parsing or order check happens here, and
     * any of them may stay null.
     */
    private String CreateTime;
    private String Remark;
    private String ApprovedTime;
    private String DeclinedTime;
    private String SuccessfulTime;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getAmountS() {
        return AmountS;
    }

    public void setAmountS(String amountS) {
        AmountS = amountS;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getApprovedTime() {
        return ApprovedTime;
    }

    public void setApprovedTime(String approvedTime) {
        ApprovedTime = approvedTime;
    }

    public String getDeclinedTime() {
        return DeclinedTime;
    }

    public void setDeclinedTime(String declinedTime) {
        DeclinedTime = declinedTime;
    }

    public String getSuccessfulTime() {
        return SuccessfulTime;
    }

    public void setSuccessfulTime(String successfulTime) {
        SuccessfulTime = successfulTime;
    }
}
