/*
 * Holds one review or approval entry with its text, time and reviewer name; SyTradingFlowVm keeps
 * a list of these in Cnts.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyTradingFlowCntsVm implements Serializable {

	private String Con;//内容
	private String Dt;//内容时间
	private String Psn; //审核人姓名
	
	
	public String getPsn() {
		return Psn;
	}

	public void setPsn(String psn) {
		this.Psn = psn;
	}
	public String getDt() {
		return Dt;
	}

	public void setDt(String dt) {
		this.Dt = dt;
	}

	public String getCon() {
		return Con;
	}

	public void setCon(String con) {
		this.Con = con;
	}
	
	
	
}
