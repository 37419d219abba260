/*
 * Describes one picture record with audit, ordering and view fields. Every accessor is a plain
 * read or write of one field, and every field is a reference type that starts as null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class My_ShangPin_PicVm implements Serializable {
	
	private String Id;
	private String CreateTime;
	private String UpdateTime;
	private String CreateUserId;
	private String UpdateUserId;
	private String PublishId;
	private String PicType;
	private String PicName;
	private String PicDesc;
	private String PicSrc;
	/**
	 * OrderNum is only stored here. Nothing in this class sorts pictures by it, so the order in a
	 * holding list is whatever the caller built.
	 */
	private Integer OrderNum;
	private Integer ViewCount;
	/**
	 * The IsDelete flag is a nullable Boolean reached through getDelete and setDelete, which gives
	 * the bean property name delete. Boolean.TRUE.equals(getDelete()) tests it without the risk of
	 * an unboxing NullPointerException.
	 */
	private Boolean IsDelete;
	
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
	public Integer getOrderNum() {
		return OrderNum;
	}
	public void setOrderNum(Integer orderNum) {
		OrderNum = orderNum;
	}
	public Integer getViewCount() {
		return ViewCount;
	}
	public void setViewCount(Integer viewCount) {
		ViewCount = viewCount;
	}
	public Boolean getDelete() {
		return IsDelete;
	}
	public void setDelete(Boolean isDelete) {
		IsDelete = isDelete;
	}

}
