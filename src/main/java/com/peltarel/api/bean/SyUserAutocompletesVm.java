/*
 * Holds a list of SyUserInfo, not SyUserAutocompleteVm, exposed as getList and setList, so
 * bean-style tools see a property named list rather than userAutocompletes.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户自动补全列表
 */
public class SyUserAutocompletesVm implements Serializable {

    private List<SyUserInfo> userAutocompletes;

    public List<SyUserInfo> getList() {
        return userAutocompletes;
    }

    public void setList(List<SyUserInfo> value) {
        this.userAutocompletes = value;
    }
}
