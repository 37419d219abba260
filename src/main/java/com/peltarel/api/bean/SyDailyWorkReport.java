/*
 * Models one daily work report tied to a customer. It holds the customer's id, name and phone, the
 * report time, text and photo uris, two counts, a status code and a status text. It also holds a
 * list of SyDailyWorkReportReview entries, a list of SyCustomerFollowDecide entries shared with
 * the follow-up model, a delete flag and a sending marker. Accessors store and return values as
 * given, and nothing here enforces the Required marks or the documented codes.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 日报表dto
 */
public class SyDailyWorkReport implements Serializable {
    private static final long serialVersionUID = 7328012781714911193L;

    /**
     * 日报表Id
     */
    private String Id;

    /**
     * 客户姓名
     */
    private String Bn;

    /**
     * 客户id
     */
    private String Bid;

    /**
     * 客户手机号
     */
    private String Bi;

    /**
     * 跟进时间
     * <p>Required
     */
    private Date Tm;

    /**
     * 工作日志内容
     * <p>Required
     */
    private String Cn;

    /**
     * 工作日志照片
     * <p>Required
     */
    private List<String> Cp;

    /**
     * 工作日志点评条数
     */
    private int Pc;


    /**
     * 未点评条数     如果该数量在客户端为0,并为自己建立则显示红点
     */
    private int Rc;

    /**
     * 状态 0-正常；1-客户重复；2-定金重复；3-认购重复；
     */
    private int Bs;

    /**
     * 客户状态
     */
    private String Sn;

    /**
     * 工作日志点评列表
     */
    private List<SyDailyWorkReportReview> Rl;

    /**
     * 工作日志处理列表
     */
    private List<SyCustomerFollowDecide> Dl;

    /**
     * 0：未删除;1:已删除
     */
    private int Del;

    /**
     * 是否正在发送
     */
    private boolean sending;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBn() {
        return Bn;
    }

    public void setBn(String bn) {
        Bn = bn;
    }

    public String getBid() {
        return Bid;
    }

    public void setBid(String bid) {
        Bid = bid;
    }

    public String getBi() {
        return Bi;
    }

    public void setBi(String bi) {
        Bi = bi;
    }

    public Date getTm() {
        return Tm;
    }

    public void setTm(Date tm) {
        Tm = tm;
    }

    public String getCn() {
        return Cn;
    }

    public void setCn(String cn) {
        Cn = cn;
    }

    /**
     * Cp here is a list of photo uris, while in the list wrappers Cp is an int, so the same name
     * means different things across these classes.
     */
    public List<String> getCp() {
        return Cp;
    }

    public void setCp(List<String> cp) {
        Cp = cp;
    }

    /**
     * Pc and Rc are stored counts, not computed from Rl. Adding or removing reviews in that list
     * leaves them unchanged until their setters run.
     */
    public int getPc() {
        return Pc;
    }

    public void setPc(int pc) {
        Pc = pc;
    }

    public int getRc() {
        return Rc;
    }

    public void setRc(int rc) {
        Rc = rc;
    }

    public List<SyDailyWorkReportReview> getRl() {
        return Rl;
    }

    public void setRl(List<SyDailyWorkReportReview> rl) {
        Rl = rl;
    }

    /**
     * Uses the same SyCustomerFollowDecide type as SyCustomerFollow.Dl, so a change to that class
     * affects both records.
     */
    public List<SyCustomerFollowDecide> getDl() {
        return Dl;
    }

    public void setDl(List<SyCustomerFollowDecide> dl) {
        Dl = dl;
    }

    public int getDel() {
        return Del;
    }

    public void setDel(int del) {
        Del = del;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    /**
     * Bs uses the same documented code set as SyCustomerFollow.Bs, and any int is accepted.
     */
    public int getBs() {
        return Bs;
    }

    public void setBs(int bs) {
        Bs = bs;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }
}
