/*
 * Holds one list entry as five string fields with paired accessors and no logic; each value is
 * null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 *
 *获取内互动列表
 * Id动态Id，IId帖子的Id，Pic图片
 */
public class NHDList implements Serializable {
    private String Id;
    private String IId;
    private String Pic;
    private String Lg;
    private String Cn;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIId() {
        return IId;
    }

    /**
     * getIId keeps both leading capitals, so bean introspection names the property IId, while
     * getId yields id.
     */
    public void setIId(String IId) {
        this.IId = IId;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getLg() {
        return Lg;
    }

    public void setLg(String lg) {
        Lg = lg;
    }

    public String getCn() {
        return Cn;
    }

    public void setCn(String cn) {
        Cn = cn;
    }
}
