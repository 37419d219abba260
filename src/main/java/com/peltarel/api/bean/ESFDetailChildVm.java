/*
 * Holds one contact record as a serializable bean: contact name, type and mobile, the PublishId it
 * is linked to and its own Id. It also keeps creation and update times and user ids, and a delete
 * flag. Every field is passed through unchanged by its getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class ESFDetailChildVm implements Serializable {
	private String CreateUserId;
	/**
	 * Times and user ids are plain Strings; nothing here parses them or checks that an update
	 * comes after creation.
	 */
	private String UpdateTime;
	private String UpdateUserId; 
	private String Id;
	private String ContactsName; //联系人姓名
	private String ContactsType; //联系人类型
	private String ContactsMobile; //手机
	private String CreateTime;
	private String PublishId;
	/**
	 * Boxed Boolean, so the flag has three states: true, false, and null when never set.
	 */
	private Boolean IsDelete; //是否删除
	
	
	public String getPublishId()
	{
		return PublishId;
	}
	public void setPublishId(String publishId)
	{
		PublishId = publishId;
	}

	public String getContactsName()
	{
		return ContactsName;
	}
	public void setContactsName(String contactsName)
	{
		ContactsName = contactsName;
	}

	public String getContactsMobile()
	{
		return ContactsMobile;
	}
	public void setContactsMobile(String contactsMobile)
	{
		ContactsMobile = contactsMobile;
	}
	
	public String getContactsType()
	{
		return ContactsType;
	}
	public void setContactsType(String contactsType)
	{
		ContactsType = contactsType;
	}
	
	public String getId()
	{
		return Id;
	}
	public void setId(String id)
	{
		Id = id;
	}
	
	public String getCreateTime()
	{
		return CreateTime;
	}
	public void setCreateTime(String createTime)
	{
		CreateTime = createTime;
	}
	
	public String getUpdateTime()
	{
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime)
	{
		UpdateTime = updateTime;
	}
	
	public String getCreateUserId()
	{
		return CreateUserId;
	}
	public void setCreateUserId(String createUserId)
	{
		CreateUserId = createUserId;
	}

	public String getUpdateUserId()
	{
		return UpdateUserId;
	}
	public void setUpdateUserId(String updateUserId)
	{
		UpdateUserId = updateUserId;
	}

	/**
	 * Returns the boxed IsDelete field directly; using the result in a condition unboxes it and
	 * throws NullPointerException when the flag was never set.
	 */
	public Boolean getDelete()
	{
		return IsDelete;
	}
	public void setDelete(Boolean delete)
	{
		IsDelete = delete;
	}

	
}
