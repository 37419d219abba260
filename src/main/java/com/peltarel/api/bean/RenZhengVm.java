/*
 * Holds a single int with paired accessors; when unset it reads as 0, not null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class RenZhengVm implements Serializable {
    private int papr;

    /**
     * Papr Int can 是否能收藏
     */

    public int getPapr() {
        return papr;
    }

    public void setPapr(int papr) {
        this.papr = papr;
    }
}
