/*
 * Element type of SyHappyNewspaperListView's list, holding plain fields with direct accessors and
 * no validation, with the creation time kept as text rather than a Date.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SyHappyNewspaperViewModel implements Serializable {

	private String Name;
	/**
	 * Serializing this object also serializes Cvm, so when Cvm is non-null its type must be
	 * Serializable or writeObject throws NotSerializableException.
	 */
	private SyHappyNewsPaperEditViewModel Cvm;
	private int ReviewCount;
	private String CreateTime;
	private String Id;

	public SyHappyNewspaperViewModel() {

	}

	public SyHappyNewsPaperEditViewModel getCvm() {
		return Cvm;
	}

	public void setCvm(SyHappyNewsPaperEditViewModel cvm) {
		Cvm = cvm;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getReviewCount() {
		return ReviewCount;
	}

	public void setReviewCount(int reviewCount) {
		ReviewCount = reviewCount;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

}
