/*
 * Carries one picture entry as seven private strings, each read and written through a plain getter
 * and setter with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class HTPList implements Serializable {
    private String Id;//	string	房源图片编号
    private String Pic;//	string	房源图片
    private String MS;//	string	房源图片说明
    /**
     * JG and MJ are text, so any arithmetic on them must parse them first; unset they read null.
     */
    private String JG;//	string	参考单价/m²
    /**
     * HX holds several parts in one string, and no splitting is done here.
     */
    private String HX;//	string	户型室,户型厅,户型卫
    private String MJ;//	string	面积
    /**
     * HXFB is a separate string with no link to HX in this class.
     */
    private String HXFB;

    public String getMJ() {
        return MJ;
    }

    public void setMJ(String MJ) {
        this.MJ = MJ;
    }

    public String getHXFB() {
        return HXFB;
    }

    public void setHXFB(String HXFB) {
        this.HXFB = HXFB;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getJG() {
        return JG;
    }

    public void setJG(String JG) {
        this.JG = JG;
    }

    public String getHX() {
        return HX;
    }

    public void setHX(String HX) {
        this.HX = HX;
    }

    public String getMS() {
        return MS;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }
}
