/*
 * Serializable page of SyExamList rows plus three int counters. It is built either empty or
 * through a constructor that fills all four fields at once.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyMyExamList implements Serializable {

	public SyMyExamList() {
	}
	
	/**
	 * Maps currentPage to Cp, itemCount to Ic and pageCount to Pc. It stores the list reference as
	 * given and does not check the counts against the list's size.
	 */
	public SyMyExamList(int currentPage,int itemCount, int pageCount,
			List<SyExamList> list) {
		this.Cp = currentPage;
		this.Ic = itemCount;
		this.Pc = pageCount;
		List = list;
	}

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

	public List<SyExamList> getList() {
		return List;
	}

	public void setList(List<SyExamList> list) {
		List = list;
	}

	private List<SyExamList> List;
}
