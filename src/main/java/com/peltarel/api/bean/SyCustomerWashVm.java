/*
 * Records one customer wash: the customer id, when it happened, a type code, the intent, the
 * content, and the last follow-up phone and time.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 洗客户dto
 */
public class SyCustomerWashVm implements Serializable {
    private static final long serialVersionUID = 1302213121973362260L;

    /**
     * Leaves Tm at 0 and every reference field null.
     */
    public SyCustomerWashVm(){}

    /**
     * The parameters share the fields' names, which is why each assignment needs this. The order
     * is Id, Sd, Tm, Gd, Cn, Ph, Ft. Sd and Ft are both Date, so passing them swapped compiles
     * silently.
     */
    public SyCustomerWashVm(String Id, Date Sd, int Tm, String Gd, String Cn, String Ph, Date Ft) {
        this.Id = Id;
        this.Sd = Sd;
        this.Tm = Tm;
        this.Gd = Gd;
        this.Cn = Cn;
        this.Ph = Ph;
        this.Ft = Ft;
    }


    /**
     * 客户ID
     */
    private String Id;

    /**
     * 洗客户时间
     */
    private Date Sd;

    /**
     * 洗客户类型  0:标记流失,1:标记无效,2:标记成交(客户规则洗客户则为空)
     */
    private int Tm;

    /**
     * 意向
     */
    private String Gd;

    /**
     * 洗客内容
     */
    private String Cn;

    /**
     * 最后跟进电话
     */
    private String Ph;

    /**
     * 最后跟进时间
     */
    private Date Ft;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Date getSd() {
        return Sd;
    }

    public void setSd(Date sd) {
        Sd = sd;
    }

    /**
     * Tm is an int and cannot be empty. When no type is set, as the field comment allows for
     * rule-driven washes, it reads 0, the same value as the first listed code.
     */
    public int getTm() {
        return Tm;
    }

    public void setTm(int tm) {
        Tm = tm;
    }

    public String getGd() {
        return Gd;
    }

    public void setGd(String gd) {
        Gd = gd;
    }

    public String getCn() {
        return Cn;
    }

    public void setCn(String cn) {
        Cn = cn;
    }

    public String getPh() {
        return Ph;
    }

    public void setPh(String ph) {
        Ph = ph;
    }

    public Date getFt() {
        return Ft;
    }

    public void setFt(Date ft) {
        Ft = ft;
    }
}
