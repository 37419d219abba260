/*
 * Carries one record's values as serializable fields, with a getter and setter for each and no
 * other behaviour. The estate references, type codes with their display names, room location
 * parts, area and price all stay strings and are never parsed or checked here, so they keep
 * whatever formatting they were given. The audit status and the two flags use wrapper types and
 * read as null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields, and any field change
 * breaks reading copies serialized before it.
 */
public class My_WeiTuoVm implements Serializable{
    private String Id;
    /**
     * The accessors drop the Is prefix (getDelete, getIndexAd), so introspection sees properties
     * named delete and indexAd, while field-based mapping sees IsDelete and IsIndexAd.
     */
    private Boolean IsDelete;
    private Boolean IsIndexAd;
    private String EstateId;
    private String EstateName;
    /**
     * Type and TypeName, like HouseType and HouseTypeName, are separate fields; setting a code
     * does not update its name, so both must be set to keep them in step.
     */
    private String Type;
    private String TypeName;
    private String HouseType;
    private String HouseTypeName;
    /**
     * The four room parts are separate strings, and no method here joins them into one location.
     */
    private String RoomDong;
    private String RoomUnit;
    private String RoomFloor;
    private String RoomNum;
    /**
     * Area and Price are strings, so any comparison on them is textual: "100" sorts before "95"
     * because '1' comes before '9'.
     */
    private String Area;
    private String Price;
    private String Contracts;
    private String Followers;
    /**
     * This is a nullable Integer; reading it into an int while it is unset throws
     * NullPointerException.
     */
    private Integer AuditStatus;
    private String AuditStatusName;
    private String AuditTime;
    private String CreateTime;
    private String UpdateTime;
    private String CreateUserId;
    private String UpdateUserId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Boolean getDelete() {
        return IsDelete;
    }

    public void setDelete(Boolean delete) {
        IsDelete = delete;
    }

    public Boolean getIndexAd() {
        return IsIndexAd;
    }

    public void setIndexAd(Boolean indexAd) {
        IsIndexAd = indexAd;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getHouseType() {
        return HouseType;
    }

    public void setHouseType(String houseType) {
        HouseType = houseType;
    }

    public String getHouseTypeName() {
        return HouseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        HouseTypeName = houseTypeName;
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

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getContracts() {
        return Contracts;
    }

    public void setContracts(String contracts) {
        Contracts = contracts;
    }

    public String getFollowers() {
        return Followers;
    }

    public void setFollowers(String followers) {
        Followers = followers;
    }

    public Integer getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getAuditStatusName() {
        return AuditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        AuditStatusName = auditStatusName;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getUpdateUserId() {
        return UpdateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }
}
