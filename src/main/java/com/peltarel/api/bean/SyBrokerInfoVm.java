/*
 * Holds one broker's profile as a mutable, serializable value object: an id, name, contact
 * numbers, email, department and role lists, deleted and online flags, two timestamps and a few
 * int values. Every field is private and has one getter and setter pair. The setters store the
 * argument and the getters return it, with no checks, copying or derived values.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyBrokerInfoVm implements Serializable {
/**
 * Fixed serialization version; if it changes, deserializing instances written under the current
 * value fails with an InvalidClassException.
 */
private static final long serialVersionUID = 5985152899718812050L;
    private String Id; //经纪人Id
    private String An; //所属大区
    private String Na; //经纪人姓名
    private int Sex; //性别
    private String Icon; //头像
    private String Tel1; //电话号码1
    private String Tel2; //电话号码2
    private String Tel3; //电话号码3
    private String Em; //邮箱
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getDep, and the same holds for Ro; null is stored as given.
     */
    private List<String> Dep; //所属部门
    private List<String> Ro; //所属角色
    
    /**
     * Del and Ol are ints, so their setters accept any value, not only 0 and 1; a newly built
     * object holds 0 for both.
     */
    private int Del;  //是否被删除，0 未删除 1 删除
    private int Ol; //是否在线， 0 离线 1 在线
    /**
     * Ct and Lt keep the caller's Date objects, so changing a Date after passing it to setCt or
     * setLt also changes the value stored here.
     */
    private Date Ct;
    private Date Lt; //最后上线时间
    private int Sr; //排序

    private int Br; //中介ID
    private String ShortTel; //座机号(区域+号码)
    
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
    public String getAn() {
        return An;
    }
    public void setAn(String an) {
        An = an;
    }
    public String getNa() {
        return Na;
    }
    public void setNa(String na) {
        Na = na;
    }
    public int getSex() {
        return Sex;
    }
    public void setSex(int sex) {
        Sex = sex;
    }
    public String getIcon() {
        return Icon;
    }
    public void setIcon(String icon) {
        Icon = icon;
    }
    public String getTel1() {
        return Tel1;
    }
    public void setTel1(String tel1) {
        Tel1 = tel1;
    }
    public String getTel2() {
        return Tel2;
    }
    public void setTel2(String tel2) {
        Tel2 = tel2;
    }
    public String getTel3() {
        return Tel3;
    }
    public void setTel3(String tel3) {
        Tel3 = tel3;
    }
    public String getEm() {
        return Em;
    }
    public void setEm(String em) {
        Em = em;
    }
    public List<String> getDep() {
        return Dep;
    }
    public void setDep(List<String> dep) {
        Dep = dep;
    }
    public List<String> getRo() {
        return Ro;
    }
    public void setRo(List<String> ro) {
        Ro = ro;
    }
    public int getDel() {
        return Del;
    }
    public void setDel(int del) {
        Del = del;
    }
    public int getOl() {
        return Ol;
    }
    public void setOl(int ol) {
        Ol = ol;
    }
    public Date getCt() {
        return Ct;
    }
    public void setCt(Date ct) {
        Ct = ct;
    }
    public Date getLt() {
        return Lt;
    }
    public void setLt(Date lt) {
        Lt = lt;
    }
    public int getSr() {
        return Sr;
    }
    public void setSr(int sr) {
        Sr = sr;
    }
    public int getBr() {
        return Br;
    }
    public void setBr(int br) {
        Br = br;
    }
    public String getShortTel() {
        return ShortTel;
    }
    public void setShortTel(String shortTel) {
        ShortTel = shortTel;
    }
    
}
