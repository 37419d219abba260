/*
 * Groups a list of XiaoKongVm entries, HUs, with two string lists, Ls and Hs, in a Serializable
 * bean. Its setters store the given list references and its getters return them unchanged.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class XiaoKongInfo implements Serializable {
    private List<XiaoKongVm> HUs;
    private List<String> Ls;
    private List<String> Hs;

    public List<XiaoKongVm> getHUs() {
        return HUs;
    }

    public void setHUs(List<XiaoKongVm> hUs) {
        this.HUs = hUs;
    }

    public List<String> getLs() {
        return Ls;
    }

    public void setLs(List<String> ls) {
        this.Ls = ls;
    }

    public List<String> getHs() {
        return Hs;
    }

    public void setHs(List<String> hs) {
        this.Hs = hs;
    }
}
