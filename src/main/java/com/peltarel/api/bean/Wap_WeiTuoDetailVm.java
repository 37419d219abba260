/*
 * Carries one detail record as a Serializable bean. It holds a type and type name, an estate id
 * and name, room location parts, a house type, area and price, and a contact mobile and name. It
 * also holds pictures both as one string and as a list, creator fields, a create time, the Shi,
 * Ting, Wei and Yang strings, an audit status and a list of PublishContactsModelVm contacts. Each
 * field is private behind a getter and setter that store or return the value as given, with no
 * validation and no link kept between related fields.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_WeiTuoDetailVm implements Serializable {
    private String Id;
    private String Type;
    private String EstateId;
    private String EstateName;
    /**
     * RoomDong, RoomUnit, RoomFloor and RoomNum are kept as strings, so no numeric range is
     * checked.
     */
    private String RoomDong;
    private String RoomUnit;
    private String RoomFloor;
    private String RoomNum;
    private String HouseType;
    /**
     * Area and Price are boxed Double and AuditStatus is a boxed Integer, so each may be null when
     * absent. Unboxing a null throws NullPointerException.
     */
    private Double Area;
    private Double Price;
    /**
     * ContactsMobile and ContactsName are single values stored apart from the Contacts list, and
     * neither is filled from the other.
     */
    private String ContactsMobile;
    private String ContactsName;
    /**
     * PicsString and Pics hold pictures in two forms. Nothing here splits PicsString into Pics or
     * joins Pics back into a string, so each must be set on its own.
     */
    private String PicsString;
    private String CreateUserId;
    private String CreateUserName;
    private String TypeName;
    private String CreateTime;
    /**
     * Shi, Ting, Wei and Yang are plain strings with no conversion or range check in this class.
     */
    private String Shi;
    private String Ting;
    private String Wei;
    private String Yang;
    private Integer AuditStatus;
    /**
     * Pics and Contacts are null until set. Their getters return the stored list itself, so
     * changes to it are seen by this bean.
     */
    private java.util.List<String> Pics;
    private java.util.List<PublishContactsModelVm> Contacts;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getEstateId() {
        return EstateId;
    }

    public void setEstateId(String estateId) {
        EstateId = estateId;
    }

    public String getEstateName() {
        return EstateName;
    }

    public void setEstateName(String estateName) {
        EstateName = estateName;
    }

    public String getRoomDong() {
        return RoomDong;
    }

    public void setRoomDong(String roomDong) {
        RoomDong = roomDong;
    }

    public String getRoomUnit() {
        return RoomUnit;
    }

    public void setRoomUnit(String roomUnit) {
        RoomUnit = roomUnit;
    }

    public String getRoomFloor() {
        return RoomFloor;
    }

    public void setRoomFloor(String roomFloor) {
        RoomFloor = roomFloor;
    }

    public String getRoomNum() {
        return RoomNum;
    }

    public void setRoomNum(String roomNum) {
        RoomNum = roomNum;
    }

    public String getHouseType() {
        return HouseType;
    }

    public void setHouseType(String houseType) {
        HouseType = houseType;
    }

    public Double getArea() {
        return Area;
    }

    public void setArea(Double area) {
        Area = area;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public String getContactsMobile() {
        return ContactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        ContactsMobile = contactsMobile;
    }

    public String getContactsName() {
        return ContactsName;
    }

    public void setContactsName(String contactsName) {
        ContactsName = contactsName;
    }

    public String getPicsString() {
        return PicsString;
    }

    public void setPicsString(String picsString) {
        PicsString = picsString;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getYang() {
        return Yang;
    }

    public void setYang(String yang) {
        Yang = yang;
    }

    public Integer getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        AuditStatus = auditStatus;
    }

    public java.util.List<String> getPics() {
        return Pics;
    }

    public void setPics(java.util.List<String> pics) {
        Pics = pics;
    }

    public java.util.List<PublishContactsModelVm> getContacts() {
        return Contacts;
    }

    public void setContacts(java.util.List<PublishContactsModelVm> contacts) {
        Contacts = contacts;
    }
}
