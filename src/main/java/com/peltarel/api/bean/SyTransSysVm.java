/*
 * Holds transaction data as Strings plus two ints, St and Ost, each behind a plain getter and
 * setter with no validation or derived values. The int fields read as 0 until set, while any
 * String field reads as null. Accessors are not in field order: getSt comes right after the time
 * accessors, and setSt sits further down after setBRDc.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyTransSysVm implements Serializable {

    /**
     * Cdt pairs with Udt below; both are Strings, so ordering or comparing them is left to the
     * caller.
     */
    private String Cdt;

    /**
     * 最后修改时间
     */
    private String Udt;

    /**
     * id
     */
    private String Id;

    /**
     * 交易编码
     */
    private String Tc;

    /**
     * 交易类型名称
     */
    private String Tpn;

    /**
     * Did and Dc, and BRId and BRDc below, are stored as separate Strings; nothing keeps an id and
     * its paired value in step.
     */
    private String Did;

    private String Dc;

    private String BRId;

    private String BRDc;

    /**
     * 状态
     */
    private int St;

    private String CNum;

    /**
     * BId, Bna and Btl form a triple that SId, Sna and Stl repeat with the S prefix; each field is
     * set on its own.
     */
    private String BId;

    private String Bna;

    private String Btl;

    private String SId;

    private String Sna;

    private String Stl;

    private String Pt;

    private String Addr;

    /**
     * Ost is an int like St, so an unset value and a real 0 look the same to a reader.
     */
    private int Ost;



    public String getUdt() {
        return Udt;
    }

    public void setUdt(String value) {
        this.Udt = value;
    }


    public String getCdt() {
        return Cdt;
    }

    public void setCdt(String value) {
        this.Cdt = value;
    }


    public int getSt() {
        return St;
    }

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }


    public String getTc() {
        return Tc;
    }

    public void setTc(String value) {
        this.Tc = value;
    }


    public String getTpn() {
        return Tpn;
    }

    public void setTpn(String value) {
        this.Tpn = value;
    }


    public String getDid() {
        return Did;
    }

    public void setDid(String value) {
        this.Did = value;
    }


    public String getDc() {
        return Dc;
    }

    public void setDc(String value) {
        this.Dc = value;
    }


    public String getBRId() {
        return BRId;
    }

    public void setBRId(String value) {
        this.BRId = value;
    }


    public String getBRDc() {
        return BRDc;
    }

    public void setBRDc(String value) {
        this.BRDc = value;
    }


    public void setSt(int value) {
        this.St = value;
    }

    public String getCNum() {
        return CNum;
    }

    public void setCNum(String value) {
        this.CNum = value;
    }


    public String getBId() {
        return BId;
    }

    public void setBId(String value) {
        this.BId = value;
    }


    public String getBna() {
        return Bna;
    }

    public void setBna(String value) {
        this.Bna = value;
    }


    public String getBtl() {
        return Btl;
    }

    public void setBtl(String value) {
        this.Btl = value;
    }


    public String getSId() {
        return SId;
    }

    public void setSId(String value) {
        this.SId = value;
    }


    public String getSna() {
        return Sna;
    }

    public void setSna(String value) {
        this.Sna = value;
    }


    public String getStl() {
        return Stl;
    }

    public void setStl(String value) {
        this.Stl = value;
    }


    public String getPt() {
        return Pt;
    }

    public void setPt(String value) {
        this.Pt = value;
    }


    public String getAddr() {
        return Addr;
    }

    public void setAddr(String value) {
        this.Addr = value;
    }


    public int getOst() {
        return Ost;
    }

    public void setOst(int value) {
        this.Ost = value;
    }

}
