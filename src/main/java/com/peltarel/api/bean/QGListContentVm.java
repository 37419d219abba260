/*
 * Holds one list entry as a flat set of fields, with a getter and setter for each and no logic.
 * The values are of three kinds: int fields and one boolean that read as 0 or false when never
 * set, String fields that read as null, and one nested list of XiaoKongVm entries. Because the int
 * fields cannot hold null, a missing value and a real zero look the same to callers. The accessors
 * are grouped in a different order from the fields, but each pair touches only its own field.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from this long field list, and adding,
 * removing or retyping any field breaks reading copies serialized earlier.
 */
public class QGListContentVm implements Serializable {
    /**
     * These are primitive ints, so a value that was never set stays 0; code that must tell an
     * absent value from a zero cannot use these fields for that.
     */
    private int Ar;
    private int Fs;
    private int Ed;
    private int Pn;
    private int Idst;
    private int Vc;
    /**
     * String fields default to null, not to an empty string, so concatenating or comparing them
     * must allow for null.
     */
    private String CarT;
    private String Note;
    private int Ss;
    private String Ia;
    private String Ifa;
    private String Itp;
    private String Ip;
    private int Ifs;
    private int Pt;
    private int Pi;
    private int Idct;
    private int If;
    private int Io;
    private int Os;
    private String Cpt;
    private String Dsk;
    private String Fb;
    private String Id;
    private String IId;
    private String Na;
    private String Tel;
    private String C;
    private String Ct;
    private String Ut;
    private String Re;
    private int Ap;
    private int Cn;
    private int Wtl;
    private int Mc;
    private String Bna;
    /**
     * This is a primitive boolean, so its getter is isGd rather than getGd, and an unset value
     * reads as false.
     */
    private boolean Gd;
    private String PId;
    private int Ms;
    private String Wx;
    private String Ifm;
    private String Lp;
    private String Lc;
    private String Lt;
    private String Lts;
    private String Wp;
    private String Wc;
    private String Wt;
    private String Wts;
    /**
     * The accessors store and return this list reference directly, without a copy, so changing the
     * returned list changes this object's list; it is null until set.
     */
    private List<XiaoKongVm> IRs;

    public String getIfm() {
        return Ifm;
    }

    public void setIfm(String ifm) {
        Ifm = ifm;
    }

    public String getLp() {
        return Lp;
    }

    public void setLp(String lp) {
        Lp = lp;
    }

    public String getLc() {
        return Lc;
    }

    public void setLc(String lc) {
        Lc = lc;
    }

    public String getLt() {
        return Lt;
    }

    public void setLt(String lt) {
        Lt = lt;
    }

    public String getLts() {
        return Lts;
    }

    public void setLts(String lts) {
        Lts = lts;
    }

    public String getWp() {
        return Wp;
    }

    public void setWp(String wp) {
        Wp = wp;
    }

    public String getWc() {
        return Wc;
    }

    public void setWc(String wc) {
        Wc = wc;
    }

    public String getWt() {
        return Wt;
    }

    public void setWt(String wt) {
        Wt = wt;
    }

    public String getWts() {
        return Wts;
    }

    public void setWts(String wts) {
        Wts = wts;
    }

    public List<XiaoKongVm> getIRs() {
        return IRs;
    }

    public void setIRs(List<XiaoKongVm> IRs) {
        this.IRs = IRs;
    }

    public String getPId() {
        return PId;
    }

    /**
     * PId keeps both leading capitals in the accessor names, so introspection reports the property
     * as PId; IId below behaves the same way, while Id becomes id.
     */
    public void setPId(String PId) {
        this.PId = PId;
    }

    public boolean isGd() {
        return Gd;
    }

    public void setGd(boolean gd) {
        Gd = gd;
    }

    public int getMs() {
        return Ms;
    }

    public void setMs(int ms) {
        Ms = ms;
    }

    public String getWx() {
        return Wx;
    }

    public void setWx(String wx) {
        Wx = wx;
    }

    /**
     * No int setter checks its range, so negative values are stored as given.
     */
    public int getAr() {
        return Ar;
    }

    public void setAr(int ar) {
        Ar = ar;
    }

    public int getFs() {
        return Fs;
    }

    public void setFs(int fs) {
        Fs = fs;
    }

    public int getEd() {
        return Ed;
    }

    public void setEd(int ed) {
        Ed = ed;
    }

    public int getPn() {
        return Pn;
    }

    public void setPn(int pn) {
        Pn = pn;
    }

    public int getIdst() {
        return Idst;
    }

    public void setIdst(int idst) {
        Idst = idst;
    }

    public int getVc() {
        return Vc;
    }

    public void setVc(int vc) {
        Vc = vc;
    }

    public String getCarT() {
        return CarT;
    }

    public void setCarT(String carT) {
        CarT = carT;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public int getSs() {
        return Ss;
    }

    public void setSs(int ss) {
        Ss = ss;
    }

    public String getIa() {
        return Ia;
    }

    public void setIa(String ia) {
        Ia = ia;
    }

    public String getIfa() {
        return Ifa;
    }

    public void setIfa(String ifa) {
        Ifa = ifa;
    }

    public String getItp() {
        return Itp;
    }

    public void setItp(String itp) {
        Itp = itp;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public int getIfs() {
        return Ifs;
    }

    public void setIfs(int ifs) {
        Ifs = ifs;
    }

    public int getPt() {
        return Pt;
    }

    public void setPt(int pt) {
        Pt = pt;
    }

    public int getPi() {
        return Pi;
    }

    public void setPi(int pi) {
        Pi = pi;
    }

    public int getIdct() {
        return Idct;
    }

    public void setIdct(int idct) {
        Idct = idct;
    }

    public int getIf() {
        return If;
    }

    /**
     * The parameter is named anIf because the lowercase word if is reserved and cannot name a
     * variable.
     */
    public void setIf(int anIf) {
        If = anIf;
    }

    public int getIo() {
        return Io;
    }

    public void setIo(int io) {
        Io = io;
    }

    public int getOs() {
        return Os;
    }

    public void setOs(int os) {
        Os = os;
    }

    public String getCpt() {
        return Cpt;
    }

    public void setCpt(String cpt) {
        Cpt = cpt;
    }

    public String getDsk() {
        return Dsk;
    }

    public void setDsk(String dsk) {
        Dsk = dsk;
    }

    public String getFb() {
        return Fb;
    }

    public void setFb(String fb) {
        Fb = fb;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public void setNa(String na) {
        Na = na;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getCt() {
        return Ct;
    }

    public void setCt(String ct) {
        Ct = ct;
    }

    public String getUt() {
        return Ut;
    }

    public void setUt(String ut) {
        Ut = ut;
    }

    public String getRe() {
        return Re;
    }

    public void setRe(String re) {
        Re = re;
    }

    public int getAp() {
        return Ap;
    }

    public void setAp(int ap) {
        Ap = ap;
    }

    public int getCn() {
        return Cn;
    }

    public void setCn(int cn) {
        Cn = cn;
    }

    public int getWtl() {
        return Wtl;
    }

    public void setWtl(int wtl) {
        Wtl = wtl;
    }

    public int getMc() {
        return Mc;
    }

    public void setMc(int mc) {
        Mc = mc;
    }

    public String getBna() {
        return Bna;
    }

    public void setBna(String bna) {
        Bna = bna;
    }
}
