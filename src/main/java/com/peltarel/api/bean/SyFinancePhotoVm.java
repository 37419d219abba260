/*
 * Holds one finance image as an id and two URL strings, photoUrlS and photoUrl, with a fixed
 * serialVersionUID for Java serialization.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 图片
 * 财务图片
 */
public class SyFinancePhotoVm implements Serializable{

	private static final long serialVersionUID = 5678500345157123916L;

	/**
	 * Unlike the other beans, the field names here are lower-case and match the property names
	 * derived from the accessors.
	 */
	private String id;
	private String photoUrlS;
	private String photoUrl;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPhotoUrlS() {
		return photoUrlS;
	}
	public void setPhotoUrlS(String photoUrlS) {
		this.photoUrlS = photoUrlS;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	
	
}
