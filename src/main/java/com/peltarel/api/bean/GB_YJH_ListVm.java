/*
 * Carries one plan entry as a serializable holder of four private fields, each read and written
 * only through a plain getter and setter with no checks or conversion.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GB_YJH_ListVm implements Serializable {

    private String Id;//	string	计划ID
    /**
     * Unset, PType reads 0; the three strings read null.
     */
    private int PType;//	int	计划类型
    private String Plan;//	string	时间和计划标题
    private String SCont;//	string	计划数值

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getPType() {
        return PType;
    }

    public void setPType(int PType) {
        this.PType = PType;
    }

    public String getPlan() {
        return Plan;
    }

    public void setPlan(String plan) {
        Plan = plan;
    }

    public String getSCont() {
        return SCont;
    }

    public void setSCont(String SCont) {
        this.SCont = SCont;
    }
}
