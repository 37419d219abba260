/*
 * Holds one description record: Content and DescType, the PublishId it is stored against, creation
 * and update ids and times as text, and a nullable deletion flag, all read and written directly
 * through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class ESFDetail_DescsVm implements Serializable {

    /**
     * PublishId is a plain String with no reference to an ESFDetailVm object; matching a
     * description to its listing is left to the caller.
     */
    private String PublishId;
    private String Content;
    private String DescType;
    private String Id;
    private String CreateTime;
    private String UpdateTime;
    private String CreateUserId;
    private String UpdateUserId;
    private Boolean IsDelete;

    public String getPublishId() {
        return PublishId;
    }

    public void setPublishId(String publishId) {
        PublishId = publishId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDescType() {
        return DescType;
    }

    public void setDescType(String descType) {
        DescType = descType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * IsDelete is a boxed Boolean reached through getDelete and setDelete, so introspection calls
     * it delete. It may be null, and if (getDelete()) then throws NullPointerException.
     */
    public Boolean getDelete() {
        return IsDelete;
    }

    public void setDelete(Boolean delete) {
        IsDelete = delete;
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
