/*
 * Holds one review of a daily work report: the report it belongs to, whether it was liked, when
 * and by whom, and the reviewed person with their department. Each of the eleven fields has a
 * plain getter and setter with no checks. The fixed serialVersionUID lets serialized copies load
 * again after compatible changes to the class.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyDailyWorkReportReview implements Serializable {

    /**
     * Java checks this value when deserializing, so changing it makes earlier serialized reviews
     * fail to load.
     */
    private static final long serialVersionUID = 7328012781714911111L;

    private String Id;

    private String Rpid;//	所属报表id

    /**
     * setRc stores any string as given; nothing here limits it to the three values listed, so
     * callers must keep to them.
     */
    private String Rc;//	评：''(未点评)  "0" 赞，"1" 不赞

    private Date Ct;//	评论时间

    private String Cid;//	点评人

    private String Cna;// 点评人名称

    private String Ci;// 点评人头像

    private String Rid;// 被点评人id

    private String Rnid;//被点评人所属部门id

    private String Rn;//被点评人所属部门名称

    /**
     * As an int this starts at 0, so a newly built review reads as usable until setDel is called.
     */
    private int Del;// 删除标示： 0.可用 1. 禁用

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRpid() {
        return Rpid;
    }

    public void setRpid(String rpid) {
        Rpid = rpid;
    }

    public String getRc() {
        return Rc;
    }

    public void setRc(String rc) {
        Rc = rc;
    }

    public Date getCt() {
        return Ct;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date show through this
     * review.
     */
    public void setCt(Date ct) {
        Ct = ct;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getCna() {
        return Cna;
    }

    public void setCna(String cna) {
        Cna = cna;
    }

    public String getCi() {
        return Ci;
    }

    public void setCi(String ci) {
        Ci = ci;
    }

    public String getRid() {
        return Rid;
    }

    public void setRid(String rid) {
        Rid = rid;
    }

    public String getRnid() {
        return Rnid;
    }

    public void setRnid(String rnid) {
        Rnid = rnid;
    }

    public String getRn() {
        return Rn;
    }

    public void setRn(String rn) {
        Rn = rn;
    }

    public int getDel() {
        return Del;
    }

    public void setDel(int del) {
        Del = del;
    }

}
