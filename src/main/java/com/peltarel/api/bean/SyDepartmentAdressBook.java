/*
 * A page of address book data: a department list, a list of SyAddressBook entries, and the paging
 * values Cp, Ic and Pc, each with a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDepartmentAdressBook implements Serializable{
	private static final long serialVersionUID = -7181291567550993484L;


	/**
	 * Dep and List are filled separately; nothing here ties an entry in List to a department in
	 * Dep.
	 */
	private List<SyDepartmentVm> Dep;

	public List<SyDepartmentVm> getDep() {
		return Dep;
	}

	public void setDep(List<SyDepartmentVm> dep) {
		Dep = dep;
	}

	public List<SyAddressBook> getList() {
		return List;
	}

	public void setList(List<SyAddressBook> list) {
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

	/**
	 * Declared after its accessors, which Java allows; like Dep, it is null until set.
	 */
	private List<SyAddressBook> List;

	private int Cp;

	private int Ic;

	private int Pc;

}
