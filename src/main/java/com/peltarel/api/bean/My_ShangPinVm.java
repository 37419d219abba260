/*
 * Carries one item's data, its nested picture records and its audit, count and price fields as
 * plain values. Each accessor reads or writes exactly one field, with no defaults, checks or
 * derived values. Display strings such as TypeDisplay or AuditStatusDisplay are separate fields,
 * so setting a raw value leaves its display text unchanged. No serialVersionUID is declared, so
 * any member change alters the one the JVM derives.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class My_ShangPinVm implements Serializable{

	private String Id;
	/**
	 * The Boolean flags start as null, so a condition such as if (vm.getHot()) throws
	 * NullPointerException on unboxing until the flag is set.
	 */
	private Boolean IsSoldOut;
	private String IsSoldOutDisplay;  //是否上架
	private Boolean IsHot;
	private Boolean IsDelete;
	private String IsDeleteDisplay;  //是否删除
	private Boolean IsIndexAd;
	private String Type;
	private String Type2;
	private String Type3;
	private String TypeDisplay;
	private String Type2Display;
	private String Type3Display;
	private Integer AuditStatus;
	/**
	 * BPrice and Price are nullable Double, while the PriceS and PriceE range bounds are strings.
	 * Comparing a price against the range therefore needs parsing first, for example
	 * Double.parseDouble(getPriceS()).
	 */
	private Double BPrice;
	/**
	 * Qty and the three count fields are nullable Integer, so an unset value reads back as null
	 * rather than 0.
	 */
	private Integer Qty;
	private String AuditStatusDisplay;
	private String AuditTime;
	private String CreateTime;
	private String UpdateTime;
	private String CreateUserId;
	private String UpdateUserId;
	private String ShopId;
	private String Name;
	private Double Price;
	private String PriceS;   //合同价区间最小
	private String PriceE;   //合同价区间最大
	private Integer LikeCount;
	private Integer TradeCount;
	private Integer LookCount;
	private String Content;
	/**
	 * Pics is stored and returned by reference, so a caller that edits the list obtained from
	 * getPics also changes this object's list.
	 */
	private List<My_ShangPin_PicVm> Pics;
	private String PicSrc;
	private String Title;
	
	
	
	
	public String getPriceS() {
		return PriceS;
	}

	public void setPriceS(String priceS) {
		PriceS = priceS;
	}

	public String getPriceE() {
		return PriceE;
	}

	public void setPriceE(String priceE) {
		PriceE = priceE;
	}

	/**
	 * CommonTagsDisplay is declared below its accessors. Java lets instance fields be declared
	 * anywhere in the class body, so this order has no effect.
	 */
	public String getCommonTagsDisplay() {
		return CommonTagsDisplay;
	}

	public void setCommonTagsDisplay(String commonTagsDisplay) {
		CommonTagsDisplay = commonTagsDisplay;
	}

	private String CommonTagsDisplay;
	
	
    
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * These accessor names drop the Is prefix, so bean introspection sees a property named
	 * soldOut, while getIsSoldOutDisplay keeps isSoldOutDisplay. The same holds for hot, delete
	 * and indexAd.
	 */
	public Boolean getSoldOut() {
		return IsSoldOut;
	}

	public void setSoldOut(Boolean isSoldOut) {
		IsSoldOut = isSoldOut;
	}

	public String getIsSoldOutDisplay() {
		return IsSoldOutDisplay;
	}

	public void setIsSoldOutDisplay(String isSoldOutDisplay) {
		IsSoldOutDisplay = isSoldOutDisplay;
	}

	public Boolean getHot() {
		return IsHot;
	}

	public void setHot(Boolean isHot) {
		IsHot = isHot;
	}

	public Boolean getDelete() {
		return IsDelete;
	}

	public void setDelete(Boolean isDelete) {
		IsDelete = isDelete;
	}

	public String getIsDeleteDisplay() {
		return IsDeleteDisplay;
	}

	public void setIsDeleteDisplay(String isDeleteDisplay) {
		IsDeleteDisplay = isDeleteDisplay;
	}

	public Boolean getIndexAd() {
		return IsIndexAd;
	}

	public void setIndexAd(Boolean isIndexAd) {
		IsIndexAd = isIndexAd;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getType2() {
		return Type2;
	}

	public void setType2(String type2) {
		Type2 = type2;
	}

	public String getType3() {
		return Type3;
	}

	public void setType3(String type3) {
		Type3 = type3;
	}

	public String getTypeDisplay() {
		return TypeDisplay;
	}

	public void setTypeDisplay(String typeDisplay) {
		TypeDisplay = typeDisplay;
	}

	public String getType2Display() {
		return Type2Display;
	}

	public void setType2Display(String type2Display) {
		Type2Display = type2Display;
	}

	public String getType3Display() {
		return Type3Display;
	}

	public void setType3Display(String type3Display) {
		Type3Display = type3Display;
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

	public String getShopId() {
		return ShopId;
	}

	public void setShopId(String shopId) {
		ShopId = shopId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Double getPrice() {
		return Price;
	}

	public void setPrice(Double price) {
		Price = price;
	}

	/**
	 * Introspection leaves a name unchanged when its first two letters are both capitals, so
	 * getBPrice and setBPrice form the property BPrice, not bPrice.
	 */
	public Double getBPrice() {
		return BPrice;
	}

	public void setBPrice(Double bPrice) {
		BPrice = bPrice;
	}

	public Integer getQty() {
		return Qty;
	}

	public void setQty(Integer qty) {
		Qty = qty;
	}

	public Integer getLikeCount() {
		return LikeCount;
	}

	public void setLikeCount(Integer likeCount) {
		LikeCount = likeCount;
	}

	public Integer getTradeCount() {
		return TradeCount;
	}

	public void setTradeCount(Integer tradeCount) {
		TradeCount = tradeCount;
	}

	public Integer getLookCount() {
		return LookCount;
	}

	public void setLookCount(Integer lookCount) {
		LookCount = lookCount;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public List<My_ShangPin_PicVm> getPics() {
		return Pics;
	}

	public void setPics(List<My_ShangPin_PicVm> pics) {
		Pics = pics;
	}

	public String getPicSrc() {
		return PicSrc;
	}

	public void setPicSrc(String picSrc) {
		PicSrc = picSrc;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
 	
	
}
