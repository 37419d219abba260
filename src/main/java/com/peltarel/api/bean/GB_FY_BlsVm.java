/*
 * Holds one business request row: an int type, the user's id, name and phone, the request text,
 * department and avatar, each reached through a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GB_FY_BlsVm implements Serializable {
	/**
	 * An int, so a row whose business type was never set reads as 0 rather than null.
	 */
	private int Btp;//业务类型
	private String Uid;//用户id
	private String Una;//姓名
	private String Tel;//手机号
	private String Bts;//申请内容
	private String Dept;//所在部门
	private String Icon;//头像
	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}
	public int getBtp() {
		return Btp;
	}

	public void setBtp(int btp) {
		this.Btp = btp;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		this.Uid = uid;
	}

	public String getUna() {
		return Una;
	}

	public void setUna(String una) {
		this.Una = una;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		this.Tel = tel;
	}

	public String getBts() {
		return Bts;
	}

	public void setBts(String bts) {
		this.Bts = bts;
	}

	public String getDept() {
		return Dept;
	}

	public void setDept(String dept) {
		this.Dept = dept;
	}
}
