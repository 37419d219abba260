/*
 * Carries the inputs to a property tax calculation: the purchase scenario, property type,
 * calculation mode, holding period, first-home and only-home flags, area and three prices. It only
 * stores values; the enum-like codes are plain ints with no range check, so any int can be set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 税费计算结果实体
 */
public class SyTaxResultModelVm implements Serializable {

    /**
     * Fixed so that serialized instances stay readable as long as the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = 1234667686574272235L;

    /**
     * A freshly built object has code 0 in Type, ProType, Mode and Year, since int fields default
     * to zero.
     */
    private int Type; //0 期房按合同备案计算 1 期房按产证计算 2 期房按入住计算 3 二手房计算

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    private int ProType;// 0商办 1 商业 2 住宅


    public int getProType() {
        return ProType;
    }

    public void setProType(int proType) {
        ProType = proType;

    }

    private int Mode;// 0面积优先  1总价优先

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }


    private int Year; //0 不满2年 1 满2年不满5年 2 满5年不满10年 3 满10年不满15年 4 大于等于15年

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }


    private boolean IsFirst;// 是否首套（婚姻证+户口本+首套凭证）

    /**
     * Bean introspection sees this pair as the property first, and the next pair as only, not as
     * IsFirst or IsOnly.
     */
    public boolean isFirst() {
        return IsFirst;
    }

    public void setFirst(boolean isFirst) {
        this.IsFirst = isFirst;
    }

    private boolean IsOnly;// 是否唯一住房

    public boolean isOnly() {
        return IsOnly;
    }

    public void setOnly(boolean only) {
        IsOnly = only;
    }

    private double MainJi;  // 入住面积

    public double getMainJi() {
        return MainJi;
    }

    public void setMainJi(double mainJi) {
        MainJi = mainJi;
    }

    private double ZongJia; //市场总价
    private double YuanJia; //  申报原价

    public double getZongJia() {
        return ZongJia;
    }

    public void setZongJia(double zongJia) {
        ZongJia = zongJia;
    }

    public double getYuanJia() {
        return YuanJia;
    }

    public void setYuanJia(double yuanJia) {
        YuanJia = yuanJia;
    }

    public double getDanJia() {
        return DanJia;
    }

    public void setDanJia(double danJia) {
        DanJia = danJia;
    }

    private double DanJia; //申报单价

}
