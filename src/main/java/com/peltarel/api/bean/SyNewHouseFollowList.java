/*
 * Serializable wrapper of Cp, Ic and Pc ints and a list of SyNewHouseFollowVm records. This is the
 * paging layout that SyMyExamList's constructor spells out as current page, item count and page
 * count.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyNewHouseFollowList implements Serializable{
	private static final long serialVersionUID = -8302720332263447193L;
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
	public List<SyNewHouseFollowVm> getList() {
		return List;
	}
	public void setList(List<SyNewHouseFollowVm> list) {
		List = list;
	}
	/**
	 * Declared last, but read and written only through getList and setList, which store the
	 * reference as given.
	 */
	private List<SyNewHouseFollowVm> List;
}
