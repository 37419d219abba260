/*
 * Serializable attendance record holding dates, coordinates, int codes, a LocationInfo reference
 * and a list of SyAttendanceAddressVm entries for one attendance entry. Every field is set and
 * read through plain accessors with no validation or conversion. Keeping overlapping fields
 * consistent, such as La and Lo against Ta and Location, rests with whoever fills the object.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyAttendanceVm implements Serializable {

    private static final long serialVersionUID = 77567686574272115L;

    /**
     * 考勤Id
     */
    private String Id;

    /**
     * Type, Tp, At, De and Stu are int codes that default to 0 when unset, so a 0 cannot be told
     * apart from a missing value.
     */
    private int Type;


    /**
     * 考勤日期
     */
    private Date Pt;

    /**
     * 员工 当天上班打卡时间
     */
    private Date Tw;

    /**
     * 员工 当天下班打卡时间
     */
    private Date Ow;

    /**
     * These are the Date counterparts of the String Twe and Owl in SyAttendanceTimeVm, and stay
     * null until set.
     */
    private Date Twe;

    private Date Owl;

    /**
     * 考勤方式
     */
    private int Tp;

    /**
     * 经纬度位置
     */
    private String Ta;


    private int At;

    /**
     * 上下班
     */
    private int De;

    /**
     * 打卡图片
     */
    private String Pic;

    /**
     * 当前陪产员 是否打卡
     */
    private boolean Cp;

    /**
     * 经纬度
     */
    private double La;

    /**
     * Longitude partner of La. As primitive doubles, both read 0.0 when unset, unlike the boxed
     * Double pair in SyAttendenceConfig.
     */
    private double Lo;

    /**
     * 位置信息
     */
    private LocationInfo Location;

    /**
     * 状态
     */
    private int Stu;

    /**
     * 上报时间
     */
    private Date Ad;


    private String Re;

    /**
     * Holds addresses in SyAttendanceAddressVm form. setAa stores the given list reference, so
     * later changes to that list show through getAa.
     */
    private List<SyAttendanceAddressVm> Aa;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Date getPt() {
        return Pt;
    }

    public void setPt(Date pt) {
        Pt = pt;
    }

    public Date getTw() {
        return Tw;
    }

    public void setTw(Date tw) {
        Tw = tw;
    }

    public Date getOw() {
        return Ow;
    }

    public void setOw(Date ow) {
        Ow = ow;
    }

    public Date getTwe() {
        return Twe;
    }

    public void setTwe(Date twe) {
        Twe = twe;
    }

    public Date getOwl() {
        return Owl;
    }

    public void setOwl(Date owl) {
        Owl = owl;
    }

    public int getTp() {
        return Tp;
    }

    public void setTp(int tp) {
        Tp = tp;
    }

    public String getTa() {
        return Ta;
    }

    public void setTa(String ta) {
        Ta = ta;
    }

    public double getLa() {
        return La;
    }

    public void setLa(double la) {
        La = la;
    }

    public double getLo() {
        return Lo;
    }

    public void setLo(double lo) {
        Lo = lo;
    }

    public int getStu() {
        return Stu;
    }

    public void setStu(int stu) {
        Stu = stu;
    }

    public Date getAd() {
        return Ad;
    }

    public void setAd(Date ad) {
        Ad = ad;
    }

    public String getRe() {
        return Re;
    }

    public void setRe(String re) {
        Re = re;
    }

    public int getAt() {
        return At;
    }

    public void setAt(int at) {
        At = at;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public int getDe() {
        return De;
    }

    public void setDe(int de) {
        De = de;
    }

    /**
     * Because the boolean accessor is named isCp, bean-style tools see the property as cp.
     */
    public boolean isCp() {
        return Cp;
    }

    public void setCp(boolean cp) {
        Cp = cp;
    }

    public LocationInfo getLocation() {
        return Location;
    }

    public void setLocation(LocationInfo location) {
        Location = location;
    }

    public List<SyAttendanceAddressVm> getAa() {
        return Aa;
    }

    public void setAa(List<SyAttendanceAddressVm> aa) {
        Aa = aa;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
