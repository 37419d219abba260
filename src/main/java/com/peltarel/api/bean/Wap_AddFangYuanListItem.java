/*
 * Serializable list-item bean with seven Strings and one int, each passed through its accessor
 * unchanged.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_AddFangYuanListItem implements Serializable {
    private String Id; //Id
    private String Title; //房源标题
    private String PicSrc;
    /**
     * Type is a primitive int, so an item whose Type was never set reads 0 and cannot be told
     * apart from one set to 0.
     */
    private int Type;
    /**
     * Coding1 and Coding2 are independent Strings with no link between them.
     */
    private String Coding1;
    private String Coding2;
    private String Time;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    /**
     * Text is declared after its own accessors; field position has no runtime effect.
     */
    private String Text; //说明

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCoding1() {
        return Coding1;
    }

    public void setCoding1(String coding1) {
        Coding1 = coding1;
    }

    public String getCoding2() {
        return Coding2;
    }

    public void setCoding2(String coding2) {
        Coding2 = coding2;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
