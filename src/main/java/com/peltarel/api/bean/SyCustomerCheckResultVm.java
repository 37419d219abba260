/*
 * Reports the outcome of checking whether a customer already exists, as a status code together
 * with a tip text, a phone and a name.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 检查客户存在信息返回实体
 */
public class SyCustomerCheckResultVm implements Serializable {

    private static final long serialVersionUID = -6329741111724928110L;

    /**
     * Leaves Status at 0 and the three strings null until setters fill them.
     */
    public SyCustomerCheckResultVm(){}

    /**
     * Takes status, tips, phone and name in that order. Phone and name are both String, so
     * swapping them compiles and silently stores each value in the other field.
     */
    public SyCustomerCheckResultVm(int status,String tips,String phone,String name){
        Status = status;
        Tips = tips;
        Phone = phone;
        Name = name;
    }

    /**
     * 客户存在状态
     */
    private int Status;
    private String Tips;
    private String Phone;
    private String Name;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
