/*
 * Serializable record of five strings, each null until set and read and written through a plain
 * getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyReferralsVM implements Serializable {
	private String Id;
	private String Name;
	private String PId;
	private String Ct;
	private String Pic;

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * Introspection keeps both capitals here, giving property PId, while getPic gives pic, so
	 * name-based mapping sees different casing.
	 */
	public String getPId() {
		return PId;
	}

	public void setPId(String pId) {
		PId = pId;
	}

	public String getCt() {
		return Ct;
	}

	public void setCt(String ct) {
		Ct = ct;
	}

}
