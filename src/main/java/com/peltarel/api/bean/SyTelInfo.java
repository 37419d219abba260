/*
 * Holds a customer's name, customer id and phone number as three strings, each read and replaced
 * unchanged through its getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyTelInfo implements Serializable {

	private String Name; //姓名
	private String Id;   //客户ID
	private String phone; //电话
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	

}
