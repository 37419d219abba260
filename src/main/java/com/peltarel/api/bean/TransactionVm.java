/*
 * Carries twenty-two String values as a mutable Serializable bean, with a getter and setter per
 * field and no conversion between them. No field is numeric or a date type, so any parsing,
 * formatting and null checks belong to whatever reads or writes the bean. Fields and accessors are
 * listed in different orders, which has no effect on behaviour; only names and types matter to
 * serialization and mapping.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from this class's structure; any
 * field change alters it, and streams written before the change no longer deserialize.
 */
public class TransactionVm implements Serializable {
    /**
     * Property names derived from the getters mix cases. getTtp gives ttp, while getTSta gives
     * TSta because its first two letters are uppercase. Field-based mapping would instead use the
     * field names exactly as declared.
     */
    private String Ttp;
    private String Crt;
    private String Tdt;
    private String Tc;
    private String Tpr;
    private String TSta;
    private String Cna;
    private String Stna;
    private String Ss;
    private String Addr;
    private String Prt;
    private String Tid;

    private String Ys;

    private String SName;
    private String Cdt;

    private String STel;

    private String BName;

    private String Bkn;

    private String Bkt;

    private String Tsid;

    private String BTel;

    /**
     * Id is a separate field from Tid and Tsid; no setter relates them, so each must be set on its
     * own.
     */
    private String Id;

    public String getTid() {
        return Tid;
    }

    public void setTid(String tradeId) {
        Tid = tradeId;
    }

    public String getTsid() {
        return Tsid;
    }

    public void setTsid(String tradeSourceId) {
        Tsid = tradeSourceId;
    }

    public String getTSta() {
        return TSta;
    }

    public void setTSta(String tradeStatus) {
        TSta = tradeStatus;
    }

    public String getStna() {
        return Stna;
    }

    public void setStna(String storeName) {
        Stna = storeName;
    }

    public String getBkn() {
        return Bkn;
    }

    public void setBkn(String bankName) {
        Bkn = bankName;
    }

    public String getBkt() {
        return Bkt;
    }

    public void setBkt(String bankType) {
        Bkt = bankType;
    }

    public String getCdt() {
        return Cdt;
    }

    public void setCdt(String closeDate) {
        Cdt = closeDate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTc() {
        return Tc;
    }

    public void setTc(String tradeCode) {
        Tc = tradeCode;
    }

    public String getTtp() {
        return Ttp;
    }

    public void setTtp(String tradeType) {
        Ttp = tradeType;
    }

    public String getTdt() {
        return Tdt;
    }

    public void setTdt(String tradeDate) {
        Tdt = tradeDate;
    }

    public String getCna() {
        return Cna;
    }

    public void setCna(String companyName) {
        Cna = companyName;
    }

    public String getCrt() {
        return Crt;
    }

    public void setCrt(String createTime) {
        Crt = createTime;
    }

    public String getBName() {
        return BName;
    }

    public void setBName(String buyerName) {
        BName = buyerName;
    }

    public String getBTel() {
        return BTel;
    }

    public void setBTel(String buyerTel) {
        BTel = buyerTel;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String sellerName) {
        SName = sellerName;
    }

    public String getSTel() {
        return STel;
    }

    public void setSTel(String sellerTel) {
        STel = sellerTel;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    /**
     * Tpr, Ys and Ss are plain Strings, so no arithmetic or rounding happens here, and an empty or
     * malformed value is accepted unchanged.
     */
    public String getTpr() {
        return Tpr;
    }

    public void setTpr(String tradePrice) {
        Tpr = tradePrice;
    }

    public String getYs() {
        return Ys;
    }

    public void setYs(String receivable) {
        Ys = receivable;
    }

    public String getSs() {
        return Ss;
    }

    public void setSs(String settlement) {
        Ss = settlement;
    }

    public String getPrt() {
        return Prt;
    }

    public void setPrt(String partner) {
        Prt = partner;
    }
}
