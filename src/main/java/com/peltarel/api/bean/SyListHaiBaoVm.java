/*
 * Holds one record of five properties, Id, Pic, Na, Ti and Con, each stored and returned unchanged
 * by its own getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
 * reading older serialized instances.
 */
public class SyListHaiBaoVm implements Serializable {
    private String Id;
    private String Pic;
    private String Na;
    /**
     * getTi returns the stored Date object itself, and setTi keeps the caller's object, so
     * mutating either one changes this bean's value too.
     */
    private Date Ti;
    private String Con;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getNa() {
        return Na;
    }

    public void setNa(String Na) {
        this.Na = Na;
    }

    public Date getTi() {
        return Ti;
    }

    public void setTi(Date Ti) {
        this.Ti = Ti;
    }

    public String getCon() {
        return Con;
    }

    public void setCon(String Con) {
        this.Con = Con;
    }
}
