/*
 * Serializable bean with a String Na, a boolean On, an int Type, Strings Ap and Ac, and four
 * lists: Integer values, SyAttendanceAddressVm, SyAttendanceTimeVm and SyAttendanceVm entries.
 * Every field has a plain accessor pair, lists are stored by reference, and nothing is checked or
 * derived.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyNewAttendenceConfigVm implements Serializable{
	private static final long serialVersionUID = 3335567686574272115L;
	
	private String Na;
	private boolean On;
	/**
	 * Boxed Integer elements may be null, and unboxing a null element into an int throws
	 * NullPointerException.
	 */
	private java.util.List<Integer> Ad;
	private java.util.List<SyAttendanceAddressVm> Aa;
	private java.util.List<SyAttendanceTimeVm> At;
	private int Type;
	private String Ap;
	private String Ac;
	private java.util.List<SyAttendanceVm> Rl;

	public java.util.List<SyAttendanceVm> getRl() {
		return Rl;
	}
	public void setRl(java.util.List<SyAttendanceVm> rl) {
		this.Rl = rl;
	}
	public String getNa() {
		return Na;
	}
	public void setNa(String na) {
		this.Na = na;
	}
	/**
	 * Because the getter is named isOn, JavaBeans introspection exposes this flag as property on.
	 */
	public boolean isOn() {
		return On;
	}
	public void setOn(boolean on) {
		this.On = on;
	}
	public java.util.List<Integer> getAd() {
		return Ad;
	}
	public void setAd(java.util.List<Integer> ad) {
		this.Ad = ad;
	}
	public java.util.List<SyAttendanceAddressVm> getAa() {
		return Aa;
	}
	public void setAa(java.util.List<SyAttendanceAddressVm> aa) {
		this.Aa = aa;
	}
	public java.util.List<SyAttendanceTimeVm> getAt() {
		return At;
	}
	public void setAt(java.util.List<SyAttendanceTimeVm> at) {
		this.At = at;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		this.Type = type;
	}
	public String getAp() {
		return Ap;
	}
	public void setAp(String ap) {
		this.Ap = ap;
	}
	public String getAc() {
		return Ac;
	}
	public void setAc(String ac) {
		this.Ac = ac;
	}
}
