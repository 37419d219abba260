/*
 * Holds one plan record: the strings Id, SId, Stn, Ftm, Ptm, Rid and Psn and an int Sno. Each is
 * read and written directly, with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAfterSalePlanVm implements Serializable{
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		this.Id = id;
	}
	private String Id;
	
	
	
	/**
	 * Introspection keeps the property name SId because its first two letters are upper case, so
	 * it stays distinct from Id.
	 */
	public String getSId() {
		return SId;
	}
	public void setSId(String sId) {
		this.SId = sId;
	}
	private String SId;
	
	/**
	 * 方案名称 
	 * @return
	 */
	public String getStn() {
		return Stn;
	}
	public void setStn(String stn) {
		this.Stn = stn;
	}
	private String Stn;
	
	/**
	 * 第几峰    第Sno峰
	 * @return
	 */
	public int getSno() {
		return Sno;
	}
	public void setSno(int sno) {
		this.Sno = sno;
	}
	/**
	 * Sno is an int that reads 0 until set.
	 */
	private int Sno;
	
	
	
	public String getFtm() {
		return Ftm;
	}
	public void setFtm(String ftm) {
		this.Ftm = ftm;
	}
	private String Ftm;
	
	
	public String getPtm() {
		return Ptm;
	}
	public void setPtm(String ptm) {
		this.Ptm = ptm;
	}
	private String Ptm;
	
	
	
	public String getRid() {
		return Rid;
	}
	public void setRid(String rid) {
		this.Rid = rid;
	}
	private String Rid;
	
	public String getPsn() {
		return Psn;
	}
	public void setPsn(String psn) {
		this.Psn = psn;
	}
	private String Psn;
}
