/*
 * Wraps a single list of SyUserAutocompleteVm entries; the getter returns the stored list itself,
 * which is null until setUserAutocompletes is called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户自动补全列表
 */
public class SyUserAutocompleteListVm implements Serializable {

    private static final long serialVersionUID = -3878999145690985657L;

    private List<SyUserAutocompleteVm> userAutocompletes;

    public List<SyUserAutocompleteVm> getUserAutocompletes() {
        return userAutocompletes;
    }

    public void setUserAutocompletes(List<SyUserAutocompleteVm> userAutocompletes) {
        this.userAutocompletes = userAutocompletes;
    }
}
