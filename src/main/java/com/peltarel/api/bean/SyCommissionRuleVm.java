/*
 * Holds one commission rule as an int N, strings RT, RC and ST, and booleans IS and SIS, each
 * reached through a getter and setter with no logic.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyCommissionRuleVm implements Serializable {

	private int N;
	private String RT;
	private String RC;
	private boolean IS;
	private String ST;
	private boolean SIS;
	
	public int getN() {
		return N;
	}
	public void setN(int n) {
		N = n;
	}
	public String getRT() {
		return RT;
	}
	public void setRT(String rt) {
		RT = rt;
	}
	public String getRC() {
		return RC;
	}
	public void setRC(String rc) {
		RC = rc;
	}
	/**
	 * Boolean fields use the is prefix, so the getters are isIS and isSIS rather than getIS and
	 * getSIS.
	 */
	public boolean isIS() {
		return IS;
	}
	public void setIS(boolean is) {
		IS = is;
	}
	public String getST() {
		return ST;
	}
	public void setST(String st) {
		ST = st;
	}
	public boolean isSIS() {
		return SIS;
	}
	public void setSIS(boolean sis) {
		SIS = sis;
	}
	
}
