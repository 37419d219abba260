/*
 * Holds twelve String fields with plain getters and setters and no other behavior. Every value,
 * including the Crt and Upt times, is kept exactly as the caller set it, with no parsing or format
 * check. Any field not set reads back as null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyTradingSys implements Serializable {

    /**
     * 交易编号
     */
    private String Tc;

    /**
     * SyTransSysVm also has fields named Tc and Tpn, both Strings, so these two values can be
     * copied across without conversion.
     */
    private String Tpn;

    /**
     * 创建时间
     */
    private String Crt;

    /**
     * 最后修改时间
     */
    private String Upt;

    /**
     * From Pj through RIid the fields carry no constraints in this class; an empty string and null
     * are both stored as given.
     */
    private String Pj;

    private String Idt;

    private String Dev;

    private String Rn;

    private String Dc;

    private String Cna;

    private String Tel;

    private String RIid;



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


    public String getCrt() {
        return Crt;
    }

    public void setCrt(String value) {
        this.Crt = value;
    }


    public String getUpt() {
        return Upt;
    }

    public void setUpt(String value) {
        this.Upt = value;
    }


    public String getPj() {
        return Pj;
    }

    public void setPj(String value) {
        this.Pj = value;
    }


    public String getIdt() {
        return Idt;
    }

    public void setIdt(String value) {
        this.Idt = value;
    }


    public String getDev() {
        return Dev;
    }

    public void setDev(String value) {
        this.Dev = value;
    }


    public String getRn() {
        return Rn;
    }

    public void setRn(String value) {
        this.Rn = value;
    }


    public String getDc() {
        return Dc;
    }

    public void setDc(String value) {
        this.Dc = value;
    }


    public String getCna() {
        return Cna;
    }

    public void setCna(String value) {
        this.Cna = value;
    }


    public String getTel() {
        return Tel;
    }

    public void setTel(String value) {
        this.Tel = value;
    }


    public String getRIid() {
        return RIid;
    }

    public void setRIid(String value) {
        this.RIid = value;
    }

}
