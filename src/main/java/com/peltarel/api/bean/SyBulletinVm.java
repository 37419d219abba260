/*
 * Carries one bulletin record as a serializable bean of string fields, two Dates and a long, each
 * with a plain getter and setter and no logic.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyBulletinVm implements Serializable {
    /**
     * Changing this constant breaks deserialization of instances written under the current value.
     */
    private static final long serialVersionUID = -7147523856947177940L;
    private String Id;  //id
    private String Ti;
    private String Abs;
    private String Con;
    private String Cna;
    private String Una;
    /**
     * Cti and Uti hold Date references shared with callers, so mutating a Date after passing it to
     * a setter also changes this object.
     */
    private Date Cti;
    private Date Uti;
    private String De;
    /**
     * Being a long, Bc holds values beyond the int range and starts at 0 on a new instance.
     */
    private long Bc;
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }

    public String getTi() {
        return Ti;
    }
    public void setTi(String ti) {
        Ti = ti;
    }
    public String getAbs() {
        return Abs;
    }
    public void setAbs(String abs) {
        Abs = abs;
    }
    public String getCon() {
        return Con;
    }
    public void setCon(String con) {
        Con = con;
    }
    
    public String getCna() {
        return Cna;
    }
    public void setCna(String cna) {
        Cna = cna;
    }
    
    public String getUna() {
        return Una;
    }
    public void setUna(String una) {
        Una = una;
    }
    public Date getCti() {
        return Cti;
    }
    public void setCti(Date cti) {
        Cti = cti;
    }
    public Date getUti() {
        return Uti;
    }
    public void setUti(Date uti) {
        Uti = uti;
    }
    public String getDe() {
        return De;
    }
    public void setDe(String de) {
        De = de;
    }
    public long getBc() {
        return Bc;
    }
    public void setBc(long bc) {
        Bc = bc;
    }
}
