/*
 * Serializable pair of an Id string and a C string, each read and written by a plain getter and
 * setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class AllXMList implements Serializable {

    private String Id;
    private String C;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }
}
