/*
 * Wraps a single SyBulletinVm in a holder, whose reference stays null until setVm is called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyBulletinDetailVm implements Serializable {
    
    private SyBulletinVm vm;

    public SyBulletinVm getVm() {
        return vm;
    }

    public void setVm(SyBulletinVm vm) {
        this.vm = vm;
    }
}
