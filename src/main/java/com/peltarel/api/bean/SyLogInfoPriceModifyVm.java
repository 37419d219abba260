/*
 * Holds one record of a Date Ti, the Old and New values as strings, and Un, each stored and
 * returned unchanged by its accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyLogInfoPriceModifyVm implements Serializable {
    private static final long serialVersionUID = -3088044050562476996L;
    /**
     * The getter hands back the stored Date itself, so changing it through the returned reference
     * changes this record.
     */
    private Date Ti;
    private String Old;
    /**
     * New is a legal field name because Java keywords are lowercase; getNew and setNew follow the
     * usual accessor pattern.
     */
    private String New;
    private String Un;

    public Date getTi() {
        return Ti;
    }

    public void setTi(Date Ti) {
        this.Ti = Ti;
    }

    public String getOld() {
        return Old;
    }

    public void setOld(String Old) {
        this.Old = Old;
    }

    public String getNew() {
        return New;
    }

    public void setNew(String New) {
        this.New = New;
    }

    public String getUn() {
        return Un;
    }

    public void setUn(String Un) {
        this.Un = Un;
    }


}
