/*
 * Holds one picture record as a serializable bean. It stores the source, name, description and
 * type strings, ordering and view values kept as text, audit ids and times, the PublishId it is
 * stored against, and a nullable deletion flag.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class ESFDetail_PicsVm implements Serializable {

    private String PicType;
    private String PicName;
    private String PicDesc;
    private String PicSrc;
    /**
     * OrderNum is a String, so sorting on it compares text: 10 sorts before 9 unless the values
     * are parsed to numbers first. Null or non-numeric text must be handled by the caller.
     */
    private String OrderNum;
    /**
     * ViewCount is text here, while ESFDetailVm holds its own ViewCount as a Double.
     */
    private String ViewCount;
    private String Id;
    private String CreateTime;
    private String UpdateTime;
    private String CreateUserId;
    private String UpdateUserId;
    private String PublishId;
    private Boolean IsDelete;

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

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String viewCount) {
        ViewCount = viewCount;
    }

    /**
     * Boxed Boolean behind getDelete and setDelete, giving the bean property delete. Null is
     * possible, so unboxing it in a condition can throw NullPointerException.
     */
    public Boolean getDelete() {
        return IsDelete;
    }

    public void setDelete(Boolean delete) {
        IsDelete = delete;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

}
