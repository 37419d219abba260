/*
 * Carries one page of SyHappyNewspaperViewModel items plus three int counters, filled either by
 * the four-argument constructor or by setters after the empty one; the list is stored and returned
 * by reference, never copied.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class SyHappyNewspaperListView implements Serializable {
	private int Cp;
	private int Ic;
	private int Pc;
	/**
	 * In expressions inside this class the simple name List resolves to this field rather than the
	 * type, so static java.util.List calls here need the qualified name.
	 */
	private List<SyHappyNewspaperViewModel> List;

	public SyHappyNewspaperListView() {

	}

	public SyHappyNewspaperListView(int currentPage, int itemCount,
			int pageCount, java.util.List<SyHappyNewspaperViewModel> list) {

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

	public List<SyHappyNewspaperViewModel> getIList() {
		return List;
	}

	public void setIList(List<SyHappyNewspaperViewModel> list) {
		List = list;
	}

}
