/*
 * Serializable value object of four app version attributes: Vna, Con and Url as strings and Ver as
 * an int.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAppVersionVm implements Serializable {
	private static final long serialVersionUID = 3035567686574272415L;

	private String Vna;

	/**
	 * Ver is a primitive int, so an unset Ver reads as 0 and comparisons need no null check.
	 */
	private int Ver;

	private String Con;

	private String Url;

	public String getVna() {
		return Vna;
	}

	public void setVna(String vna) {
		Vna = vna;
	}

	public int getVer() {
		return Ver;
	}

	public void setVer(int ver) {
		Ver = ver;
	}

	public String getCon() {
		return Con;
	}

	public void setCon(String con) {
		Con = con;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
