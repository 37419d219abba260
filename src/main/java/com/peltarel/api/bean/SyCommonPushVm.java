/*
 * Carries a list of string identifiers in Id plus two int values, Extra and Type, each defaulting
 * to 0; unlike the neighbouring beans it does not implement Serializable.
 */
package com.peltarel.api.bean;

import java.util.List;

public class SyCommonPushVm {
    private List<String> Id;

    private int Extra;

    private int Type;

    public List<String> getId() {
        return Id;
    }

    public void setId(List<String> id) {
        Id = id;
    }

    public int getExtra() {
        return Extra;
    }

    public void setExtra(int extra) {
        Extra = extra;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
