/*
 * Paged wrapper of SyHelpCategoryVm items with three int counters; unlike SyJiaoYiList it has no
 * all-fields constructor, so it is filled through setters after construction.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyHelpList implements Serializable {
	private static final long serialVersionUID = 1662342603816993475L;
	private int Cp;
	private int Ic;
	private int Pc;
	/**
	 * The type is spelled fully qualified because, in expressions here, the simple name List means
	 * this field.
	 */
	private java.util.List<SyHelpCategoryVm> List;

	public SyHelpList() {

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

	public List<SyHelpCategoryVm> getList() {
		return List;
	}

	public void setList(List<SyHelpCategoryVm> list) {
		List = list;
	}
}
