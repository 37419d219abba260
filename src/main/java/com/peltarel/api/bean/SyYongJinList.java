/*
 * Wraps three int values and a list of YongJinListVm items in one Serializable object, with plain
 * accessors and no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyYongJinList implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible field
     * changes, instead of letting the JVM derive a new value from the class shape.
     */
    private static final long serialVersionUID = 8236454015574791030L;
    private int Cp;
    private int Ic;
    private int Pc;
    /**
     * There is no java.util.List import here, so the type is spelled in full. The field named List
     * does not clash with it because Java keeps field and type names apart. getList returns this
     * same instance, so changes made through it show in the bean.
     */
    private java.util.List<YongJinListVm> List;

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

    public java.util.List<YongJinListVm> getList() {
        return List;
    }

    public void setList(java.util.List<YongJinListVm> list) {
        List = list;
    }
}
