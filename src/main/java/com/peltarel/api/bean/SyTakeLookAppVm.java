/*
 * Holds one house-viewing record as plain properties: the viewing count, the current user, the
 * person leading the viewing, the listing, the earliest start and latest end times, further
 * unlabelled string and list fields, and the current user's viewing status code with its display
 * name. Each accessor only reads or replaces its field, so the object carries whatever a caller
 * last set and does no checks or derivations of its own.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 带看信息
 */
public class SyTakeLookAppVm implements Serializable {
    /**
     * Kept as a boxed Integer so that null can mean there are no viewings; callers must check for
     * null before unboxing it.
     */
    private Integer TLCnt;// 带看数 Integer，可为空，有带看 显示带看： 带看数

    public Integer getTLCnt() {
        return TLCnt;
    }

    public void setTLCnt(Integer TLCnt) {
        this.TLCnt = TLCnt;
    }

    private String Cp;// 当前用户

    public String getCp() {
        return Cp;
    }

    public void setCp(String Cp) {
        this.Cp = Cp;
    }

    private String Cn;// 当前用户名称

    public String getCn() {
        return Cn;
    }

    public void setCn(String Cn) {
        this.Cn = Cn;
    }

    private String DId; // 带看人userId

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    private String Fid;// 房源id

    public String getFid() {
        return Fid;
    }

    public void setFid(String Fid) {
        this.Fid = Fid;
    }

    private String Idt;// 带看时间(多个带看时间中最早的时间)

    public String getIdt() {
        return Idt;
    }

    public void setIdt(String Idt) {
        this.Idt = Idt;
    }

    private String Dt;// 结束时间(多个结束时间，取最晚的)

    public String getDt() {
        return Dt;
    }

    public void setDt(String Dt) {
        this.Dt = Dt;
    }

    private String Ct;

    public String getCt() {
        return Ct;
    }

    public void setCt(String Ct) {
        this.Ct = Ct;
    }

    private String Pj;

    public String getPj() {
        return Pj;
    }

    public void setPj(String Pj) {
        this.Pj = Pj;
    }

    /**
     * The list setters store the reference passed in, and the getters hand back that same list, so
     * a later change made on either side shows up here.
     */
    private List<String> Tj;

    public List<String> getTj() {
        return Tj;
    }

    public void setTj(List<String> Tj) {
        this.Tj = Tj;
    }

    private List<String> Zc;

    public List<String> getZc() {
        return Zc;
    }

    public void setZc(List<String> Zc) {
        this.Zc = Zc;
    }

    private List<String> Sl;

    public List<String> getSl() {
        return Sl;
    }

    public void setSl(List<String> Sl) {
        this.Sl = Sl;
    }

    /**
     * A new object reads as 0 here because int fields default to zero.
     */
    private int St;// 当前人看房状态状态，0 未看房，1 待确认（等待对方确认），2 待看房(对方已确认，等行程开始)，3 看房中，待跟进(行程结束，等待跟进) 4 已完成(跟进后) 5 已失败，6 已取消

    public int getSt() {
        return St;
    }

    public void setSt(int St) {
        this.St = St;
    }

    private String Stn;// 当前人看房状态名称

    public String getStn() {
        return Stn;
    }

    public void setStn(String Stn) {
        this.Stn = Stn;
    }
}
