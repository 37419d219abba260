/*
 * Holds one contact entry tied to a publish id, as four strings with paired accessors and no
 * validation.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 *"PublishId":"","ContactsName","ContactsMobile","ContactsType",
 */
public class PublishContactsModelVm implements Serializable {
    /**
     * All four are strings, so the mobile number and the contact type keep whatever text they were
     * given, and each is null until set.
     */
    private String PublishId;
    private String ContactsName;
    private String ContactsMobile;
    private String ContactsType;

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
}
