/*
 * Holds one address record as plain data behind get/set pairs, with no checks, defaults or derived
 * values, so each getter returns exactly what its setter stored. Several values come as a raw
 * field plus a display field (Contact and ContractDisplay, ContactMobile and ContactMobileDisplay,
 * Address and AddressDisplay). Nothing here keeps each pair in step, so code that fills the object
 * has to set both.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or renaming a field changes it and stops older serialized instances from being read back.
 */
public class HaiWai_AddressVM implements Serializable {

	private String Id;// 地址Id
	private String ContactMobileDisplay;// 展示的电话
	private String ContractDisplay;// 展示的收件人
	private String Contact;// 联系人收件人
	private String ContactMobile;// 联系人电话
	/**
	 * Stored as an int, not a boolean: it reads 0 when never set, and no range is enforced.
	 */
	private int Isdefault;// 是否默认
	private String Title;// 标题
	private String ZipCode;// 邮编
	private String Address;// 详细地址
	/**
	 * The accessors are isDelete/setDelete, so JavaBeans introspection sees a property named
	 * delete rather than IsDelete.
	 */
	private boolean IsDelete;// 是否删除
	/**
	 * Both timestamps are plain strings; nothing here parses them or checks their format.
	 */
	private String CreateTime;// 创建时间
	private String UpdateTime;// 修改时间
	private String CreateUserId;// 创建人
	private String UpdateUserId;// 修改ID
	private String AddressDisplay;// 展示的详细地址
	private String Address2;// 补充地址
	private String Country;//国家
	private String City;//城市
	private String Area;//区域

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getContactMobileDisplay() {
		return ContactMobileDisplay;
	}

	public void setContactMobileDisplay(String contactMobileDisplay) {
		ContactMobileDisplay = contactMobileDisplay;
	}

	public String getContractDisplay() {
		return ContractDisplay;
	}

	public void setContractDisplay(String contractDisplay) {
		ContractDisplay = contractDisplay;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}

	public int getIsdefault() {
		return Isdefault;
	}

	public void setIsdefault(int isdefault) {
		Isdefault = isdefault;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public boolean isDelete() {
		return IsDelete;
	}

	public void setDelete(boolean isDelete) {
		IsDelete = isDelete;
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

	public String getAddressDisplay() {
		return AddressDisplay;
	}

	public void setAddressDisplay(String addressDisplay) {
		AddressDisplay = addressDisplay;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String address2) {
		Address2 = address2;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

}
