/*
 * Pairs a Pid string with an int Ty, set either through the two-argument constructor or through
 * the setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SySetImageTypeVm implements Serializable {
	private static final long serialVersionUID = 4366489919881056560L;
	private String Pid;
	private int Ty;
	
	/**
	 * The no-argument constructor leaves Pid null and Ty at 0.
	 */
	public SySetImageTypeVm(){}
	public SySetImageTypeVm(String pid,int ty){
		this.Pid=pid;
		this.Ty=ty;
	}
	
	public String getPid() {
		return Pid;
	}
	public void setPid(String pid) {
		Pid = pid;
	}
	public int getTy() {
		return Ty;
	}
	public void setTy(int ty) {
		Ty = ty;
	}
}
