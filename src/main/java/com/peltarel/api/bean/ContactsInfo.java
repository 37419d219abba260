package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

/** A contact picked from the phone book or the call log. */
public class ContactsInfo implements Serializable {
	private String name;
	private String phone;
	private Date time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
