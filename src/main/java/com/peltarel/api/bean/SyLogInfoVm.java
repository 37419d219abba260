/*
 * Serializable bean carrying one log entry: String fields Oid, On, Oi, Key, Tt and Ma, a Date Ti
 * and an untyped Info payload. Each is read and written through a plain getter and setter pair,
 * with no checks or derived values.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyLogInfoVm implements Serializable {
	private static final long serialVersionUID = -5464111359971474789L;
	private String Oid;
	private String On;
	private String Oi;
	private String Key;
	private String Tt;
	private Date Ti;
	private String Ma;
	/**
	 * Declared as Object, so any value, including null or a nested bean, can be stored here.
	 * Callers that read it must cast to whatever type the producer placed there.
	 */
	private Object Info;
	public String getOid() {
		return Oid;
	}
	public void setOid(String oid) {
		this.Oid = oid;
	}
	public String getOn() {
		return On;
	}
	public void setOn(String on) {
		this.On = on;
	}
	public String getOi() {
		return Oi;
	}
	public void setOi(String oi) {
		this.Oi = oi;
	}
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public String getTt() {
		return Tt;
	}
	public void setTt(String tt) {
		this.Tt = tt;
	}
	public Date getTi() {
		return Ti;
	}
	public void setTi(Date ti) {
		this.Ti = ti;
	}
	public String getMa() {
		return Ma;
	}
	public void setMa(String ma) {
		this.Ma = ma;
	}
	public Object getInfo() {
		return Info;
	}
	public void setInfo(Object info) {
		Info = info;
	}
}
