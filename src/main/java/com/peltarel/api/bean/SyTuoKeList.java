/*
 * Has the same shape as SyTransactionList but holds TkListContentVm items and has only the
 * implicit no-arg constructor, so Cp, Ic and Pc start at 0 and List starts null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyTuoKeList implements Serializable {

    /**
     * Java checks this fixed id when deserializing instead of one derived from the class shape, so
     * compatible field changes do not reject older streams.
     */
    private static final long serialVersionUID = 8236454015574791030L;
    /**
     * 页码
     */
    private int Cp;

    private int Ic;

    /**
     * 总页数
     */
    private int Pc;

    private List<TkListContentVm> List;



    public int getCp() {
        return Cp;
    }

    public void setCp(int value) {
        this.Cp = value;
    }


    public int getIc() {
        return Ic;
    }

    public void setIc(int value) {
        this.Ic = value;
    }


    public int getPc() {
        return Pc;
    }

    public void setPc(int value) {
        this.Pc = value;
    }


    public List<TkListContentVm> getList() {
        return List;
    }

    public void setList(List<TkListContentVm> value) {
        this.List = value;
    }

}
