/*
 * Carries one shop product as display-ready data: identifiers, category codes with their names,
 * two flags, and prices already formatted as text, plus a numeric rebate percentage beside its
 * text form. It holds no logic, since every method only reads or writes one field, so whatever
 * fills it must supply the formatted strings itself.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * Instances are Serializable but declare no serialVersionUID, so the runtime derives one from the
 * class structure, and adding, removing or renaming a field changes it.
 */
public class Shop_DaiYanRenVm  implements Serializable
{
	/**
	 * Text for the rebated price, stored as given; it is not derived from PriceDisplay or
	 * RebatePercent.
	 */
	private String RebatePriceDisplay;
	
	public String getRebatePriceDisplay() {
		return RebatePriceDisplay;
	}

	public void setRebatePriceDisplay(String rebatePriceDisplay) {
		RebatePriceDisplay = rebatePriceDisplay;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	private String ProductId;
	private String Title;
	
	/**
	 * 商品标识 
	 */
	private String Id;
	
	/**
	 * 所属商家标识
	 */
	private String ShopId;
	
	/**
	 * 商品名称 
	 */
	private String Name;
	
	/**
	 * 所属子类二级标识
	 */
	private String Type;
	
	/**
	 * 所属子类三级标识 
	 */
	private String Type2;
	
	/**
	 * 所属子类三级标识 
	 */
	private String Type3;
	
	/**
	 * 是否热销
	 */
	private boolean IsSale;
	
	/**
	 * 促销价 
	 */
	private String PriceDisplay;
	
	/**
	 * 原价 
	 */
	private String DiscountPriceDisplay;
	
	/**
	 * 商家名称 
	 */
	private String ShopName;
	
	/**
	 * 首要图片
	 */
	private String PicSrc;
	
	/**
	 * 是否收藏 
	 */
	private boolean IsCollect;
	
	/**
	 * 所属主类标识
	 */
	private String TypeDisplay;
	
	/**
	 * 所属子类二级名称 
	 */
	private String Type2Display;
	
	/**
	 * 所属子类三级名称 
	 */
	private String Type3Display;
	
	/**
	 * 打折百分比 
	 */
	private double RebatePercent;
	/**
	 * Text form of RebatePercent; the two are set separately, so a caller that changes one must
	 * change the other to keep them matching.
	 */
	private String RebatePercentDisplay;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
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

	/**
	 * Each category level has a code here and a name in its own Display field; setting one leaves
	 * the other as it was.
	 */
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

	/**
	 * Named isSale/setSale rather than after the field, so JavaBeans introspection reports a
	 * property called sale while field-based mapping sees IsSale.
	 */
	public boolean isSale() {
		return IsSale;
	}

	public void setSale(boolean isSale) {
		IsSale = isSale;
	}

	public String getPriceDisplay() {
		return PriceDisplay;
	}

	public void setPriceDisplay(String priceDisplay) 
	{
		PriceDisplay = priceDisplay;
	}

	public String getDiscountPriceDisplay() {
		return DiscountPriceDisplay;
	}

	public void setDiscountPriceDisplay(String discountPriceDisplay) {
		
		DiscountPriceDisplay = discountPriceDisplay;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getPicSrc() {
		return PicSrc;
	}

	public void setPicSrc(String picSrc) {
		PicSrc = picSrc;
	}

	/**
	 * Same pattern as isSale: bean property collect, field IsCollect, false until set.
	 */
	public boolean isCollect() {
		return IsCollect;
	}

	public void setCollect(boolean isCollect) {
		IsCollect = isCollect;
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

	/**
	 * A double that reads 0.0 when never set, so an unset rebate looks the same as a zero rebate.
	 */
	public double getRebatePercent() {
		return RebatePercent;
	}

	public void setRebatePercent(double rebatePercent) {
		RebatePercent = rebatePercent;
	}

	public String getRebatePercentDisplay() {
		return RebatePercentDisplay;
	}

	public void setRebatePercentDisplay(String rebatePercentDisplay) {
		RebatePercentDisplay = rebatePercentDisplay;
	}

}
