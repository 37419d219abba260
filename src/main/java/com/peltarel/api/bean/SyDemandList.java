/*
 * One page of the demand list: current page, total pages, an Ic value and the SyDemandVm entries
 * for that page.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandList implements Serializable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 8236454015574791030L;

	/**
	 * 当前页页数
	 */
	private int Cp;

	/**
	 * 互信汇信息
	 */
	private int Ic;

	/**
	 * 总页数
	 */
	private int Pc;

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
	 * A field named List does not clash with the type List, because Java reads a name in type
	 * position as a type; declaring the field after these accessors is also allowed.
	 */
	public List<SyDemandVm> getList() {
		return List;
	}

	public void setList(List<SyDemandVm> list) {
		List = list;
	}

	/**
	 * 需求列表
	 */
	private List<SyDemandVm> List;
}
