/*
 * Wraps a list of SyDailyWorkReport records with int fields Cp, Ic and Pc, which default to 0 and
 * are never checked against the list.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDailyWorkReportList implements Serializable {
	private static final long serialVersionUID = 3325209782027485242L;
	private int Cp;
	private int Ic;
	private int Pc;
	
	private List<SyDailyWorkReport> List;

	public int getCp() {
		return Cp;
	}

	public void setCp(int cp) {
		Cp = cp;
	}

	public int getIc() {
		return Ic;
	}

	public void setIc(int ic) {
		Ic = ic;
	}

	public int getPc() {
		return Pc;
	}

	public void setPc(int pc) {
		Pc = pc;
	}

	/**
	 * Returns the stored list, null until setList runs.
	 */
	public List<SyDailyWorkReport> getList() {
		return List;
	}

	public void setList(List<SyDailyWorkReport> list) {
		List = list;
	}
	
}
