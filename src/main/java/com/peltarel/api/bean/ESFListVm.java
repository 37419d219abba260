/*
 * Holds one row of a listing list as a flat serializable bean: display strings, a single contact
 * name and mobile, a single picture source, coordinates and two flags. Its values overlap with
 * ESFDetailVm but under different names and shapes, for example Lat and Lon instead of Latitude
 * and Longitude, and one PicSrc instead of a Pics list. Copying between the two therefore needs
 * explicit field mapping. Accessors read and write fields directly with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class ESFListVm  implements Serializable {

    private String Address;
    /**
     * Primitive boolean read through isForSale(), so the bean property is forSale and it reads
     * false until set.
     */
    private boolean IsForSale;
    private String Yang;
    private String CheWei;
    private String HuaYuan;
    private String StateName;
    private String StatePostCode;
    /**
     * Lat and Lon are primitive doubles starting at 0.0, so an unset position looks the same as a
     * real point at 0.0, 0.0.
     */
    private double Lat;
    private double Lon;
    /**
     * IsCollect uses isCollect() and setCollect(), the same property name collect that ESFDetailVm
     * exposes from its Collect field, even though the field names differ.
     */
    private boolean IsCollect;
    private String CityDisplay;
    private String AreaDisplay;
    private String EstateAddress;
    /**
     * Shi, Ting and Wei, like Yang, CheWei and HuaYuan above, are Strings kept exactly as set,
     * with no parsing.
     */
    private String Shi;
    private String Ting;
    private String Wei;
    private String Id;
    private String Title;
    private String TypeDisplay;
    private String HouseTypeDisplay;
    /**
     * FloorAreaDisplay is text, whereas the detail bean keeps FloorArea as a nullable Double; no
     * conversion happens here.
     */
    private String FloorAreaDisplay;
    private String PriceDisplay;
    /**
     * ContactName and ContactMobile are single values, while ESFDetailVm carries a Contacts list;
     * which contact fills them is decided outside this class.
     */
    private String ContactName;
    private String ContactMobile;
    private String CreateTime;
    private String CommonTagsDisplay;
    /**
     * PicSrc holds one picture source rather than a list; null means none was set.
     */
    private String PicSrc;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isForSale() {
        return IsForSale;
    }

    public void setForSale(boolean forSale) {
        IsForSale = forSale;
    }

    public String getYang() {
        return Yang;
    }

    public void setYang(String yang) {
        Yang = yang;
    }

    public String getCheWei() {
        return CheWei;
    }

    public void setCheWei(String cheWei) {
        CheWei = cheWei;
    }

    public String getHuaYuan() {
        return HuaYuan;
    }

    public void setHuaYuan(String huaYuan) {
        HuaYuan = huaYuan;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getStatePostCode() {
        return StatePostCode;
    }

    public void setStatePostCode(String statePostCode) {
        StatePostCode = statePostCode;
    }

    /**
     * Returns 0.0 when Lat was never set, the same as for a real zero latitude.
     */
    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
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

    public String getEstateAddress() {
        return EstateAddress;
    }

    public void setEstateAddress(String estateAddress) {
        EstateAddress = estateAddress;
    }

    public String getShi() {
        return Shi;
    }

    public void setShi(String shi) {
        Shi = shi;
    }

    public String getTing() {
        return Ting;
    }

    public void setTing(String ting) {
        Ting = ting;
    }

    public String getWei() {
        return Wei;
    }

    public void setWei(String wei) {
        Wei = wei;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTypeDisplay() {
        return TypeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        TypeDisplay = typeDisplay;
    }

    public String getHouseTypeDisplay() {
        return HouseTypeDisplay;
    }

    public void setHouseTypeDisplay(String houseTypeDisplay) {
        HouseTypeDisplay = houseTypeDisplay;
    }

    public String getFloorAreaDisplay() {
        return FloorAreaDisplay;
    }

    public void setFloorAreaDisplay(String floorAreaDisplay) {
        FloorAreaDisplay = floorAreaDisplay;
    }

    public String getPriceDisplay() {
        return PriceDisplay;
    }

    public void setPriceDisplay(String priceDisplay) {
        PriceDisplay = priceDisplay;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCommonTagsDisplay() {
        return CommonTagsDisplay;
    }

    public void setCommonTagsDisplay(String commonTagsDisplay) {
        CommonTagsDisplay = commonTagsDisplay;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }
}
