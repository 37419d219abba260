/*
 * Holds one page of KRDetailInfo rows with the current page, total row count and page count, each
 * set independently.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class KRDetailList implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible field
	 * changes; changing it makes older data unreadable.
	 */
	private static final long serialVersionUID = 8236454015574791030L;
	private int Cp;//当前页
	 private int Ic;//总条数
	 private int Pc;//总页数
	 private List<KRDetailInfo> List;
	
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
	public List<KRDetailInfo> getList() {
		return List;
	}
	public void setList(List<KRDetailInfo> list) {
		List = list;
	}
	 
}
