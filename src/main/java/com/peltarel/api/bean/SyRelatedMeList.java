/*
 * Wraps one page of SyRelatedMe records together with three int counters, Cp, Ic and Pc, which
 * start at 0 and change only through their setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyRelatedMeList implements Serializable {

	private static final long serialVersionUID = -8236626968386172818L;
	private int Cp;
	private int Ic;
	private int Pc;
	/**
	 * The setter stores the caller's list itself rather than a copy, and the field stays null
	 * until it is set.
	 */
	private List<SyRelatedMe> List;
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
	public List<SyRelatedMe> getList() {
		return List;
	}
	public void setList(List<SyRelatedMe> list) {
		List = list;
	}
}
