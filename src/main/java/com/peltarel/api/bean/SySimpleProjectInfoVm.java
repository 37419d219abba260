/*
 * Carries a Pid, a Pna and an Rlist of Integer values, set through the constructor or the setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SySimpleProjectInfoVm implements Serializable{

	public  SySimpleProjectInfoVm(){}
	/**
	 * Stores rlist as given without copying it, so the caller and this object share one list; a
	 * null argument leaves Rlist null.
	 */
	public  SySimpleProjectInfoVm(String pid,String pna,List<Integer> rlist){
		this.Pid=pid;
		this.Pna=pna;
		this.Rlist=rlist;
	}
	
	private String Pid;
	private String Pna;
	private List<Integer> Rlist;
	public String getPid() {
		return Pid;
	}
	public void setPid(String pid) {
		Pid = pid;
	}
	public String getPna() {
		return Pna;
	}
	public void setPna(String pna) {
		Pna = pna;
	}
	public List<Integer> getRlist() {
		return Rlist;
	}
	public void setRlist(List<Integer> rlist) {
		Rlist = rlist;
	}
}
