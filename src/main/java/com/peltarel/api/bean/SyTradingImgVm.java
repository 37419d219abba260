/*
 * Holds Id and Url as Strings and Tp as an int, each behind a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyTradingImgVm implements Serializable {

    private String Id;

    private String Url;

    /**
     * 类型
     */
    private int Tp;



    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }


    public String getUrl() {
        return Url;
    }

    public void setUrl(String value) {
        this.Url = value;
    }


    /**
     * Returns 0 when setTp was never called, since an int field starts at zero.
     */
    public int getTp() {
        return Tp;
    }

    public void setTp(int value) {
        this.Tp = value;
    }

}
