/*
 * Describes one organization node with three strings and an int code, all read and written through
 * plain accessors with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GetPermissionDepartmentListVm implements Serializable {
    private String I;/**子系统代码*/
    private String P;/** 父系统代码*/
    private String N;/**名称*/
    /**
     * Unset, C reads 0, which is none of the listed codes.
     */
    private int C;/** 1 为总部，3为分部2为部门*/

    public String getI() {
        return I;
    }

    public void setI(String i) {
        this.I = i;
    }

    public String getP() {
        return P;
    }

    public void setP(String p) {
        this.P = p;
    }

    public String getN() {
        return N;
    }

    public void setN(String n) {
        this.N = n;
    }

    public int getC() {
        return C;
    }

    public void setC(int c) {
        this.C = c;
    }
}
