/*
 * Holds three String fields, Id, Url and Tp, each with a plain getter and setter; Tp is a String
 * here but an int in SyTradingImgVm, so copying between them needs an explicit conversion.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyTradingImg implements Serializable {

    private String Id;

    private String Url;

    private String Tp;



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


    public String getTp() {
        return Tp;
    }

    public void setTp(String value) {
        this.Tp = value;
    }

}
