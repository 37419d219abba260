/*
 * Holds one content record as a flat set of properties: strings, boxed Double values, primitive
 * int counters, lists, and nested SyDemandTag, SyStatVm, SyShareVm and SyRecommendVm beans. Every
 * accessor only stores or returns its field, so nested beans and lists are shared by reference
 * with whoever set them. The explicit serialVersionUID keeps Java serialization's version check
 * passing when fields are added, but changing an existing field's type still makes older
 * serialized data unreadable.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyListContentVm implements Serializable {
    /**
     * Changing this constant makes every previously serialized instance fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = -7185391567550943424L;
    private String Mu;

    public String getMu() {
        return Mu;
    }

    public void setMu(String Mu) {
        this.Mu = Mu;
    }

    private String Id;
    private String IId;
    private String Bn;
    private String Pic;
    private String Lg;
    private String Rg;
    /**
     * Plog, Lat and Lon are boxed Double, so they stay null until set and can express "no value".
     * A null unboxed into double throws NullPointerException.
     */
    private Double Plog;
    /**
     * getTag returns the very list that was set, so a caller that adds or removes tags through it
     * changes this bean's contents.
     */
    private List<SyDemandTag> Tag;
    private Double Lat;
    private Double Lon;
    private SyStatVm Stat;
    private String Dt;
    private String Dn;
    private String Dp;
    private Boolean AutoTL;
    private String Cid;
    private String Cp;
    /**
     * Is and IS are two separate fields with separate accessor pairs, getIs/setIs and getIS/setIS,
     * because Java names are case-sensitive. Mixing them up compiles without complaint.
     */
    private int Is;
    /**
     * Ce, AC, VC, IS, NRS and Ver are primitive ints and read 0 until set, so a 0 from their
     * getters cannot distinguish "never set" from a real zero.
     */
    private int Ce;
    private String Pc;
    private String Pt;
    private String Ct;
    private String Ut;
    private String C;
    private int AC;
    private int VC;
    private int IS;
    private String NH;
    private String UH;
    private SyShareVm Fx;
    /**
     * Cn and Sl are stored by reference like Tag; a null list stays null, and the getters do not
     * substitute an empty list.
     */
    private List<String> Cn;
    private int NRS;
    private String Zp;
    private String Sm;
    private String Sp;

    public String getDn() {
        return Dn;
    }

    public void setDn(String Dn) {
        this.Dn = Dn;
    }

    public String getDp() {
        return Dp;
    }

    public void setDp(String Dp) {
        this.Dp = Dp;
    }

    public Boolean getAutoTL() {
        return AutoTL;
    }

    public void setAutoTL(Boolean AutoTL) {
        this.AutoTL = AutoTL;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String Cid) {
        this.Cid = Cid;
    }

    public String getCp() {
        return Cp;
    }

    public void setCp(String Cp) {
        this.Cp = Cp;
    }

    public int getIs() {
        return Is;
    }

    public void setIs(int Is) {
        this.Is = Is;
    }

    public int getCe() {
        return Ce;
    }

    public void setCe(int Ce) {
        this.Ce = Ce;
    }

    public String getPc() {
        return Pc;
    }

    public void setPc(String Pc) {
        this.Pc = Pc;
    }

    public String getPt() {
        return Pt;
    }

    public void setPt(String Pt) {
        this.Pt = Pt;
    }

    public String getCt() {
        return Ct;
    }

    public void setCt(String Ct) {
        this.Ct = Ct;
    }

    public String getUt() {
        return Ut;
    }

    public void setUt(String Ut) {
        this.Ut = Ut;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public int getAC() {
        return AC;
    }

    public void setAC(int AC) {
        this.AC = AC;
    }

    public int getVC() {
        return VC;
    }

    public void setVC(int VC) {
        this.VC = VC;
    }

    public int getIS() {
        return IS;
    }

    public void setIS(int IS) {
        this.IS = IS;
    }

    public String getNH() {
        return NH;
    }

    public void setNH(String NH) {
        this.NH = NH;
    }

    public String getUH() {
        return UH;
    }

    public void setUH(String UH) {
        this.UH = UH;
    }

    public SyShareVm getFx() {
        return Fx;
    }

    public void setFx(SyShareVm Fx) {
        this.Fx = Fx;
    }

    public List<String> getCn() {
        return Cn;
    }

    public void setCn(List<String> Cn) {
        this.Cn = Cn;
    }

    public int getNRS() {
        return NRS;
    }

    public void setNRS(int NRS) {
        this.NRS = NRS;
    }

    public String getZp() {
        return Zp;
    }

    public void setZp(String Zp) {
        this.Zp = Zp;
    }

    public String getSm() {
        return Sm;
    }

    public void setSm(String Sm) {
        this.Sm = Sm;
    }

    public String getSp() {
        return Sp;
    }

    public void setSp(String Sp) {
        this.Sp = Sp;
    }

    public String getIId() {
        return IId;
    }

    public void setIId(String IId) {
        this.IId = IId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBn() {
        return Bn;
    }

    public void setBn(String Bn) {
        this.Bn = Bn;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getLg() {
        return Lg;
    }

    public void setLg(String Lg) {
        this.Lg = Lg;
    }

    public String getRg() {
        return Rg;
    }

    public void setRg(String Rg) {
        this.Rg = Rg;
    }

    public Double getPlog() {
        return Plog;
    }

    public void setPlog(Double Plog) {
        this.Plog = Plog;
    }

    public List<SyDemandTag> getTag() {
        return Tag;
    }

    public void setTag(List<SyDemandTag> Tag) {
        this.Tag = Tag;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double Lat) {
        this.Lat = Lat;
    }

    public Double getLon() {
        return Lon;
    }

    public void setLon(Double Lon) {
        this.Lon = Lon;
    }

    public SyStatVm getStat() {
        return Stat;
    }

    public void setStat(SyStatVm Stat) {
        this.Stat = Stat;
    }

    public String getDt() {
        return Dt;
    }

    public void setDt(String Dt) {
        this.Dt = Dt;
    }

    public List<Integer> getSl() {
        return Sl;
    }

    public void setSl(List<Integer> Sl) {
        this.Sl = Sl;
    }

    /**
     * Declared after its accessors; field position inside a class has no effect in Java, so Sl,
     * Zc, PlainTel, Rm and Ver behave like the fields at the top.
     */
    private List<Integer> Sl;


    public String getZc() {
        return Zc;
    }

    public void setZc(String Zc) {
        this.Zc = Zc;
    }

    private String Zc;


    public String getPlainTel() {
        return PlainTel;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so the bare assignment
     * writes the field without needing this.
     */
    public void setPlainTel(String plainTel) {
        PlainTel = plainTel;
    }

    private String PlainTel;
    /**
     * Rm holds whatever SyRecommendVm object was set, not a copy, and is null by default.
     */
    private SyRecommendVm Rm;

    public SyRecommendVm getRm() {
        return Rm;
    }

    public void setRm(SyRecommendVm Rm) {
        this.Rm = Rm;
    }

    private int Ver;

    public int getVer() {
        return Ver;
    }

    public void setVer(int Ver) {
        this.Ver = Ver;
    }

    /**
     * Static, so it takes no instance and returns the same class constant wherever it is called.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
