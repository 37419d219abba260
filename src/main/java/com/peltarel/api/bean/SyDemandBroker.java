/*
 * Describes a broker linked to a demand: user id, name, phone, avatar, a list of department
 * strings and a list of demand tags, each with a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandBroker implements Serializable {
    private static final long serialVersionUID = -2074822255995386405L;

    private String Id;// {用户ID}
    private String Na;// 姓名
    private String Te;// 电话
    private String Icon;// 头像
    /**
     * Plain strings with no structure here; their order and meaning come from whoever fills the
     * list.
     */
    private List<String> Dep;
    /**
     * Uses SyDemandTag, the same tag type that SyDemandDetail and SyDemandVm carry.
     */
    private List<SyDemandTag> Tag;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNa() {
        return Na;
    }

    public void setNa(String na) {
        Na = na;
    }

    public String getTe() {
        return Te;
    }

    public void setTe(String te) {
        Te = te;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    /**
     * Returns the stored list itself, so changes made through it change this broker.
     */
    public List<String> getDep() {
        return Dep;
    }

    public void setDep(List<String> dep) {
        Dep = dep;
    }

    public List<SyDemandTag> getTag() {
        return Tag;
    }

    public void setTag(List<SyDemandTag> tag) {
        Tag = tag;
    }
}
