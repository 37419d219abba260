/*
 * Holds one page of GB_ShenQin_Vm records with three int counters; the setters store values
 * unchecked, so nothing ties the counters to the size of List.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专项申请历史列表
 */

public class GB_ShenQin_ListVm implements Serializable {
	/**Pc	页数
	 * Ic	总条数
	 * Cp	页码
	 */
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


	private List<GB_ShenQin_Vm> List;
	public List<GB_ShenQin_Vm> getList() {
		return List;
	}

	public void setList(List<GB_ShenQin_Vm> list) {
		List = list;
	}
}
