/*
 * Keeps the same id, Fl, Bt and Ct fields as SyHelpCategoryVm plus the extra string Nr, each
 * exposed by a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyHelpDetailsVm implements Serializable {
	private static final long serialVersionUID = -2241536662364549691L;

	private String Id;
	private String Fl;
	private String Bt;
	private Date Ct;
	private String Nr;

	public SyHelpDetailsVm() {

	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getFl() {
		return Fl;
	}

	public void setFl(String fl) {
		Fl = fl;
	}

	public String getBt() {
		return Bt;
	}

	public void setBt(String bt) {
		Bt = bt;
	}

	/**
	 * Hands out the stored Date itself, and setCt likewise keeps the caller's instance, so later
	 * changes on either side show up here.
	 */
	public Date getCt() {
		return Ct;
	}

	public void setCt(Date ct) {
		Ct = ct;
	}

	public String getNr() {
		return Nr;
	}

	public void setNr(String nr) {
		Nr = nr;
	}

}
