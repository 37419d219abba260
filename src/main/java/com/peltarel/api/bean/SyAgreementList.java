/*
 * Pages SyAgreementVm entries with the same Cp, Ic and Pc counters as the address-book pager,
 * storing each value as given.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyAgreementList implements Serializable {
	
	private static final long serialVersionUID = 8491692130849434134L;


	public int getCp() {
		return Cp;
	}

	public void setCp(int cp) {
		this.Cp = cp;
	}

	public int getIc() {
		return Ic;
	}

	public void setIc(int ic) {
		this.Ic = ic;
	}

	public int getPc() {
		return Pc;
	}

	public void setPc(int pc) {
		this.Pc = pc;
	}

	/**
	 * getList returns the stored list itself, so changes made through it alter this object's
	 * contents.
	 */
	public List<SyAgreementVm> getList() {
		return List;
	}

	public void setList(List<SyAgreementVm> list) {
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
	 * 代理协议
	 */
	private List<SyAgreementVm> List;

	
	

}
