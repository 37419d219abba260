/*
 * Wraps a list-query response: a status code, Title and Content text, two update timestamps kept
 * as strings, and the result rows in Extend as SyEditTradingVm objects. It only stores values
 * through getters and setters. Nothing here reads the status code or checks Extend against it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 操作交易详细（列表）
 * 交易列表
 * 获取列表
 */
public class SyEditTradingDetailVm implements Serializable {

    /**
     * A primitive int, so it is 0 whenever no value was set.
     */
    private int StatusCode;
    private String BussinessTongJi;
    private String Title;
    private String Content;
    private String DictUpdateTime;//  字典表更新时间
    private String AreaUpdateTime;//  行政区划更新时间
    /**
     * Null until set; an empty list and a missing one are different states, and readers of
     * getExtend must handle both.
     */
    private List<SyEditTradingVm> Extend;
    public int getStatusCode() {
        return StatusCode;
    }
    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }
    public String getBussinessTongJi() {
        return BussinessTongJi;
    }
    public void setBussinessTongJi(String businessStats) {
        this.BussinessTongJi = businessStats;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        this.Title = title;
    }
    public String getContent() {
        return Content;
    }
    public void setContent(String content) {
        this.Content = content;
    }
    public String getDictUpdateTime() {
        return DictUpdateTime;
    }
    public void setDictUpdateTime(String dictUpdateTime) {
        this.DictUpdateTime = dictUpdateTime;
    }
    public String getAreaUpdateTime() {
        return AreaUpdateTime;
    }
    public void setAreaUpdateTime(String areaUpdateTime) {
        this.AreaUpdateTime = areaUpdateTime;
    }
    public List<SyEditTradingVm> getExtend() {
        return Extend;
    }
    public void setExtend(List<SyEditTradingVm> extend) {
        this.Extend = extend;
    }
}
