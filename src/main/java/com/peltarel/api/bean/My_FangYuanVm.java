/*
 * Holds one record's fields as plain values with no logic: each getter returns its field and each
 * setter overwrites only that field. Nothing keeps a Display string such as AuditStatusDisplay in
 * step with its raw value. No serialVersionUID is declared, so the JVM derives the stream id from
 * the class shape, and adding, removing or retyping a member changes it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class My_FangYuanVm implements Serializable {
	
	/**
	 * Fields begin with a capital letter while setter parameters are lower case, so the plain
	 * assignment in each setter reaches the field. If a field were renamed to match its parameter,
	 * the setter would need this., or it would assign the parameter to itself.
	 */
	private String Id;
	private String PicSrc;
	private String SaleOrBuy;
	private String Type;
	private String TypeName;
	private String Title;
	private String UpdateTime;
	/**
	 * AuditStatus, IsDelete and IsSoldOut are boxed Integer and start as null, so unboxing one
	 * into an int before it is set throws NullPointerException.
	 */
	private Integer AuditStatus;
	private String AuditStatusDisplay;
	private Integer IsDelete;
	private Integer IsSoldOut;
	private String IsSoldOutDisplay;
	private String IsDeleteDisplay;
	/**
	 * These paging counts are nullable Integer, unlike the int counts in the list wrappers, which
	 * read 0 when unset. No relation among the three is checked.
	 */
	private Integer PageCount;
	private Integer PageIndex;
	private Integer Totalcount;
	private String TypeDisplay;
	
	

	public String getTypeDisplay() {
		return TypeDisplay;
	}

	public void setTypeDisplay(String typeDisplay) {
		TypeDisplay = typeDisplay;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPicSrc() {
		return PicSrc;
	}

	public void setPicSrc(String picSrc) {
		PicSrc = picSrc;
	}

	public String getSaleOrBuy() {
		return SaleOrBuy;
	}

	public void setSaleOrBuy(String saleOrBuy) {
		SaleOrBuy = saleOrBuy;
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public Integer getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(Integer auditStatus) {
		AuditStatus = auditStatus;
	}

	public String getAuditStatusDisplay() {
		return AuditStatusDisplay;
	}

	public void setAuditStatusDisplay(String auditStatusDisplay) {
		AuditStatusDisplay = auditStatusDisplay;
	}

	public Integer getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(Integer isDelete) {
		IsDelete = isDelete;
	}

	public Integer getIsSoldOut() {
		return IsSoldOut;
	}

	public void setIsSoldOut(Integer isSoldOut) {
		IsSoldOut = isSoldOut;
	}

	public String getIsSoldOutDisplay() {
		return IsSoldOutDisplay;
	}

	public void setIsSoldOutDisplay(String isSoldOutDisplay) {
		IsSoldOutDisplay = isSoldOutDisplay;
	}

	public String getIsDeleteDisplay() {
		return IsDeleteDisplay;
	}

	public void setIsDeleteDisplay(String isDeleteDisplay) {
		IsDeleteDisplay = isDeleteDisplay;
	}

	public Integer getPageCount() {
		return PageCount;
	}

	public void setPageCount(Integer pageCount) {
		PageCount = pageCount;
	}

	public Integer getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		PageIndex = pageIndex;
	}

	/**
	 * Because of the lower-case c in getTotalcount, bean introspection names this property
	 * totalcount.
	 */
	public Integer getTotalcount() {
		return Totalcount;
	}

	public void setTotalcount(Integer totalcount) {
		Totalcount = totalcount;
	}

}
