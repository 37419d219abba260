/*
 * Element of SyIntegralList's list, made of an id string, the Date Dt, the string Ty and the long
 * Val, with no checks on any of them.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 积分对象
 */
public class SyIntegralVm implements Serializable {

	private static final long serialVersionUID = 5341953194834139530L;

	private String Id;
	private Date Dt;
	private String Ty;
	/**
	 * An unset value reads 0, and nothing here restricts its sign, so negative values are stored
	 * as given.
	 */
	private long Val;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public Date getDt() {
		return Dt;
	}

	public void setDt(Date dt) {
		Dt = dt;
	}

	public String getTy() {
		return Ty;
	}

	public void setTy(String ty) {
		Ty = ty;
	}

	public long getVal() {
		return Val;
	}

	public void setVal(long val) {
		Val = val;
	}

}
