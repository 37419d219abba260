/*
 * Describes one review attached to a customer follow-up and links it to that follow-up through
 * Fid. It carries the customer's id, name and phone, the reviewer's ids and name, the review text
 * and time, a delete flag and two client-side markers. Accessors store and return values as given,
 * with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户跟进点评dto
 */
public class SyCustomerFollowReview implements Serializable {
    private static final long serialVersionUID = 7127539227487529285L;

    /**
     * 点评Id
     */
    private String Id;

    /**
     * 跟进Id
     */
    private String Fid;

    /**
     * 点评内容
     * <p>Required
     */
    private String Rc;

    /**
     * 点评时间
     * <p>Required
     */
    private Date Ct;

    /**
     * 客户Id
     */
    private String Cid;

    /**
     * 客户姓名
     */
    private String Cna;

    /**
     * 客户电话
     */
    private String Ci;

    /**
     * 点评人Id
     */
    private String Rid;

    /**
     * 点评人Id
     */
    private String Rnid;

    /**
     * 点评人姓名
     */
    private String Rn;

    /**
     * 0:未删除；1：已删除
     */
    private int Del;

    /**
     * 是否为自己点评 1表示是 ,客户端忽略
     */
    private int Fg;

    /**
     * 是否正在发送,客户端忽略
     */
    private boolean sending;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Fid is the only link to the parent follow-up; nothing here checks that it matches the Id of
     * the SyCustomerFollow whose Rl list holds this review.
     */
    public String getFid() {
        return Fid;
    }

    public void setFid(String fid) {
        Fid = fid;
    }

    public String getRc() {
        return Rc;
    }

    public void setRc(String rc) {
        Rc = rc;
    }

    /**
     * Returns the Date object itself; java.util.Date is mutable, so changing it through the result
     * changes this review's time.
     */
    public Date getCt() {
        return Ct;
    }

    public void setCt(Date ct) {
        Ct = ct;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getCna() {
        return Cna;
    }

    public void setCna(String cna) {
        Cna = cna;
    }

    public String getCi() {
        return Ci;
    }

    public void setCi(String ci) {
        Ci = ci;
    }

    public String getRid() {
        return Rid;
    }

    public void setRid(String rid) {
        Rid = rid;
    }

    /**
     * Rnid is documented like Rid as the reviewer Id but is a separate field; setting one leaves
     * the other untouched.
     */
    public String getRnid() {
        return Rnid;
    }

    public void setRnid(String rnid) {
        Rnid = rnid;
    }

    public String getRn() {
        return Rn;
    }

    public void setRn(String rn) {
        Rn = rn;
    }

    /**
     * Any int is accepted here, not only the documented 0 and 1.
     */
    public int getDel() {
        return Del;
    }

    public void setDel(int del) {
        Del = del;
    }

    /**
     * Only 1 carries the documented meaning; the field defaults to 0.
     */
    public int getFg() {
        return Fg;
    }

    public void setFg(int fg) {
        Fg = fg;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }
}
