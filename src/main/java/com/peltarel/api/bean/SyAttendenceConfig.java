/*
 * Serializable attendance configuration: an On switch, three String settings, one boolean per
 * weekday from Mo to Su, a boxed coordinate pair, an int De and a list of SyAttendanceCustomDate
 * entries. The accessors only store and return values. Nothing checks that the weekday flags and
 * the custom dates agree.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyAttendenceConfig implements Serializable {

    private static final long serialVersionUID = 8203186425351540579L;

    private boolean On;

    private String Pit;

    private String Ond;

    private String Ofd;

    /**
     * The seven weekday flags are independent of each other, and each reads false on a new
     * instance until it is set.
     */
    private boolean Mo;

    private boolean Tu;

    private boolean We;

    private boolean Th;

    private boolean Fr;

    private boolean Sa;

    private boolean Su;

    /**
     * La and Lo are boxed Doubles, so they may be null when unset; unboxing a null into a double
     * throws NullPointerException.
     */
    private Double La;

    private Double Lo;

    private String Cot;

    private int De;

    /**
     * setDa keeps the caller's list reference, so changes made to that list after setting show
     * through getDa. A null list is stored as is.
     */
    private List<SyAttendanceCustomDate> Da;

    public boolean isOn() {
        return On;
    }

    public void setOn(boolean on) {
        On = on;
    }

    public String getPit() {
        return Pit;
    }

    public void setPit(String pit) {
        Pit = pit;
    }

    public String getOnd() {
        return Ond;
    }

    public void setOnd(String ond) {
        Ond = ond;
    }

    public String getOfd() {
        return Ofd;
    }

    public void setOfd(String ofd) {
        Ofd = ofd;
    }

    public String getCot() {
        return Cot;
    }

    public void setCot(String cot) {
        Cot = cot;
    }

    public boolean isMo() {
        return Mo;
    }

    public void setMo(boolean mo) {
        Mo = mo;
    }

    public boolean isTu() {
        return Tu;
    }

    public void setTu(boolean tu) {
        Tu = tu;
    }

    public boolean isWe() {
        return We;
    }

    public void setWe(boolean we) {
        We = we;
    }

    public boolean isTh() {
        return Th;
    }

    public void setTh(boolean th) {
        Th = th;
    }

    public boolean isFr() {
        return Fr;
    }

    public void setFr(boolean fr) {
        Fr = fr;
    }

    public boolean isSa() {
        return Sa;
    }

    public void setSa(boolean sa) {
        Sa = sa;
    }

    public boolean isSu() {
        return Su;
    }

    public void setSu(boolean su) {
        Su = su;
    }

    public Double getLa() {
        return La;
    }

    public void setLa(Double la) {
        La = la;
    }

    public Double getLo() {
        return Lo;
    }

    public void setLo(Double lo) {
        Lo = lo;
    }

    public int getDe() {
        return De;
    }

    public void setDe(int de) {
        De = de;
    }

    public List<SyAttendanceCustomDate> getDa() {
        return Da;
    }

    public void setDa(List<SyAttendanceCustomDate> da) {
        Da = da;
    }
}
