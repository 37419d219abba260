/*
 * Serializable wrapper of three int counters, Cp, Ic and Pc, plus a List of SyGongGao items; the
 * ints read 0 and the list null until set, with no check tying the counts to the list size.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyGongGaoList implements Serializable{
	private static final long serialVersionUID = -5458927310071298235L;
    private int Cp;
    private int Ic;
    private int Pc;
    private List<SyGongGao> List;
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
	public List<SyGongGao> getList() {
		return List;
	}
	public void setList(List<SyGongGao> list) {
		List = list;
	}

}
