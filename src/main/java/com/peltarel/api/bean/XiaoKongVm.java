/*
 * Holds one entry as a Serializable bean of String, Integer and Double fields, each with a getter
 * and setter that pass the value through unchanged. Because the numeric fields are boxed, any of
 * them may be null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class XiaoKongVm implements Serializable {
    private String Id;
    private String RId;
    /**
     * The Integer and Double fields are boxed, so unboxing an unset value into int or double
     * throws NullPointerException.
     */
    private Integer S;
    /**
     * RN and Rn are two separate fields that differ only in case, as are Fa and FA, Ea and EA, and
     * NH and Nh. Their getters keep them apart, so renaming one field to match the other's case
     * would merge two values.
     */
    private String RN;
    private String Rn;
    private String L;
    private String H;
    private Double Fa;
    private Double Ea;
    private String IId;
    private Integer NR;
    private Integer NH;
    private Integer NT;
    private String Nh;
    private String Uh;
    private String Noh;
    private String Uoh;
    private Integer Nor;
    private Integer Not;
    private Double EA;
    private Double FA;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRN() {
        return RN;
    }

    /**
     * setRN writes RN only; Rn keeps its own value and is set through setRn.
     */
    public void setRN(String rn) {
        this.RN = rn;
    }

    public String getRn() {
        return Rn;
    }

    public void setRn(String rn) {
        this.Rn = rn;
    }

    public Integer getS() {
        return S;
    }

    public void setS(Integer s) {
        this.S = s;
    }

    public String getL() {
        return L;
    }

    public void setL(String l) {
        this.L = l;
    }

    public String getH() {
        return H;
    }

    public void setH(String h) {
        this.H = h;
    }

    public Double getFa() {
        return Fa;
    }

    public void setFa(Double fa) {
        this.Fa = fa;
    }

    public Double getEa() {
        return Ea;
    }

    public void setEa(Double ea) {
        this.Ea = ea;
    }

    public String getIId() {
        return IId;
    }

    public void setIId(String iId) {
        this.IId = iId;
    }

    public Integer getNR() {
        return NR;
    }

    public void setNR(Integer nr) {
        this.NR = nr;
    }

    public Integer getNH() {
        return NH;
    }

    public void setNH(Integer nh) {
        this.NH = nh;
    }

    public Integer getNT() {
        return NT;
    }

    public void setNT(Integer nt) {
        this.NT = nt;
    }

    public String getRId() {
        return RId;
    }

    public void setRId(String rId) {
        this.RId = rId;
    }

    public String getNh() {
        return Nh;
    }

    /**
     * setNh stores a String in Nh, while setNH stores an Integer in NH.
     */
    public void setNh(String nh) {
        this.Nh = nh;
    }

    public String getUh() {
        return Uh;
    }

    public void setUh(String uh) {
        this.Uh = uh;
    }

    public Double getFA() {
        return FA;
    }

    /**
     * setFA writes FA and leaves Fa untouched; Fa is set through setFa.
     */
    public void setFA(Double fa) {
        this.FA = fa;
    }

    public Double getEA() {
        return EA;
    }

    /**
     * setEA writes EA only; Ea is separate and is set through setEa.
     */
    public void setEA(Double ea) {
        this.EA = ea;
    }

    public String getNoh() {
        return Noh;
    }

    public void setNoh(String noh) {
        this.Noh = noh;
    }

    public String getUoh() {
        return Uoh;
    }

    public void setUoh(String uoh) {
        this.Uoh = uoh;
    }

    public Integer getNor() {
        return Nor;
    }

    public void setNor(Integer nor) {
        this.Nor = nor;
    }

    public Integer getNot() {
        return Not;
    }

    public void setNot(Integer not) {
        this.Not = not;
    }
}
