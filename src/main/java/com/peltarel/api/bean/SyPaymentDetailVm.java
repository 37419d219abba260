/*
 * Serializable holder for one record of ten values, each kept in a private field and exposed
 * through a plain getter and setter that store and return the value unchanged, with no validation,
 * conversion or derived state.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyPaymentDetailVm implements Serializable {
	private String Id;
	private int Pt;
	private int Szt;
	/**
	 * Pay and Amt are boxed Double, so unlike the int fields they start as null, and a caller that
	 * unboxes them must handle that case.
	 */
	private Double Pay;
	private Double Amt;
	private String Uid;
	private String Dt;
	private String Re;
	private String Rt;
	private int Btp;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getPt() {
		return Pt;
	}

	public void setPt(int pt) {
		Pt = pt;
	}

	public int getSzt() {
		return Szt;
	}

	public void setSzt(int szt) {
		Szt = szt;
	}

	public Double getPay() {
		return Pay;
	}

	public void setPay(Double pay) {
		Pay = pay;
	}

	public Double getAmt() {
		return Amt;
	}

	public void setAmt(Double amt) {
		Amt = amt;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public String getDt() {
		return Dt;
	}

	public void setDt(String dt) {
		Dt = dt;
	}

	public String getRe() {
		return Re;
	}

	public void setRe(String re) {
		Re = re;
	}

	public String getRt() {
		return Rt;
	}

	public void setRt(String rt) {
		Rt = rt;
	}

	public int getBtp() {
		return Btp;
	}

	public void setBtp(int btp) {
		Btp = btp;
	}

}
