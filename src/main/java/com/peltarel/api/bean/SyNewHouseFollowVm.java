/*
 * Serializable record with Strings Id, Hid, Ti, Abs and Con, a Date Ct, a list of DuiHuaInfo and a
 * SyShareVm, each behind a plain accessor pair. Fields are declared in scattered order, which does
 * not change their behavior.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyNewHouseFollowVm implements Serializable{
	private static final long serialVersionUID = -5219005035543409044L;
	private String Id;
	private String Hid;
	/**
	 * Ti is a String here, while SyLogInfoVm and SyMyLogInfoVm hold Ti as a Date.
	 */
	private String Ti;
	private String Abs;
	
	public String getAbs() {
		return Abs;
	}
	public void setAbs(String abs) {
		this.Abs = abs;
	}
	public String getCon() {
		return Con;
	}
	public void setCon(String con) {
		this.Con = con;
	}
	public Date getCt() {
		return Ct;
	}
	public void setCt(Date ct) {
		this.Ct = ct;
	}
	private String Con;
	private Date Ct;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getHid() {
		return Hid;
	}
	public void setHid(String hid) {
		this.Hid = hid;
	}
	public String getTi() {
		return Ti;
	}
	public void setTi(String ti) {
		this.Ti = ti;
	}
	/**
	 * The name after get starts with two capitals, so JavaBeans introspection keeps the property
	 * name as MCs rather than lowercasing it.
	 */
	public List<DuiHuaInfo> getMCs() {
		return MCs;
	}
	public void setMCs(List<DuiHuaInfo> mcs) {
		this.MCs = mcs;
	}
	private List<DuiHuaInfo> MCs;
	private SyShareVm Fx;
	public SyShareVm getFx() {
		return Fx;
	}
	public void setFx(SyShareVm fx) {
		this.Fx = fx;
	}
}
