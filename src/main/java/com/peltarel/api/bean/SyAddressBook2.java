/*
 * Wraps a list of SyAddressBook entries with three int counters, Cp, Ic and Pc; it has the same
 * four members as SyAddressBookPager.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新的通讯录
 *
 */
public class SyAddressBook2 implements Serializable
{
	private static final long serialVersionUID = -3696899202637014172L;
	public int getCp() {
		return Cp;
	}
	public void setCp(int cp) {
		this.Cp = cp;
	}
	private int Cp;
	
	public int getIc() {
		return Ic;
	}
	public void setIc(int ic) {
		this.Ic = ic;
	}
	private int Ic;
	
	public int getPc() {
		return Pc;
	}
	public void setPc(int pc) {
		this.Pc = pc;
	}
	private int Pc;
	
	public List<SyAddressBook> getList() {
		return List;
	}
	public void setList(List<SyAddressBook> list) {
		this.List = list;
	}
	/**
	 * In expressions inside this class the name List refers to this field, while in type positions
	 * it still means java.util.List.
	 */
	private List<SyAddressBook> List;
}
