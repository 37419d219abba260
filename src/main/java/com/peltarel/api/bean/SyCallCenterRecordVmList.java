/*
 * Wraps one batch of SyCallCenterRecordVm entries with three int values, Cp, Ic and Pc. These can
 * be set together through the four-argument constructor or one at a time through the setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyCallCenterRecordVmList implements Serializable {
	private static final long serialVersionUID = 8236454015574791110L;
	private int Cp;
    private int Ic;
    private int Pc;
    private List<SyCallCenterRecordVm> List;
   
    public SyCallCenterRecordVmList() {
    }
    
    
	/**
	 * Stores the given list reference itself, so later changes the caller makes to it appear
	 * through getList; a null list is kept as null.
	 */
	public SyCallCenterRecordVmList(int cp, int ic,
			int pc, List<SyCallCenterRecordVm> list) {
		super();
		Cp = cp;
		Ic = ic;
		Pc = pc;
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
	public List<SyCallCenterRecordVm> getList() {
		return List;
	}
	public void setList(List<SyCallCenterRecordVm> list) {
		List = list;
	}
	
}
