/*
 * Holds five fields, each passed through a plain getter and setter with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GB_XiKeVm implements Serializable{
	private String Id;
	/**
	 * Ide is a long, so it takes values beyond the int range that the int field Tt can hold.
	 */
	private long Ide;
	private String Sd;
	private int Tt;
	private String Cun;
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public long getIde() {
		return Ide;
	}

	public void setIde(long ide) {
		this.Ide = ide;
	}

	public String getSd() {
		return Sd;
	}

	public void setSd(String sd) {
		this.Sd = sd;
	}

	public int getTt() {
		return Tt;
	}

	public void setTt(int tt) {
		this.Tt = tt;
	}

	public String getCun() {
		return Cun;
	}

	public void setCun(String cun) {
		this.Cun = cun;
	}

}
