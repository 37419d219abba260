/*
 * Serializable wrapper of three int counters, Cp, Ic and Pc, plus a List of SyGuangBo items; the
 * ints read 0 and the list null until set, with no check tying the counts to the list size.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyGuangBoList implements Serializable{
	
	private static final long serialVersionUID = 3025209782027485242L;
	
	private int Cp;
    private int Ic;
    private int Pc;
    private List<SyGuangBo> List;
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
	public List<SyGuangBo> getList() {
		return List;
	}
	public void setList(List<SyGuangBo> list) {
		List = list;
	}

}
