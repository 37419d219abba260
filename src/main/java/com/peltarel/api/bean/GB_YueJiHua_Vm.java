/*
 * Carries one monthly plan entry as sixteen private String fields with matching getters and
 * setters. Every value is kept as text, so any arithmetic or comparison must parse it first, and
 * an unset field reads null rather than zero.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GB_YueJiHua_Vm implements Serializable {

    /**
     * Id is a plain string; nothing here enforces that it is set or unique.
     */
    private String Id;//	string	主键
    private String Ym;//	string	年月
    private String Zd;//	string	站点接待
    private String Sd;//	string	商订
    private String Zf;//	string	转访
    private String Zk;//	string	转看
    private String Sk;//	string	商看
    private String Dk;//	string	带看
    private String Gj;//	string	跟进
    private String Ys;//	string	验商
    private String Qt;//	string	签约
    /**
     * PSt and SSt are separate fields from Psdt and Ssdt below; nothing here copies one pair into
     * the other, so whoever fills the object decides which pair carries the dates.
     */
    private String PSt;//	string	开始时间
    private String SSt;//	string	结束时间
    private String Pln;//	string	计划描述
    private String Psdt;// 接口请求的上传参数 计划开始日期
    private String Ssdt;// 界面显示参数 开始上传时间


    /**
     * Getters and setters here only read and assign; none trims, formats or checks a value, so an
     * empty string and null pass through as given.
     */
    public String getPsdt() {
        return Psdt;
    }

    public void setPsdt(String psdt) {
        this.Psdt = psdt;
    }

    public String getSsdt() {
        return Ssdt;
    }

    public void setSsdt(String ssdt) {
        this.Ssdt = ssdt;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getYm() {
        return Ym;
    }

    public void setYm(String ym) {
        this.Ym = ym;
    }

    public String getZd() {
        return Zd;
    }

    public void setZd(String zd) {
        this.Zd = zd;
    }

    public String getSd() {
        return Sd;
    }

    public void setSd(String sd) {
        this.Sd = sd;
    }

    public String getZf() {
        return Zf;
    }

    public void setZf(String zf) {
        this.Zf = zf;
    }

    public String getZk() {
        return Zk;
    }

    public void setZk(String zk) {
        this.Zk = zk;
    }

    public String getSk() {
        return Sk;
    }

    public void setSk(String sk) {
        this.Sk = sk;
    }

    public String getDk() {
        return Dk;
    }

    public void setDk(String dk) {
        this.Dk = dk;
    }

    public String getGj() {
        return Gj;
    }

    public void setGj(String gj) {
        this.Gj = gj;
    }

    public String getYs() {
        return Ys;
    }

    public void setYs(String ys) {
        this.Ys = ys;
    }

    public String getQt() {
        return Qt;
    }

    public void setQt(String qt) {
        this.Qt = qt;
    }

    public String getPSt() {
        return PSt;
    }

    public void setPSt(String PSt) {
        this.PSt = PSt;
    }

    public String getSSt() {
        return SSt;
    }

    public void setSSt(String SSt) {
        this.SSt = SSt;
    }

    public String getPln() {
        return Pln;
    }

    public void setPln(String pln) {
        this.Pln = pln;
    }
}
