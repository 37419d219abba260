/*
 * Groups a list of SyStepLineVm with a Csn string and an Opt flag that starts false.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyStepLineListVm implements Serializable {
    private String Csn;
    private boolean Opt = false;
    private List<SyStepLineVm> Step;

    public SyStepLineListVm() {

    }

    /**
     * Keeps the passed list itself; getList and setList read and write the same Step field, so the
     * bean property is named list rather than step.
     */
    public SyStepLineListVm(List<SyStepLineVm> list) {
        this.Step = list;
    }

    public String getCsn() {
        return Csn;
    }

    public void setCsn(String csn) {
        Csn = csn;
    }
    public List<SyStepLineVm> getList() {
        return Step;
    }
    public void setList(List<SyStepLineVm> list) {
        Step = list;
    }
    public boolean isOpt() {
        return Opt;
    }
    public void setOpt(boolean opt) {
        Opt = opt;
    }
}
