/*
 * Serializable bean with Strings Tt and Ma, a Date Ti, an int Type and two String lists, Info and
 * Lpic, each behind a plain accessor pair.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyMyLogInfoVm implements Serializable {
	private static final long serialVersionUID = 1300213131973362260L;
	private String Tt;
	private Date Ti;
	private int Type;
	/**
	 * Unlike SyLogInfoVm, whose Info is an untyped Object, Info here is a list of Strings. Both
	 * lists stay null until set and are stored by reference.
	 */
	private java.util.List<String> Info;
	private java.util.List<String> Lpic;
	
	private String Ma;

	public String getTt() {
		return Tt;
	}

	public void setTt(String tt) {
		this.Tt = tt;
	}

	public Date getTi() {
		return Ti;
	}

	public void setTi(Date ti) {
		this.Ti = ti;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getMa() {
		return Ma;
	}

	public void setMa(String ma) {
		this.Ma = ma;
	}

	public List<String> getInfo() {
		return Info;
	}
	public void setInfo(List<String> info) {
		Info = info;
	}

	public List<String> getLpic() {
		return Lpic;
	}
	public void setLpic(List<String> lpic) {
		Lpic = lpic;
	}
	
}
