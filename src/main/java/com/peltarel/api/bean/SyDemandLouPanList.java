/*
 * One page of SyListContentVm entries with current page, total pages and an Ic value; it has the
 * same paging fields as SyDemandList but a different element type.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandLouPanList implements Serializable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 8236454015574712330L;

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
	/**
	 * 列表content
	 */
	private List<SyListContentVm> List;

	/**
	 * Nothing ties Cp to Pc, so a page number beyond the total is stored as given.
	 */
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
