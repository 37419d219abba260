/*
 * Pairs one page of SyAddressBook entries with the page number, total item count and page size. It
 * stores each value as given and derives nothing from them.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录分页
 *
 */
public class SyAddressBookPager implements Serializable
{
	private static final long serialVersionUID = -3703544369219699318L;
	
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

	public List<SyAddressBook> getList() {
		return List;
	}

	public void setList(List<SyAddressBook> list) {
		this.List = list;
	}


	/**
	 * 当前第几页
	 */
	private int Cp;

	/**
	 * 总共多少条
	 */
	private int Ic;

	/**
	 * 每页多少条
	 */
	private int Pc;
	
	/**
	 * Stored and returned by reference, so changes made through getList alter this object.
	 */
	private List<SyAddressBook> List;
}
