/*
 * Serializable wrapper that carries a list of SyUserInfo objects through one getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户信息列表
 */
public class SyUserInfoList implements Serializable {

    private List<SyUserInfo> List;  //用户列表

    public List<SyUserInfo> getList() {
        return List;
    }
    public void setList(List<SyUserInfo> list) {
        // The setter keeps the caller's list reference without copying it.
        List = list;
    }
}
