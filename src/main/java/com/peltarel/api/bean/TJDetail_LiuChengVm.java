/*
 * Holds three Strings and two Integer values as a Serializable bean with no logic.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class TJDetail_LiuChengVm implements Serializable {
    private String Re;
    /**
     * S and G are Integer, not int, so they can be null; assigning either to an int while it is
     * null throws NullPointerException during unboxing.
     */
    private Integer S;
    private Integer G;
    private String Un;
    private String Ut;

    public String getRe() {
        return Re;
    }

    public void setRe(String remark) {
        Re = remark;
    }

    public Integer getS() {
        return S;
    }

    public void setS(Integer score) {
        S = score;
    }

    public Integer getG() {
        return G;
    }

    public void setG(Integer grade) {
        G = grade;
    }

    public String getUn() {
        return Un;
    }

    public void setUn(String userName) {
        Un = userName;
    }

    public String getUt() {
        return Ut;
    }

    public void setUt(String userTime) {
        Ut = userTime;
    }
}
