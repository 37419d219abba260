/*
 * Serializable wrapper of Cp, Ic and Pc ints and a list of SyMyReleaseVm items, the paging layout
 * shared with SyMyExamList.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyMyReleaseList implements Serializable{
	private static final long serialVersionUID = -6433121191835184240L;
	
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
	public java.util.List<SyMyReleaseVm> getList() {
		return List;
	}
	public void setList(java.util.List<SyMyReleaseVm> list) {
		List = list;
	}
	/**
	 * Holds whatever list reference setList received, including null. Each item carries its own Rt
	 * tag naming which payload it uses.
	 */
	private java.util.List<SyMyReleaseVm> List;
}
