/*
 * Serializable value object of two double coordinates La and Lo, a String Na and an int De, all
 * set and read directly.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAttendanceAddressVm implements Serializable {

    private static final long serialVersionUID = 3135567686574272115L;

    /**
     * La and Lo are primitive doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    private double La;

    private double Lo;

    private String Na;

    private int De;

    public String getNa() {
        return Na;
    }

    public void setNa(String na) {
        Na = na;
    }

    public double getLa() {
        return La;
    }

    public void setLa(double la) {
        La = la;
    }

    public double getLo() {
        return Lo;
    }

    public void setLo(double lo) {
        Lo = lo;
    }

    public int getDe() {
        return De;
    }

    public void setDe(int de) {
        De = de;
    }
}
