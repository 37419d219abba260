/*
 * Holds one record as 23 properties. Each property is read and written only through its own getter
 * and setter, with no checks, conversion or derived values. It shares the names Id through ISm
 * with SyLaiDianVm. It adds Ts and the four lowercase-named fields sct, ect, sft and eft, and it
 * has no CNa or CTel.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change can no longer be read back.
 */
public class SyLaiDianDetailVm implements Serializable {

    private String Ts;
    private String Id;
    private String C;
    private String IId;
    private String Na;
    private String Tel;
    /**
     * Boolean and Integer fields start as null rather than false or 0, so an unset value can be
     * told apart from a set one. Unboxing a null result from getGd or getISm into boolean throws
     * NullPointerException.
     */
    private Boolean Gd;
    private String Pv;
    private String Cit;
    private String Tw;
    /**
     * Mc, Wtl and Ifs are Integer here but String in SyLaiDianVm, while ITP is String here and
     * Integer there. Moving values between the two classes needs an explicit conversion in each
     * direction.
     */
    private Integer Mc;
    private Integer Wtl;
    private Integer Ifs;
    private String ITP;
    private String Dsk;
    private String Sn;
    private String SdId;
    private String Ct;
    private Boolean ISm;
    /**
     * These four start with a lowercase letter, unlike the fields above. Their accessors are still
     * getSct, setSct and so on, and each value is kept exactly as passed in, with no parsing.
     */
    private String sct;
    private String ect;
    private String sft;
    private String eft;

    public String getTs() {
        return Ts;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }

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

    public Integer getMc() {
        return Mc;
    }

    public void setMc(Integer Mc) {
        this.Mc = Mc;
    }

    public Integer getWtl() {
        return Wtl;
    }

    public void setWtl(Integer Wtl) {
        this.Wtl = Wtl;
    }

    public Integer getIfs() {
        return Ifs;
    }

    public void setIfs(Integer Ifs) {
        this.Ifs = Ifs;
    }

    public String getITP() {
        return ITP;
    }

    public void setITP(String ITP) {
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

    public String getSct() {
        return sct;
    }

    public void setSct(String sct) {
        this.sct = sct;
    }

    public String getEct() {
        return ect;
    }

    public void setEct(String ect) {
        this.ect = ect;
    }

    public String getSft() {
        return sft;
    }

    public void setSft(String sft) {
        this.sft = sft;
    }

    public String getEft() {
        return eft;
    }

    public void setEft(String eft) {
        this.eft = eft;
    }
}
