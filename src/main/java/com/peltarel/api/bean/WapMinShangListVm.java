/*
 * Serializable bean holding fourteen Strings and a list of Wap_MSL_ProductsVm entries, with
 * getters and setters placed before most field declarations. No accessor transforms, validates or
 * copies anything, so values round-trip exactly as set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class WapMinShangListVm implements Serializable {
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

    /**
     * These fields are declared after the accessors that use them; Java allows methods to refer to
     * instance fields declared later, so the order has no effect.
     */
    private String Id;
    private String UserId;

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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    /**
     * Tel and ContactMobile are independent fields; setting one leaves the other unchanged.
     */
    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getCategoryDisplay() {
        return CategoryDisplay;
    }

    public void setCategoryDisplay(String categoryDisplay) {
        CategoryDisplay = categoryDisplay;
    }

    /**
     * abstract is a reserved word in Java and cannot be a field or parameter name; the capitalized
     * field Abstract and the parameter anAbstract are legal, and introspection reports the
     * property as abstract.
     */
    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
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

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateUserPic() {
        return CreateUserPic;
    }

    public void setCreateUserPic(String createUserPic) {
        CreateUserPic = createUserPic;
    }

    /**
     * Returns the stored list reference, so callers that add or remove products change this bean;
     * null is returned if the list was never set.
     */
    public java.util.List<Wap_MSL_ProductsVm> getProducts() {
        return Products;
    }

    public void setProducts(java.util.List<Wap_MSL_ProductsVm> products) {
        Products = products;
    }

    private String LogoSrcNormal;
    private String LogoSrcBig;
    private String Name;
    private String CityDisplay;
    private String AreaDisplay;
    private String Tel;
    private String CategoryDisplay;
    private String Abstract;
    private String Contact;
    private String ContactMobile;
    private String CreateUserName;
    private String CreateUserPic;
    /**
     * No serialVersionUID is declared, so adding or removing any of these fields changes the
     * computed one, and older serialized instances no longer load.
     */
    private java.util.List<Wap_MSL_ProductsVm> Products;
}
