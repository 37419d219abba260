/*
 * Groups three int values with a list of TakeLookForView items for transfer. It has the same shape
 * as SyYongJinList but no fixed serialVersionUID.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class TJDDaiKanList implements Serializable {

    private int Cp;
    private int Ic;
    private int Pc;
    /**
     * The field's name matches the imported List type; Java resolves them in separate namespaces,
     * so both compile. The three ints read 0 until set.
     */
    private List<TakeLookForView> List;


    public int getCp() {
        return Cp;
    }

    public void setCp(int currentPage) {
        Cp = currentPage;
    }

    public int getIc() {
        return Ic;
    }

    public void setIc(int itemCount) {
        Ic = itemCount;
    }

    public int getPc() {
        return Pc;
    }

    public void setPc(int pageCount) {
        Pc = pageCount;
    }

    public java.util.List<TakeLookForView> getList() {
        return List;
    }

    public void setList(java.util.List<TakeLookForView> list) {
        List = list;
    }
}
