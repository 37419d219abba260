/*
 * Serializable holder for three String values and a list of String entries, read and written
 * through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyZhuChangBrokerVm implements Serializable {
    /**
     * The pinned serialVersionUID keeps the stream compatible across added fields; changing this
     * number makes earlier streams fail to deserialize.
     */
    private static final long serialVersionUID = 1166489919881056560L;

    private String Id;

    private String BrokerId;

    private String Name;
    private String Phone;
    private java.util.List<String> Departments;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBrokerId() {
        return BrokerId;
    }

    public void setBrokerId(String brokerId) {
        BrokerId = brokerId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean; if the list was never
     * set, null is returned.
     */
    public java.util.List<String> getDepartments() {
        return Departments;
    }

    public void setDepartments(java.util.List<String> departments) {
        Departments = departments;
    }
}
