/*
 * Holds one row of four String fields, proj, kh, jst and yj, in a Serializable bean. Its getters
 * and setters pass values through without parsing.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class YongJinListVm implements Serializable {

    private String proj;
    private String kh;
    private String jst;
    /**
     * Every field, yj included, is a String, so no numeric parsing or range check happens in this
     * class.
     */
    private String yj;

    public String getProj() {
        return proj;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getJst() {
        return jst;
    }

    public void setJst(String jst) {
        this.jst = jst;
    }

    public String getYj() {
        return yj;
    }

    public void setYj(String yj) {
        this.yj = yj;
    }
}
