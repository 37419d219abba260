/*
 * Serializable page wrapper pairing three int values with a list of SyPerformanceListVm rows; it
 * can be built empty and filled by setters, or filled in one step by the four-argument
 * constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyPerformanceList implements Serializable {
	private int Cp;
	private int Ic;
	private int Pc;
	private List<SyPerformanceListVm> List;

	public SyPerformanceList() {
	}

	public SyPerformanceList(int cp, int ic, int pc,
			List<SyPerformanceListVm> list) {
		super();
		Cp = cp;
		Ic = ic;
		Pc = pc;
		// The list reference is stored as given and not copied, so later changes the caller makes
		// to that list show through getList.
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

	public List<SyPerformanceListVm> getList() {
		return List;
	}

	public void setList(List<SyPerformanceListVm> list) {
		List = list;
	}

}
