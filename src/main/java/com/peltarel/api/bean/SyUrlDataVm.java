/*
 * Holds four Strings, Url, Te, De and Img, each set and read as given with no parsing of the URL
 * or image value.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * URL解析后的实体数据
 */
public class SyUrlDataVm implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream id stable, so adding a field does not by itself
     * make older serialized instances unreadable.
     */
    private static final long serialVersionUID = -2878999145690985657L;
    /**
     * url
     */
    private String Url;

    private String Te;

    /**
     * 描述
     */
    private String De;

    /**
     * 图片
     */
    private String Img;



    public String getUrl() {
        return Url;
    }

    public void setUrl(String value) {
        this.Url = value;
    }


    public String getTe() {
        return Te;
    }

    public void setTe(String value) {
        this.Te = value;
    }


    public String getDe() {
        return De;
    }

    public void setDe(String value) {
        this.De = value;
    }


    public String getImg() {
        return Img;
    }

    public void setImg(String value) {
        this.Img = value;
    }

}
