/*
 * Serializable result pairing an int code with a time held as text.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

//签到返回数据
public class SyPunchCardResult implements Serializable{
	private static final long serialVersionUID = -2718815369051535338L;

	/**
	 * Re is a primitive int, so a result that was never set reads as 0.
	 */
	private int Re;
	private String Ti;  //签到时间
	
	public int getRe() {
		return Re;
	}
	public void setRe(int result) {
		this.Re = result;
	}
	public String getTi() {
		return Ti;
	}
	public void setTi(String time) {
		this.Ti = time;
	}
}
