/*
 * Serializable value object that pairs an id with two photo URL strings, photoUrl and photoUrlS,
 * each kept exactly as given.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAppPersonCardVm implements Serializable{


	/**
	 * An explicit serial version keeps serialized instances readable after compatible edits.
	 */
	private static final long serialVersionUID = -6329111251724928110L;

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
