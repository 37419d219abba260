/*
 * Holds one product entry: ids, name, three type display strings, sale and cost price, quantity,
 * like, trade and view counts, and a picture. Values are stored and returned unchanged.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class MyShangPinList implements Serializable {
	private String Id;// id
	private String ShopId;// 商家Id	
	private String Name;// 名称
	private String TypeDisplay;// 类型
	private String Type2Display;
	private String Type3Display;
	/**
	 * Price and BPrice are Double objects that stay null until set; unboxing a null into a double
	 * throws NullPointerException, and binary floating point cannot hold every decimal price
	 * exactly.
	 */
	private Double Price;// 价格
	private Double BPrice;// 成本价
	/**
	 * Qty is a String, not a number, so any arithmetic needs parsing first and fails on
	 * non-numeric text.
	 */
	private String Qty;// 数量
	/**
	 * The three counts are Integer, so unlike int fields they read null, not 0, when never set.
	 */
	private Integer LikeCount;// 点赞数
	private Integer TradeCount;// 成交数量
	private Integer LookCount;// 浏览数量	
	private String PicSrc;// 图片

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

	public Double getPrice() {
		return Price;
	}

	public void setPrice(Double price) {
		Price = price;
	}

	public Double getBPrice() {
		return BPrice;
	}

	public void setBPrice(Double bPrice) {
		BPrice = bPrice;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String qty) {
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

	public String getPicSrc() {
		return PicSrc;
	}

	public void setPicSrc(String picSrc) {
		PicSrc = picSrc;
	}

}
