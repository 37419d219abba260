/*
 * Holds one page of GB_DongTaiLog_Vm entries with three int counters and a Total, all set and read
 * through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态日志分类
 */

public class GB_DongTaiLog_ListVm implements Serializable {
	/**Pc	页数
	 * Ic	总条数
	 * Total	合计
	 * Cp	页码
	 */
	private int Cp;
	private int Ic;
	private int Pc;
	/**
	 * Total is stored as given; nothing here sums it from the entries in List, so it and the list
	 * can disagree.
	 */
	private int Total;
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



	private List<GB_DongTaiLog_Vm> List;
	public List<GB_DongTaiLog_Vm> getList() {
		return List;
	}

	public void setList(List<GB_DongTaiLog_Vm> list) {
		List = list;
	}
	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}



}
