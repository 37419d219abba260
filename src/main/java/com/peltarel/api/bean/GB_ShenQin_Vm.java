/*
 * Holds one application record with a plain getter and setter for each of its seven fields.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 专项申请历史
 */

public class GB_ShenQin_Vm implements Serializable {
	private String Id;//申请id
	private String Num;//单号
	private String Atp;//申请材料
	private String Una;//用户姓名
	/**
	 * Dt is kept as a string, so no parsing or format check happens here.
	 */
	private String Dt;//申请时间
	/**
	 * Sta and Stan are set separately; nothing here derives the description from the int code, and
	 * an unset Sta reads as 0.
	 */
	private int Sta;//状态
	private String Stan;//状态描述

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		this.Num = num;
	}

	public String getAtp() {
		return Atp;
	}

	public void setAtp(String atp) {
		this.Atp = atp;
	}

	public String getUna() {
		return Una;
	}

	public void setUna(String una) {
		this.Una = una;
	}

	public String getDt() {
		return Dt;
	}

	public void setDt(String dt) {
		this.Dt = dt;
	}

	public int getSta() {
		return Sta;
	}

	public void setSta(int sta) {
		this.Sta = sta;
	}

	public String getStan() {
		return Stan;
	}

	public void setStan(String stan) {
		this.Stan = stan;
	}




}
