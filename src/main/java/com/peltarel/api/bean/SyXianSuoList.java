/*
 * Serializable page holder of three ints, Cp, Ic and Pc, and a SyXianSuoVm list, with plain
 * getters and setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情中线索列表
 * */
public class SyXianSuoList implements Serializable {

	private static final long serialVersionUID = 8236454015574791030L;
	private int Cp;
	private int Ic;
	private int Pc;
	/**
	 * Named like the java.util.List type; a bare List in an expression here means this field,
	 * which starts null.
	 */
	private List<SyXianSuoVm> List;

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

	public List<SyXianSuoVm> getList() {
		return List;
	}

	public void setList(List<SyXianSuoVm> list) {
		List = list;
	}
}
