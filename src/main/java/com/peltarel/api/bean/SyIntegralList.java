/*
 * Paged wrapper of SyIntegralVm items with the same Cp, Ic and Pc int fields as SyJiaoYiList, but
 * filled only through setters because it declares just a no-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分细节列表
 */
public class SyIntegralList implements Serializable {
	private static final long serialVersionUID = -8249247258720237841L;

	private int Cp;
	private int Ic;
	private int Pc;
	private java.util.List<SyIntegralVm> List;

	public SyIntegralList() {

	}

	public List<SyIntegralVm> getList() {
		return List;
	}

	public void setList(List<SyIntegralVm> list) {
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

}
