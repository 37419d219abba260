/*
 * Serializable bean that nests other beans: a list of DuiHuaInfo entries and a single SyShareVm,
 * alongside four Strings. Every accessor passes references straight through.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class TkListContentVm implements Serializable {
    private String Id;
    private String C;
    private String T;
    private String CT;
    private String UT;
    /**
     * The getter and setter share this list instance with callers and make no copy, so edits by
     * either side are visible to the other.
     */
    private java.util.List<DuiHuaInfo> MCs;

    /**
     * Java serialization writes this reference too, so when it is non-null SyShareVm must be
     * Serializable, or writing this object throws NotSerializableException; the same holds for
     * each DuiHuaInfo in the list.
     */
    private SyShareVm Fx;


    public SyShareVm getFx() {
        return Fx;
    }

    public void setFx(SyShareVm share) {
        Fx = share;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getC() {
        return C;
    }

    public void setC(String content) {
        C = content;
    }

    public String getT() {
        return T;
    }

    public void setT(String title) {
        T = title;
    }

    public String getCT() {
        return CT;
    }

    public void setCT(String contentTime) {
        CT = contentTime;
    }

    public String getUT() {
        return UT;
    }

    public void setUT(String updateTime) {
        UT = updateTime;
    }

    public java.util.List<DuiHuaInfo> getMCs() {
        return MCs;
    }

    public void setMCs(java.util.List<DuiHuaInfo> dialogues) {
        MCs = dialogues;
    }
}
