/*
 * Serializable row of nine values, six strings and three primitive doubles, each read and written
 * only through its matching getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyPerformanceListVm implements Serializable {
	private String RId;
	private String PName;
	private String ApYm;
	private String ApTime;
	private String ApName;
	/**
	 * Sg, Cg and Fg are primitive doubles, so an unset value reads as 0.0 rather than null and
	 * cannot be told apart from a real zero; the strings read as null until set.
	 */
	private double Sg;
	private double Cg;
	private double Fg;
	private String ApStatus;

	public String getRId() {
		return RId;
	}

	public void setRId(String rId) {
		RId = rId;
	}

	public String getPName() {
		return PName;
	}

	public void setPName(String pName) {
		PName = pName;
	}

	public String getApYm() {
		return ApYm;
	}

	public void setApYm(String apYm) {
		ApYm = apYm;
	}

	public String getApTime() {
		return ApTime;
	}

	public void setApTime(String apTime) {
		ApTime = apTime;
	}

	public String getApName() {
		return ApName;
	}

	public void setApName(String apName) {
		ApName = apName;
	}

	public double getSg() {
		return Sg;
	}

	public void setSg(double sg) {
		Sg = sg;
	}

	public double getCg() {
		return Cg;
	}

	public void setCg(double cg) {
		Cg = cg;
	}

	public double getFg() {
		return Fg;
	}

	public void setFg(double fg) {
		Fg = fg;
	}

	public String getApStatus() {
		return ApStatus;
	}

	public void setApStatus(String apStatus) {
		ApStatus = apStatus;
	}

}
