/*
 * Models one follow-up on a customer. It holds the customer's id, name and phone, the time and
 * text of the contact, and photo uris. It also holds int codes for type, status, method and
 * reminder, the position where the follow-up was recorded, and nested lists of
 * SyCustomerFollowReview and SyCustomerFollowDecide entries. Every field is set and read through
 * plain accessors that store and return references as given and check nothing. The code ranges in
 * the field comments are therefore conventions rather than enforced limits, and fields marked
 * Required are not checked here either.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 客户跟进dto
 */
public class SyCustomerFollow implements Serializable {
    private static final long serialVersionUID = 7911174623028011057L;

    /**
     * 跟进Id
     */
    private String Id;

    /**
     * 客户Id
     */
    private String Bid;

    /**
     * 客户姓名
     */
    private String Bn;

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
     * 跟进内容
     * <p>Required
     */
    private String Cn;

    /**
     * 跟进照片uri数组
     */
    private List<String> Cp;

    /**
     * 类型1-自己联系客户；2-跟进人员；3-跟进经理
     * <p>Required
     */
    private int Tyi;

    /**
     * A String kept next to the int Tyi; nothing here keeps the two in step, so a caller that
     * changes one must set the other itself.
     */
    private String Ty;

    /**
     * 状态 0-正常；1-客户重复；2-定金重复；3-认购重复；
     */
    private int Bs;

    /**
     * Likewise a String held beside the int Bs and never derived from it.
     */
    private String Bsy;

    /**
     * 方式 1-是否，是否有电话2-来电 ；3-去电；4-来访；5-微信；6-短信；7-邮件；8-本人时间不接待；9-图片、图文
     */
    private int Fd;

    /**
     * 下次提醒时间对应字典
     */
    private int Fr;

    /**
     * 点评列表
     */
    private List<SyCustomerFollowReview> Rl;

    /**
     * 处理列表
     */
    private List<SyCustomerFollowDecide> Dl;

    /**
     * 0：未删除;1:已删除
     */
    private int Del;

    /**
     * 当前跟进位置纬度
     */
    private double Lat;

    /**
     * 当前跟进位置经度
     */
    private double Lon;

    /**
     * 当前位置地址
     */
    private String Ad;

    /**
     * 是否正在发送
     */
    private boolean sending;

    /**
     * Holds a SySingleDemand object by reference; it stays null unless setSd runs.
     */
    private SySingleDemand Sd;

    private String Fw;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBid() {
        return Bid;
    }

    public void setBid(String bid) {
        Bid = bid;
    }

    public String getBn() {
        return Bn;
    }

    public void setBn(String bn) {
        Bn = bn;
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

    public List<String> getCp() {
        return Cp;
    }

    public void setCp(List<String> cp) {
        Cp = cp;
    }

    public int getTyi() {
        return Tyi;
    }

    public void setTyi(int tyi) {
        Tyi = tyi;
    }

    public String getTy() {
        return Ty;
    }

    public void setTy(String ty) {
        Ty = ty;
    }

    public int getBs() {
        return Bs;
    }

    public void setBs(int bs) {
        Bs = bs;
    }

    public String getBsy() {
        return Bsy;
    }

    public void setBsy(String bsy) {
        Bsy = bsy;
    }

    /**
     * Returns the raw int; a value outside the documented 1 to 9 range is passed through
     * unchanged.
     */
    public int getFd() {
        return Fd;
    }

    public void setFd(int fd) {
        Fd = fd;
    }

    public int getFr() {
        return Fr;
    }

    public void setFr(int fr) {
        Fr = fr;
    }

    /**
     * Returns the live list, which is null until setRl runs, so callers iterating it must allow
     * for null.
     */
    public List<SyCustomerFollowReview> getRl() {
        return Rl;
    }

    public void setRl(List<SyCustomerFollowReview> rl) {
        Rl = rl;
    }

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

    /**
     * Lat and Lon are primitive doubles that start at 0.0. A follow-up with no location set
     * therefore reads as latitude 0, longitude 0 and cannot be told apart from a real position
     * there.
     */
    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public String getAd() {
        return Ad;
    }

    public void setAd(String ad) {
        Ad = ad;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public SySingleDemand getSd() {
        return Sd;
    }

    public void setSd(SySingleDemand sd) {
        Sd = sd;
    }

    public String getFw() {
        return Fw;
    }

    public void setFw(String fw) {
        Fw = fw;
    }
}
