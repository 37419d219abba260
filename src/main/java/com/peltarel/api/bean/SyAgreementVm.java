/*
 * Carries one agreement's summary as a serializable value object: an Id and SerNum, a Date, four
 * double figures and four String descriptors. Each field is read and written through a plain
 * getter and setter, with no checks or conversion.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyAgreementVm implements Serializable {
    /**
     * Java serialization compares this value on read and throws InvalidClassException on a
     * mismatch, so keeping it fixed keeps stored forms readable after compatible field changes.
     */
    private static final long serialVersionUID = -1791042233884076550L;

    //协议Id
    private String Id;

    //协议编号
    private String SerNum;

    //申请时间
    private Date DlTm;

    //成交价
    private double tbBrg;

    //佣金
    private double fsBrg;

    //合同金额
    private double AssAm;

    //业绩
    private double sumYeJi;

    //协议类型
    private String DmdType;

    //征单类型
    private String ProType;

    //地址+楼盘
    private String ProAddr;

    //是否在申请中
    private String IsLock;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSerNum() {
        return SerNum;
    }

    public void setSerNum(String serNum) {
        SerNum = serNum;
    }

    public Date getDlTm() {
        return DlTm;
    }

    public void setDlTm(Date dlTm) {
        DlTm = dlTm;
    }

    public double getTbBrg() {
        return tbBrg;
    }

    public void setTbBrg(double tbBrg) {
        this.tbBrg = tbBrg;
    }

    public double getFsBrg() {
        return fsBrg;
    }

    public void setFsBrg(double fsBrg) {
        this.fsBrg = fsBrg;
    }

    public double getAssAm() {
        return AssAm;
    }

    public void setAssAm(double assAm) {
        AssAm = assAm;
    }

    public String getDmdType() {
        return DmdType;
    }

    public void setDmdType(String dmdType) {
        DmdType = dmdType;
    }

    public String getProType() {
        return ProType;
    }

    public void setProType(String proType) {
        ProType = proType;
    }

    public String getProAddr() {
        return ProAddr;
    }

    public void setProAddr(String proAddr) {
        ProAddr = proAddr;
    }

    public String getIsLock() {
        return IsLock;
    }

    public void setIsLock(String isLock) {
        IsLock = isLock;
    }

    /**
     * All four amounts are primitive doubles, so an unset amount reads as 0.0 rather than null.
     * Binary floating point can also show rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double getSumYeJi() {
        return sumYeJi;
    }

    public void setSumYeJi(double sumYeJi) {
        this.sumYeJi = sumYeJi;
    }
}
