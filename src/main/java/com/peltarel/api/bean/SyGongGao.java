/*
 * Serializable bean of six String fields and two Date fields, each with a plain getter and setter,
 * and a fixed serialVersionUID so serialized copies stay compatible.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyGongGao implements Serializable{
	private static final long serialVersionUID = 6822259432894082424L;
	private String Id;
	private String Ti;
	private String Abs;
	private String Con;
	private String Cna;
	private String Una;
	private Date Cti;
	private Date Uti;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getTi() {
		return Ti;
	}
	public void setTi(String ti) {
		Ti = ti;
	}
	public String getAbs() {
		return Abs;
	}
	public void setAbs(String abs) {
		Abs = abs;
	}
	public String getCon() {
		return Con;
	}
	public void setCon(String con) {
		Con = con;
	}
	public String getCna() {
		return Cna;
	}
	public void setCna(String cna) {
		Cna = cna;
	}
	public String getUna() {
		return Una;
	}
	public void setUna(String una) {
		Una = una;
	}
	public Date getCti() {
		return Cti;
	}
	/**
	 * Keeps the Date object itself; since Date is mutable, changing it later through another
	 * reference also changes the value seen here.
	 */
	public void setCti(Date cti) {
		Cti = cti;
	}
	public Date getUti() {
		return Uti;
	}
	public void setUti(Date uti) {
		Uti = uti;
	}

}
