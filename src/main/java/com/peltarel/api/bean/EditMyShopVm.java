/*
 * Carries the editable fields of one shop as a serializable bean: ids, three logo sources, name,
 * contact and descriptive text, audit state and flags, and display names for city and area.
 * Accessors read and write fields directly, with no validation and no link between CityId or
 * AreaId and CityDisplay or AreaDisplay, so the caller keeps those pairs in step.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class EditMyShopVm implements Serializable {

    /**
     * PicString is a single String; this class does no splitting or joining of it.
     */
    private String PicString;
    private String Id;
    private String UserId;
    /**
     * LogoSrcNormal, LogoSrcBig and LogoSrcSmall are set independently. None is derived from
     * another, so updating one leaves the others as they were.
     */
    private String LogoSrcNormal;
    private String LogoSrcBig;
    private String LogoSrcSmall;
    private String Name;
    private String CityId;
    private String AreaId;
    private String Tel;
    private String Category;
    private String Abstract;
    private String Remark;
    private String Contact;
    private String ContactMobile;
    /**
     * Boxed Integer, so null marks a missing status, and unboxing it into an int throws
     * NullPointerException; the allowed values are not fixed here.
     */
    private Integer AuditStatus;
    private String AuditTime;
    /**
     * IsHot and IsIndexAd are boxed Booleans with getHot/setHot and getIndexAd/setIndexAd, so
     * introspection names them hot and indexAd. Each can be null as well as true or false.
     */
    private Boolean IsHot;
    private Boolean IsIndexAd;
    private String CityDisplay;
    private String AreaDisplay;

    public String getPicString() {
        return PicString;
    }

    public void setPicString(String picString) {
        PicString = picString;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getLogoSrcNormal() {
        return LogoSrcNormal;
    }

    public void setLogoSrcNormal(String logoSrcNormal) {
        LogoSrcNormal = logoSrcNormal;
    }

    public String getLogoSrcBig() {
        return LogoSrcBig;
    }

    public void setLogoSrcBig(String logoSrcBig) {
        LogoSrcBig = logoSrcBig;
    }

    public String getLogoSrcSmall() {
        return LogoSrcSmall;
    }

    public void setLogoSrcSmall(String logoSrcSmall) {
        LogoSrcSmall = logoSrcSmall;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is called anAbstract because abstract is a reserved word in Java and cannot
     * name a variable.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public Integer getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public Boolean getHot() {
        return IsHot;
    }

    public void setHot(Boolean hot) {
        IsHot = hot;
    }

    /**
     * Returns the Boolean object, possibly null; Boolean.TRUE.equals(getIndexAd()) tests it
     * without risking NullPointerException.
     */
    public Boolean getIndexAd() {
        return IsIndexAd;
    }

    public void setIndexAd(Boolean indexAd) {
        IsIndexAd = indexAd;
    }

    public String getCityDisplay() {
        return CityDisplay;
    }

    public void setCityDisplay(String cityDisplay) {
        CityDisplay = cityDisplay;
    }

    public String getAreaDisplay() {
        return AreaDisplay;
    }

    public void setAreaDisplay(String areaDisplay) {
        AreaDisplay = areaDisplay;
    }
}
