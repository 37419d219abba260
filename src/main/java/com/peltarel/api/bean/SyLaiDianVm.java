/*
 * Holds one record as 20 nullable properties, each stored and returned unchanged by its own getter
 * and setter. It repeats the Id through ISm names of SyLaiDianDetailVm, without that class's Ts,
 * sct, ect, sft and eft, and adds CNa and CTel.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the field set or field types changes the
 * computed one and breaks reading older serialized instances.
 */
public class SyLaiDianVm implements Serializable {
    private String Id;
    private String C;
    private String IId;
    private String Na;
    private String Tel;
    /**
     * Gd and ISm are Boolean, and ITP is Integer, so each is null until set. Unboxing a null into
     * a primitive throws NullPointerException.
     */
    private Boolean Gd;
    private String Pv;
    private String Cit;
    private String Tw;
    /**
     * Mc, Wtl and Ifs are held as String here, and ITP as Integer, the reverse of their types in
     * SyLaiDianDetailVm. No parsing happens in this class, so text comes back exactly as it was
     * set.
     */
    private String Mc;
    private String Wtl;
    private String Ifs;
    private Integer ITP;
    private String Dsk;
    private String Sn;
    private String SdId;
    private String Ct;
    private Boolean ISm;

    /**
     * CNa and CTel have no counterpart fields in SyLaiDianDetailVm.
     */
    private String CNa;
    private String CTel;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getIId() {
        return IId;
    }

    public void setIId(String IId) {
        this.IId = IId;
    }

    public String getNa() {
        return Na;
    }

    public void setNa(String Na) {
        this.Na = Na;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public Boolean getGd() {
        return Gd;
    }

    public void setGd(Boolean Gd) {
        this.Gd = Gd;
    }

    public String getPv() {
        return Pv;
    }

    public void setPv(String Pv) {
        this.Pv = Pv;
    }

    public String getCit() {
        return Cit;
    }

    public void setCit(String Cit) {
        this.Cit = Cit;
    }

    public String getTw() {
        return Tw;
    }

    public void setTw(String Tw) {
        this.Tw = Tw;
    }

    public String getMc() {
        return Mc;
    }

    public void setMc(String Mc) {
        this.Mc = Mc;
    }

    public String getWtl() {
        return Wtl;
    }

    public void setWtl(String Wtl) {
        this.Wtl = Wtl;
    }

    public String getIfs() {
        return Ifs;
    }

    public void setIfs(String Ifs) {
        this.Ifs = Ifs;
    }

    public Integer getITP() {
        return ITP;
    }

    public void setITP(Integer ITP) {
        this.ITP = ITP;
    }

    public String getDsk() {
        return Dsk;
    }

    public void setDsk(String Dsk) {
        this.Dsk = Dsk;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String Sn) {
        this.Sn = Sn;
    }

    public String getSdId() {
        return SdId;
    }

    public void setSdId(String SdId) {
        this.SdId = SdId;
    }

    public String getCt() {
        return Ct;
    }

    public void setCt(String Ct) {
        this.Ct = Ct;
    }

    public Boolean getISm() {
        return ISm;
    }

    public void setISm(Boolean ISm) {
        this.ISm = ISm;
    }

    public String getCNa() {
        return CNa;
    }

    public void setCNa(String CNa) {
        this.CNa = CNa;
    }

    public String getCTel() {
        return CTel;
    }

    public void setCTel(String CTel) {
        this.CTel = CTel;
    }
}
