/*
 * A demand tag that pairs display text with an integer code.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyDemandTag implements Serializable {
    private static final long serialVersionUID = 9174341867485406427L;

    private String Text;// 标签文字
    /**
     * 标签唯一识别码，用于前端分辨
     */
    private int Code;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    /**
     * Code defaults to 0 when never set, so a 0 alone does not show that a code was assigned.
     */
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
