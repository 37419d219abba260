/*
 * Serializable page wrapper with three int values and a list of QGListContentVm rows, shaped like
 * SyPerformanceList but without its all-fields constructor, so it is filled only through setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyQiuGouList implements Serializable {
	private static final long serialVersionUID = 8236454015574791030L;

	private int Cp;
	private int Ic;
	private int Pc;
	private List<QGListContentVm> List;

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

	public List<QGListContentVm> getList() {
		return List;
	}

	public void setList(List<QGListContentVm> list) {
		List = list;
	}

}
