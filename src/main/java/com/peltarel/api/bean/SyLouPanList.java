/*
 * Serializable wrapper of three int fields, Cp, Ic and Pc, plus a list of SyListContentVm rows.
 * This is the same shape as SyMyExamList, whose constructor maps these fields to current page,
 * item count and page count.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyLouPanList implements Serializable {
	private static final long serialVersionUID = 8236454015574791030L;
	
	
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

	public java.util.List<SyListContentVm> getList() {
		return List;
	}

	public void setList(java.util.List<SyListContentVm> list) {
		List = list;
	}

	/**
	 * Null until setList is called. The setter stores the given list reference itself, so later
	 * changes to that list show through getList.
	 */
	private java.util.List<SyListContentVm> List;
}
