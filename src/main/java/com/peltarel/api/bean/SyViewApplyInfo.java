/*
 * Serializable holder that pairs a process string with a list of SyFormView items, filled either
 * by the two-argument constructor or through setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyViewApplyInfo implements Serializable{
	private String Process;
	/**
	 * Leaves both fields null until the setters are called.
	 */
	public SyViewApplyInfo() {
		
	}
	public SyViewApplyInfo(String process, List<SyFormView> list) {
		super();
		Process = process;
		List = list;
	}
	private List<SyFormView> List;
	public String getProcess() {
		return Process;
	}
	public void setProcess(String process) {
		Process = process;
	}
	public List<SyFormView> getList() {
		return List;
	}
	public void setList(List<SyFormView> list) {
		List = list;
	}
	
}
