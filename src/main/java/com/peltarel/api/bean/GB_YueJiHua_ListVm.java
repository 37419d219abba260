/*
 * Holds one page of GB_YueJiHua_Vm entries together with three int values, all set either at once
 * through the four-argument constructor or one by one through setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页的月计划列表
 */
public class GB_YueJiHua_ListVm implements Serializable {
    private static final long serialVersionUID = -7185391567550943484L;
    private int Cp;
    private int Ic;
    private int Pc;
    private List<GB_YueJiHua_Vm> List;//	array	详细

    public GB_YueJiHua_ListVm() {
    }

    /**
     * Stores its arguments in order with no checks; the list is kept by reference, so later
     * changes by the caller show through getList.
     */
    public GB_YueJiHua_ListVm(int cp, int ic, int pc, java.util.List<GB_YueJiHua_Vm> list) {
        Cp = cp;
        Ic = ic;
        Pc = pc;
        List = list;
    }

    public int getCp() {
        return Cp;
    }

    public void setCp(int cp) {
        Cp = cp;
    }

    public int getIc() {
        return Ic;
    }

    public void setIc(int ic) {
        Ic = ic;
    }

    public int getPc() {
        return Pc;
    }

    public void setPc(int pc) {
        Pc = pc;
    }

    public java.util.List<GB_YueJiHua_Vm> getList() {
        return List;
    }

    public void setList(java.util.List<GB_YueJiHua_Vm> list) {
        List = list;
    }
}
