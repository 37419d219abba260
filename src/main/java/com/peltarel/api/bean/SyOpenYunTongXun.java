/*
 * Serializable bean holding one boolean, IsOpenYunTongXun. It is false after the no-argument
 * constructor, is set by the one-argument constructor or the setter, and is exposed by
 * introspection as property isOpenYunTongXun.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyOpenYunTongXun implements Serializable{
	private static final long serialVersionUID = 5535567686574272115L;
	
	/// <summary>
	///是否开通云通讯
	/// </summary>
	private boolean IsOpenYunTongXun;

	public boolean isIsOpenYunTongXun() {
		return IsOpenYunTongXun;
	}

	public void setIsOpenYunTongXun(boolean isOpenYunTongXun) {
		IsOpenYunTongXun = isOpenYunTongXun;
	}

	public SyOpenYunTongXun() {}

	public SyOpenYunTongXun(boolean isOpenYunTongXun) {
		super();
		IsOpenYunTongXun = isOpenYunTongXun;
	}
	      	
}
