/*
 * Wraps a list of SyCustomerFollow records with three int fields, Cp, Ic and Pc, which start at 0
 * and are never checked against the list's size.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyCustomerFollowList implements Serializable {
	private static final long serialVersionUID = 3025209782027485242L;
	private int Cp;
	private int Ic;
	private int Pc;
	
	private List<SyCustomerFollow> List;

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
	public List<SyCustomerFollow> getList() {
		return List;
	}

	public void setList(List<SyCustomerFollow> list) {
		List = list;
	}
	
}
