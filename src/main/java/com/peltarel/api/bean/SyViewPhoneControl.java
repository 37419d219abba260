/*
 * Serializable holder for Co, Wv and Fvt with plain accessors; the two int fields default to zero
 * and Wv to null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/** 电话管控使用 */

public class SyViewPhoneControl implements Serializable {
	private static final long serialVersionUID = -1000056955579156210L;
	private int Co;
	private String Wv;
	private int Fvt;

	public int getCo() {
		return Co;
	}

	public void setCo(int co) {
		Co = co;
	}

	public String getWv() {
		return Wv;
	}

	public void setWv(String wv) {
		Wv = wv;
	}

	public int getFvt() {
		return Fvt;
	}

	public void setFvt(int fvt) {
		Fvt = fvt;
	}
}
