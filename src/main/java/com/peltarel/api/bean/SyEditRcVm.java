/*
 * Carries the room-level part of an edit-trade payload as a mutable bean, with one private field
 * per value, a plain getter and setter for each, and no validation or derived values. It nests
 * lists of buyers, payments, same-level rooms and images, plus one SyPtolVm. SyEditTradingVm holds
 * an instance of it as its Rc value. Sdt, Rtm, Itm, Yxf and Yyp are kept as strings, so parsing
 * and format checks fall to whoever reads them.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑交易
 * 交易系统
 */
public class SyEditRcVm implements Serializable{

    /**
     * Primitive, so it reads false until set; unlike the boxed fields below, it cannot signal an
     * absent value.
     */
    private boolean Lk;
    private String Id;//ID
    private String Rn;//房间名称
    /**
     * The explicit null only restates the default for a boxed Double; null here means no value was
     * supplied, which callers must tell apart from 0.0.
     */
    private Double Ym = null;//收益
    /**
     * Rs, Ys and As are boxed Integers, so an unset value is null rather than 0, and unboxing one
     * that was never set throws NullPointerException.
     */
    private Integer Rs;//房间状态
    private Integer Ys;//年限状态
    private Integer As;//资产状况
    private String Yxf;//佣金费
    private String Uid;//员工ID
    private String Sdt;//起始时间
    private String Yyp;//佣金比例
    /**
     * Each list setter stores the list it is given, not a copy, so later changes made by the
     * caller show through the getter; each field stays null until its setter runs.
     */
    private List<SyTradingBuyerVm> Buyer;//买受人  SyTradingBuyerVm
    private List<SyPaymentDetailVm> Pays;//付款 SyPaymentDetailVm
    private List<SySameRoomVm> Sam;//同级房间信息 SySameRoomVm
    private SyPtolVm Ptol;//当事人 编辑交易 SyPtolVm
    private List<SyTradingImg> Img;//图片 SyTradingImg
    private String Rtm; //报备时间
    private String Itm; //进组
    public boolean isLk() {
        return Lk;
    }
    public void setLk(boolean locked) {
        this.Lk = locked;
    }
    public String getSdt() {
        return Sdt;
    }
    public void setSdt(String startDate) {
        this.Sdt = startDate;
    }

    public SyPtolVm getPtol() {
        return Ptol;
    }
    public void setPtol(SyPtolVm partyInfo) {
        this.Ptol = partyInfo;
    }
    public List<SyPaymentDetailVm> getPays() {
        return Pays;
    }
    public void setPays(List<SyPaymentDetailVm> payments) {
        this.Pays = payments;
    }
    public List<SySameRoomVm> getSam() {
        return Sam;
    }
    public void setSam(List<SySameRoomVm> sameRooms) {
        this.Sam = sameRooms;
    }
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        this.Id = id;
    }
    public List<SyTradingBuyerVm> getBuyer() {
        return Buyer;
    }
    public void setBuyer(List<SyTradingBuyerVm> buyers) {
        this.Buyer = buyers;
    }

    public String getRn() {
        return Rn;
    }
    public void setRn(String roomName) {
        this.Rn = roomName;
    }
    public String getYyp() {
        return Yyp;
    }
    public void setYyp(String yieldPrice) {
        this.Yyp = yieldPrice;
    }
    public Double getYm() {
        return Ym;
    }
    public void setYm(Double yieldMoney) {
        this.Ym = yieldMoney;
    }
    public Integer getRs() {
        return Rs;
    }
    public void setRs(Integer roomStatus) {
        this.Rs = roomStatus;
    }
    public Integer getYs() {
        return Ys;
    }
    public void setYs(Integer yearStatus) {
        this.Ys = yearStatus;
    }
    public Integer getAs() {
        return As;
    }
    public void setAs(Integer assetState) {
        this.As = assetState;
    }

    public String getRtm() {
        return Rtm;
    }
    public void setRtm(String reportTime) {
        this.Rtm = reportTime;
    }
    public String getItm() {
        return Itm;
    }
    public void setItm(String inTime) {
        this.Itm = inTime;
    }
    public String getYxf() {
        return Yxf;
    }
    public void setYxf(String yieldFee) {
        this.Yxf = yieldFee;
    }
    public String getUid() {
        return Uid;
    }
    public void setUid(String userId) {
        this.Uid = userId;
    }
    public List<SyTradingImg> getImg() {
        return Img;
    }
    public void setImg(List<SyTradingImg> images) {
        this.Img = images;
    }
}
