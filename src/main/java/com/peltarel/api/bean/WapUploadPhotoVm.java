package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * Holds ten Strings, two ints and a boolean, with field declarations split before and after the
 * accessors. Times are kept as Strings, so this class does no date parsing or ordering.
 */
public class WapUploadPhotoVm implements Serializable {

    /**
     * Id has no comment of its own and is separate from CreateUserId, UpdateUserId and PublishId;
     * no setter copies one into another.
     */
    private String Id;

    /**
     * 创建用户ID
     */
    private String CreateUserId;

    /**
     * 更新用户ID
     */
    private String UpdateUserId;

    /**
     * PublishId has no comment and no check; an unset value stays null.
     */
    private String PublishId;

    /**
     * 图片类型
     */
    private String PicType;

    /**
     * 图片名称
     */
    private String PicName;

    /**
     * 图片描述
     */
    private String PicDesc;

    /**
     * 图片资源路径
     */
    private String PicSrc;

    /**
     * 排序
     */
    private int OrderNum;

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

    public String getPublishId() {
        return PublishId;
    }

    public void setPublishId(String publishId) {
        PublishId = publishId;
    }

    public String getPicType() {
        return PicType;
    }

    public void setPicType(String picType) {
        PicType = picType;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String picName) {
        PicName = picName;
    }

    public String getPicDesc() {
        return PicDesc;
    }

    public void setPicDesc(String picDesc) {
        PicDesc = picDesc;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    /**
     * Nothing here increments ViewCount; it changes only through setViewCount, and an unset count
     * reads 0.
     */
    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Introspection exposes this as the property delete, while the field itself is IsDelete; a new
     * instance starts with false.
     */
    public boolean isDelete() {
        return IsDelete;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    /**
     * Stored as text exactly as supplied. Comparing two of these values sorts them lexically,
     * which matches time order only if every value uses the same fixed-width format.
     */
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

    /**
     * 浏览点击次数
     */
    private int ViewCount;

    /**
     * 是否删除
     */
    private boolean IsDelete;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * 更新时间
     */
    private String UpdateTime;
}
