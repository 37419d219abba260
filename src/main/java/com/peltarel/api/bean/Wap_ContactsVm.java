/*
 * Holds one contact entry as plain serializable state: name, phone, type, its own id, the id of
 * the published record it belongs to, a deletion flag, and creation and update times kept as text.
 * Every member is a private field with a matching getter and setter, and nothing is validated,
 * computed or defaulted.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 租房_联系人VM。
 */
public class Wap_ContactsVm implements Serializable {

    /**
     * 姓名
     */
    private String ContactsName;
    /**
     * 联系方式
     */
    private String ContactsMobile;
    /**
     * 类型
     */
    private String ContactsType;
    /**
     * id
     */
    private String Id;
    /**
     * 个人资料id
     */
    private String PublishId;
    /**
     * 是否删除
     */
    private Boolean IsDelete;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 更新时间
     */
    private String UpdateTime;

    public String getPublishId() {
        return PublishId;
    }

    public void setPublishId(String publishId) {
        PublishId = publishId;
    }

    public String getContactsName() {
        return ContactsName;
    }

    public void setContactsName(String contactsName) {
        ContactsName = contactsName;
    }

    public String getContactsMobile() {
        return ContactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        ContactsMobile = contactsMobile;
    }

    public String getContactsType() {
        return ContactsType;
    }

    public void setContactsType(String contactsType) {
        ContactsType = contactsType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Named getDelete rather than getIsDelete, so JavaBeans introspection sees a property called
     * delete. The Boolean wrapper may return null, which throws NullPointerException if unboxed
     * into a boolean.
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
}
