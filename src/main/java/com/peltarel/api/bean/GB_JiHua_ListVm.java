/*
 * Holds one page of SyJiHuaListItem entries with three int counters and a fixed serialVersionUID.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class GB_JiHua_ListVm implements Serializable{
	private static final long serialVersionUID = -7185391567550943484L;
	/**
	 * Leaves the counters at 0 and the list null for a caller to fill through the setters.
	 */
	public GB_JiHua_ListVm(){
	}

	/**
	 * Maps currentPage to Cp, itemCount to Ic and pageCount to Pc, and keeps the given list
	 * itself.
	 */
	public GB_JiHua_ListVm(int currentPage, int itemCount, int pageCount, List<SyJiHuaListItem> list) {
		this.Cp = currentPage;
		this.Ic = itemCount;
		this.Pc = pageCount;
		this.List = list;
	}

	/**Pc	页数
	 * Ic	总条数
	 * Cp	页码
	 */
private int Cp;
	private int Ic;
	private int Pc;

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




private List<SyJiHuaListItem> List;

	public List<SyJiHuaListItem> getList() {
		return List;
	}

	public void setList(List<SyJiHuaListItem> list) {
		List = list;
	}


}
