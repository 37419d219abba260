/*
 * Element of SyHelpList's list, keeping an id, Fl, a title and a creation Date behind plain
 * accessors with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 帮助列表
 */
public class SyHelpCategoryVm implements Serializable {
	private static final long serialVersionUID = 3350454764319843336L;

	private String Id;
	private String Fl;
	private String Bt;// 标题
	private Date Ct;// 创建日期

	public SyHelpCategoryVm() {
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
	 * Returns the stored Date itself, so a caller who changes it alters this object as well.
	 */
	public Date getCt() {
		return Ct;
	}

	public void setCt(Date ct) {
		Ct = ct;
	}

}
