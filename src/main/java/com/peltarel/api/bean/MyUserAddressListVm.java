/*
 * Holds a trimmed address entry for list display: id, contact and mobile display strings, title,
 * address and postcode, all stored as given. It repeats some fields of HaiWai_AddressVM under the
 * same names. The two classes are unrelated types, though, so one cannot be passed where the other
 * is expected.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class MyUserAddressListVm implements Serializable {
	private String Id;
	private String ContractDisplay;
	private String ContactMobileDisplay;
	private String Title;
	private String Address;
	private String ZipCode;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getContractDisplay() {
		return ContractDisplay;
	}

	public void setContractDisplay(String contractDisplay) {
		ContractDisplay = contractDisplay;
	}

	public String getContactMobileDisplay() {
		return ContactMobileDisplay;
	}

	public void setContactMobileDisplay(String contactMobileDisplay) {
		ContactMobileDisplay = contactMobileDisplay;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

}
