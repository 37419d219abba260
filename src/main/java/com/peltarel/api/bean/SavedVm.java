/*
 * Holds two strings for one saved entry, with paired accessors and no logic; both are null until
 * set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SavedVm implements Serializable{

    /**
     *           Name:"楼盘名字",
     PicSrc:图片地址,
     */

    private String Name;
    private String PicSrc;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }
}
