/*
 * Holds the filing values of a trade as a mutable bean with a getter and setter per field and no
 * checks. SyEditTradingVm carries one as its Ticket value. Mon is a nullable Double, Dt is free
 * text, and Lk and Lo are primitive booleans that start false.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

//编辑备案

/**
 * 交易
 * 交易系统
 * 备案
 */
public class SyEditTickFilingVm implements Serializable{


    /**
     * Lk and Lo are primitive, so a freshly built object reports false for both until the setters
     * run.
     */
    private boolean Lk;
    private String Id;//ID
    private String Tid;
    private Double Mon;//金额
    private String Dt;//下定日期
    private String No;//票据号
    private String Re;//票据备注
    private String Cno;//合同编号
    /**
     * Boxed, so a status that was never set is null and must be checked before unboxing to int.
     */
    private Integer Sta;//状态
    private boolean Lo;//是否挂失
    /**
     * The setter keeps the caller's list itself rather than copying it, so both share later
     * changes.
     */
    private List<SyTradingImg> Img;//图片 SyTradingImg
    public boolean isLk() {
        return Lk;
    }
    public void setLk(boolean locked) {
        this.Lk = locked;
    }
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        this.Id = id;
    }
    public Double getMon() {
        return Mon;
    }
    public void setMon(Double money) {
        this.Mon = money;
    }
    public String getDt() {
        return Dt;
    }
    public void setDt(String date) {
        this.Dt = date;
    }
    public String getNo() {
        return No;
    }
    public void setNo(String number) {
        this.No = number;
    }
    public String getRe() {
        return Re;
    }
    public void setRe(String remark) {
        this.Re = remark;
    }
    public String getTid() {
        return Tid;
    }
    public void setTid(String ticketId) {
        this.Tid = ticketId;
    }
    public String getCno() {
        return Cno;
    }
    public void setCno(String contractNo) {
        this.Cno = contractNo;
    }
    public Integer getSta() {
        return Sta;
    }
    public void setSta(Integer status) {
        this.Sta = status;
    }
    public boolean isLo() {
        return Lo;
    }
    public void setLo(boolean lost) {
        this.Lo = lost;
    }
    public List<SyTradingImg> getImg() {
        return Img;
    }
    public void setImg(List<SyTradingImg> images) {
        this.Img = images;
    }
}
