/*
 * Carries one item of a subscription list: title, content, picture, related id, a collect flag and
 * a nested product object, each stored and returned as given. The product is held by reference, so
 * changes made through getProduct() show up in this item.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 我的订阅-list
 */
public class HaiWai_DYR_WenZhangVm implements Serializable {
	private String Id;// 咨询id
	private String Title;// 标题
	private String Content;// 内容
	private String PicSrc;// 图片
	private String RelateId;// 咨询ID
	/**
	 * isCollect/setCollect give bean introspection the property name collect.
	 */
	private boolean IsCollect;// 是否收藏
	private HW_DYR_ProductVm Product;// 产品

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getPicSrc() {
		return PicSrc;
	}
	public void setPicSrc(String picSrc) {
		PicSrc = picSrc;
	}
	public String getRelateId() {
		return RelateId;
	}
	public void setRelateId(String relateId) {
		RelateId = relateId;
	}
	public boolean isCollect() {
		return IsCollect;
	}
	public void setCollect(boolean isCollect) {
		IsCollect = isCollect;
	}
	public HW_DYR_ProductVm getProduct() {
		return Product;
	}
	public void setProduct(HW_DYR_ProductVm product) {
		Product = product;
	}
	
}
