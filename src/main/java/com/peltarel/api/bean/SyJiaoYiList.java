/*
 * Paged wrapper of SyJiaoYiVm items. The four-argument constructor maps currentPage, itemCount and
 * pageCount onto Cp, Ic and Pc in that order and keeps the passed list reference.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyJiaoYiList implements Serializable {
	private static final long serialVersionUID = -7185391567550943484L;

	private int Cp;
	private int Ic;
	private int Pc;
	private java.util.List<SyJiaoYiVm> List;

	public SyJiaoYiList() {

	}

	public SyJiaoYiList(int currentPage, int itemCount, int pageCount,
			java.util.List<SyJiaoYiVm> list) {

		Cp = currentPage;
		Ic = itemCount;
		Pc = pageCount;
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
	 * The accessor names getList and setList expose the bean property list, whereas
	 * SyHappyNewspaperListView exposes its matching field as IList.
	 */
	public List<SyJiaoYiVm> getList() {
		return List;
	}

	public void setList(List<SyJiaoYiVm> list) {
		List = list;
	}

}
