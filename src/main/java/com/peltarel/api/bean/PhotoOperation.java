package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * A photo of a listing or a report and what its upload does with it: operation 0 keeps a stored
 * photo, 1 adds a new one, 2 deletes a stored one, 3 moves it from changeFromType to type.
 */
public class PhotoOperation implements Serializable {
	private String id;
	private String photo;
	private int type;
	private int operation;
	private int changeFromType;

	public PhotoOperation() {
	}

	/** A stored photo, kept as it is. */
	public PhotoOperation(int type, String photo, String id) {
		this.type = type;
		this.photo = photo;
		this.id = id;
	}

	public PhotoOperation(int type, int operation, String photo) {
		this.type = type;
		this.operation = operation;
		this.photo = photo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public int getChangeFromType() {
		return changeFromType;
	}

	public void setChangeFromType(int changeFromType) {
		this.changeFromType = changeFromType;
	}
}
