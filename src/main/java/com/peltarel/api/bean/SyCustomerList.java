/*
 * Carries a list of SyListContentVm items with three int fields, Cp, Ic and Pc, and can be built
 * either empty or in one step.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyCustomerList implements Serializable {
	private static final long serialVersionUID = -7185391567550943484L;
	private int Cp;
	private int Ic;
	private int Pc;
	private List<SyListContentVm> List;
	
	/**
	 * Leaves the three ints at 0 and the list null.
	 */
	public SyCustomerList(){}
	
	/**
	 * Takes cp, ic, pc and list in that order. The first three are all int, so a misordered call
	 * compiles and stores values in the wrong fields. The list is kept by reference.
	 */
	public SyCustomerList(int cp, int ic, int pc, List<SyListContentVm> list) {
		super();
		Cp = cp;
		Ic = ic;
		Pc = pc;
		List = list;
	}
	
	
	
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
	public List<SyListContentVm> getList() {
		return List;
	}
	public void setList(List<SyListContentVm> list) {
		List = list;
	}
	
	
}
