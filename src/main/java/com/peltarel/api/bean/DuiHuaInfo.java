/*
 * Serializable pair of two strings, T and C, each read and written through a plain getter and
 * setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class DuiHuaInfo implements Serializable {
    private String T;
    private String C;
    public String getT() {
        return T;
    }
    public void setT(String t) {
        T = t;
    }
    public String getC() {
        return C;
    }
    public void setC(String c) {
        C = c;
    }
}
