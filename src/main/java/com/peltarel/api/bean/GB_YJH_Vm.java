/*
 * Wraps a single GB_YJH_DetailVm in a serializable holder with one getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GB_YJH_Vm implements Serializable {
    private GB_YJH_DetailVm Vm;

    public GB_YJH_DetailVm getVm() {
        return Vm;
    }

    public void setVm(GB_YJH_DetailVm vm) {
        Vm = vm;
    }
}
