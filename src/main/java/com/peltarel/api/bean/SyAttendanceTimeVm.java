/*
 * Serializable holder for four String fields Tw, Twe, Ow and Owl, kept as text and not parsed
 * here.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAttendanceTimeVm implements Serializable {

	private static final long serialVersionUID = 2225567686574272115L;

	/**
	 * Unlike the Date fields of the same names in SyAttendanceVm, these four are plain strings.
	 */
	private String Tw;

	private String Twe;

	private String Ow;

	private String Owl;


	public String getTw() {
		return Tw;
	}

	public void setTw(String tw) {
		Tw = tw;
	}

	public String getTwe() {
		return Twe;
	}

	public void setTwe(String twe) {
		Twe = twe;
	}

	public String getOw() {
		return Ow;
	}

	public void setOw(String ow) {
		Ow = ow;
	}

	public String getOwl() {
		return Owl;
	}

	public void setOwl(String owl) {
		Owl = owl;
	}
}
