/*
 * Wraps a list of SyLaiDianVm records together with three int counters, Cp, Ic and Pc. The values
 * go in through the four-argument constructor or the setters and come back unchanged from the
 * getters. The no-argument form leaves the counters at 0 and the list null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyLaiDianList implements Serializable {

    private int Cp;

    private int Ic;

    private int Pc;

    public SyLaiDianList() {
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through getList.
     */
    public SyLaiDianList(int Cp, int Ic, int Pc, List<SyLaiDianVm> list) {
        this.Cp = Cp;
        this.Ic = Ic;
        this.Pc = Pc;
        this.List = list;
    }

    public int getCp() {
        return Cp;
    }

    public void setCp(int Cp) {
        this.Cp = Cp;
    }

    public int getIc() {
        return Ic;
    }

    public void setIc(int Ic) {
        this.Ic = Ic;
    }

    public int getPc() {
        return Pc;
    }

    public void setPc(int Pc) {
        this.Pc = Pc;
    }

    public List<SyLaiDianVm> getList() {
        return List;
    }

    public void setList(List<SyLaiDianVm> list) {
        this.List = list;
    }

    /**
     * A field may share its name with the List type, because in expressions Java resolves the
     * simple name List to this variable.
     */
    private List<SyLaiDianVm> List;


}
