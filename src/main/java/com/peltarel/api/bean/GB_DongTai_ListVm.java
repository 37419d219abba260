/*
 * Holds one page of SyDemandLogVm entries with three int counters; the setters store values
 * unchecked, so List stays null and the counters 0 until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态日志列表
 */

public class GB_DongTai_ListVm implements Serializable {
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


	private List<SyDemandLogVm> List;
	public List<SyDemandLogVm> getList() {
		return List;
	}

	public void setList(List<SyDemandLogVm> list) {
		List = list;
	}
}
