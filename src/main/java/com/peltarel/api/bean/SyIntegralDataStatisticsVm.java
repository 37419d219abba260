/*
 * Pairs two strings, Ty and Val, with plain accessors; Val is text here, while SyIntegralVm stores
 * its Val as a long.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 积分数据统计 对象
 */
public class SyIntegralDataStatisticsVm implements Serializable {
	private static final long serialVersionUID = -7497386661123088628L;

	private String Ty;
	private String Val;

	public String getTy() {
		return Ty;
	}

	public void setTy(String ty) {
		Ty = ty;
	}

	public String getVal() {
		return Val;
	}

	public void setVal(String val) {
		Val = val;
	}

}
