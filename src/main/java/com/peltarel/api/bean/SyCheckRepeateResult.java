/*
 * Returns the outcome of a repeat check as four plain fields, an int K and three strings, with
 * only getters and setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyCheckRepeateResult implements Serializable{
	
	private static final long serialVersionUID = 1821997234154615136L;
	
	private int K;
	private String Kd;
	private String C;
	/**
	 * Ct is a String here, unlike the Date-typed Ct in SyBrokerInfoVm.
	 */
	private String Ct;
	
	public int getK() {
		return K;
	}
	public void setK(int k) {
		K = k;
	}
	public String getKd() {
		return Kd;
	}
	public void setKd(String kd) {
		Kd = kd;
	}
	public String getC() {
		return C;
	}
	public void setC(String c) {
		C = c;
	}
	public String getCt() {
		return Ct;
	}
	public void setCt(String ct) {
		Ct = ct;
	}
}
