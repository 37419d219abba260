/*
 * Holds the reply envelope that ApiRequest decodes from each server response with Gson: a status
 * code, title and content text, two update times and an Extend string carrying further JSON.
 * Fields are matched to JSON keys by their exact names, and dates use the pattern yyyy-MM-dd
 * HH:mm:ss.
 */
package com.peltarel.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Date;

public class ApiBaseReturn {
    /**
     * SC_SUCCESS decides whether ApiRequest caches a reply; SC_NETWORK_ERROR is set locally by
     * ApiResponse when no usable reply arrived.
     */
    public final static int SC_SUCCESS = 1;
    public final static int SC_NOT_LOGIN = 2;
    public final static int SC_ACCESS_DENIDE = 3;
    public final static int SC_NETWORK_ERROR = -1;
    public final static int SC_FAILURE = 0;

    private boolean BussinessTongJi;
    private int StatusCode;
    private String Title;
    private String Content;
    private Date DictUpdateTime;
    private Date AreaUpdateTime;
    private String Extend;

    public boolean isBussinessTongJi() {
        return BussinessTongJi;
    }

    public void setBussinessTongJi(boolean value) {
        this.BussinessTongJi = value;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int value) {
        this.StatusCode = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    private String ForcedFollow;

    public Date getDictUpdateTime() {
        return DictUpdateTime;
    }

    public void setDictUpdateTime(Date value) {
        this.DictUpdateTime = value;
    }

    public Date getAreaUpdateTime() {
        return AreaUpdateTime;
    }

    public void setAreaUpdateTime(Date value) {
        this.AreaUpdateTime = value;
    }

    public String getExtend() {
        return Extend;
    }

    public void setExtend(String value) {
        this.Extend = value;
    }

    public String getForcedFollow() {
        return ForcedFollow;
    }

    public void setForcedFollow(String forcedFollow) {
        ForcedFollow = forcedFollow;

    }

    /**
     * Decodes Extend into the given class with the same date pattern as the envelope. A null
     * Extend gives null, and malformed JSON is printed and also gives null, so the result alone
     * does not tell the two cases apart.
     */
    public <T> T fromExtend(Class<T> clazz) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        try {
            return gson.fromJson(Extend, clazz);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
