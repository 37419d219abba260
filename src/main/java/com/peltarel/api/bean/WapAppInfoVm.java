/*
 * Serializable bean of account-related values: Strings, a nullable Integer and two booleans, each
 * with its own accessor pair and no logic. Field declarations and accessors are interleaved, which
 * does not affect behaviour.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class WapAppInfoVm implements Serializable {

    private String AccountId;
    private String Account;
    private String Name;
    /**
     * Integer rather than int, so null can stand for an unset UserGrade; unboxing that null throws
     * NullPointerException.
     */
    private Integer UserGrade;
    private String PicSrc;

    /**
     * returnUrl is the only field starting in lowercase, so field-based mapping emits returnUrl
     * while its neighbours keep a leading capital. Its setter needs this. because the parameter
     * has the same name as the field.
     */
    private String returnUrl;
    private String ThirdLogin;
    private String ThirdLoginId;

    /**
     * Password and SessionId are ordinary fields, so they are included whenever the object is
     * serialized.
     */
    private String Password;
    private String Mobile;

    public String getAccountId() {
        return AccountId;
    }

    private String SessionId;

    /**
     * Introspection names this boolean property spokesman, not isSpokesman, since the is prefix is
     * stripped.
     */
    public boolean isSpokesman() {
        return IsSpokesman;
    }

    public void setSpokesman(boolean isSpokesman) {
        IsSpokesman = isSpokesman;
    }

    private boolean IsSpokesman;

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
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

    public Integer getUserGrade() {
        return UserGrade;
    }

    public void setUserGrade(Integer userGrade) {
        UserGrade = userGrade;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getThirdLogin() {
        return ThirdLogin;
    }

    public void setThirdLogin(String thirdLogin) {
        ThirdLogin = thirdLogin;
    }

    /**
     * The bean property here is diSanFang while the field is IsDiSanFang, so field-based and
     * accessor-based mappers use different names for the same value.
     */
    public boolean isDiSanFang() {
        return IsDiSanFang;
    }

    public void setDiSanFang(boolean thirdParty) {
        IsDiSanFang = thirdParty;
    }

    private boolean IsDiSanFang;

    public String getThirdLoginId() {
        return ThirdLoginId;
    }

    public void setThirdLoginId(String thirdLoginId) {
        ThirdLoginId = thirdLoginId;
    }
}
