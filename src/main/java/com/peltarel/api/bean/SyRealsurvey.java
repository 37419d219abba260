/*
 * Serializable record of one int and five strings, each behind a plain getter and setter; the two
 * times are held as text in whatever format the caller supplies, and nothing here parses or checks
 * it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyRealsurvey implements Serializable {
	/**
	 * Irl is a primitive int and reads as 0 until set.
	 */
	private int Irl;
	private String Rlt; //登记时间
	private String Rlpt; //实勘时间
	private String Bh; //房源编号
	private String Cpr; //委托人姓名
	private String Cpt; //委托人电话

	public int getIrl() {
		return Irl;
	}

	public void setIrl(int irl) {
		Irl = irl;
	}

	public String getRlt() {
		return Rlt;
	}

	public void setRlt(String rlt) {
		Rlt = rlt;
	}

	public String getRlpt() {
		return Rlpt;
	}

	public void setRlpt(String rlpt) {
		Rlpt = rlpt;
	}

	public String getBh() {
		return Bh;
	}

	public void setBh(String bh) {
		Bh = bh;
	}

	public String getCpr() {
		return Cpr;
	}

	public void setCpr(String cpr) {
		Cpr = cpr;
	}

	public String getCpt() {
		return Cpt;
	}

	public void setCpt(String cpt) {
		Cpt = cpt;
	}

}
