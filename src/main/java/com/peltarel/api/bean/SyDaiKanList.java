/*
 * Wraps a list of SyTakeLookAppVm entries with int fields Cp, Ic and Pc, which default to 0 and
 * are not checked against the list.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDaiKanList implements Serializable {
	private static final long serialVersionUID = 8236454015574791030L;
	
	private int Cp;
	private int Ic;
	private int Pc;
	private List<SyTakeLookAppVm> List;
	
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
	public List<SyTakeLookAppVm> getList() {
		return List;
	}
	public void setList(List<SyTakeLookAppVm> list) {
		List = list;
	}
	
}
