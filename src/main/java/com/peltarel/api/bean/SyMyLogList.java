/*
 * Serializable wrapper pairing three int fields, Cp, Ic and Pc, with a list of SyMyLogInfoVm
 * entries. This is the layout SyMyExamList uses for current page, item count and page count.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyMyLogList implements Serializable {
	private static final long serialVersionUID = -6415881234307577067L;
	private int Cp;
	private int Ic;
	private int Pc;

	public int getCp() {
		return Cp;
	}

	public void setCp(int cp) {
		this.Cp = cp;
	}

	public int getIc() {
		return Ic;
	}

	public void setIc(int ic) {
		this.Ic = ic;
	}

	public int getPc() {
		return Pc;
	}

	public void setPc(int pc) {
		this.Pc = pc;
	}

	public java.util.List<SyMyLogInfoVm> getList() {
		return List;
	}

	public void setList(java.util.List<SyMyLogInfoVm> list) {
		List = list;
	}

	/**
	 * Null until set, and no check ties its size to Ic or Pc.
	 */
	private java.util.List<SyMyLogInfoVm> List;
}
