/*
 * Describes one node of a tree. Each instance holds its own strings, an int order value and a list
 * of child nodes of the same class, so nesting can be built to any depth. Accessors store and
 * return values directly; nothing sorts children by OrderNum or checks them.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class WapAllTypeVm implements Serializable {
    private String Key;
    private String DisplayValue;
    private String GroupValue;
    private String PicSrc1;
    private String PicSrc2;
    private String PicSrc3;
    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCodeUse() {
        return CodeUse;
    }

    public void setCodeUse(String codeUse) {
        CodeUse = codeUse;
    }

    /**
     * Fields declared between methods are still ordinary instance fields; Java does not care where
     * in the class body they appear.
     */
    private String CodeUse;
    /**
     * Each child is a WapAllTypeVm with its own ZiLeiVm, so walking the tree means recursing until
     * a list is null or empty.
     */
    private java.util.List<WapAllTypeVm> ZiLeiVm;

    public java.util.List<WapAllTypeVm> getZiLeiVm() {
        return ZiLeiVm;
    }

    public void setZiLeiVm(java.util.List<WapAllTypeVm> children) {
        ZiLeiVm = children;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getDisplayValue() {
        return DisplayValue;
    }

    public void setDisplayValue(String displayValue) {
        DisplayValue = displayValue;
    }

    public String getGroupValue() {
        return GroupValue;
    }

    public void setGroupValue(String groupValue) {
        GroupValue = groupValue;
    }

    public String getPicSrc1() {
        return PicSrc1;
    }

    public void setPicSrc1(String picSrc1) {
        PicSrc1 = picSrc1;
    }

    public String getPicSrc2() {
        return PicSrc2;
    }

    public void setPicSrc2(String picSrc2) {
        PicSrc2 = picSrc2;
    }

    public String getPicSrc3() {
        return PicSrc3;
    }

    public void setPicSrc3(String picSrc3) {
        PicSrc3 = picSrc3;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    /**
     * OrderNum is a primitive int, so an unset order reads 0 and ties with any item explicitly
     * given 0.
     */
    private int OrderNum;
}
