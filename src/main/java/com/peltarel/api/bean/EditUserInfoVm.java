/*
 * Carries a user's editable profile as a Serializable bean: thirteen private fields, each reached
 * only through its own getter and setter pair, with no logic between them. Every setter stores the
 * given reference as is, so nothing is validated or trimmed on the way in, and a field that was
 * never set reads back as null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class EditUserInfoVm implements Serializable {
    private String Id;
    private String Account;
    private String Name;
    /**
     * A boxed Boolean, so it holds null as well as true or false; unboxing a null getGender() into
     * a boolean throws NullPointerException.
     */
    private Boolean Gender;
    private String Job;
    private String IdCardNo;
    private String PicSrc;
    private String Tel1;
    /**
     * CityId and AreaId are kept apart from CityDisplay and AreaDisplay, and nothing here keeps
     * each pair in step, so a caller that changes one must set the other itself.
     */
    private String CityId;
    private String AreaId;
    private String Address;
    private String CityDisplay;
    private String AreaDisplay;
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getGender() {
        return Gender;
    }

    public void setGender(Boolean gender) {
        Gender = gender;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public String getIdCardNo() {
        return IdCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        IdCardNo = idCardNo;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public String getTel1() {
        return Tel1;
    }

    public void setTel1(String tel1) {
        Tel1 = tel1;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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
