/*
 * Holds an application record: tid, a short sc, the strings cn, sqn, dpt and dpts, and a list of
 * SyComKeyValue pairs. It can be filled by the all-fields constructor or by setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyAddNewApply implements Serializable 
{
	private String tid;
	/**
	 * Leaves every reference field null and sc at 0; setters fill them afterwards.
	 */
	public SyAddNewApply() {
		super();
	} 

	/**
	 * sc is a short, so callers holding an int must cast it, and values outside -32768 to 32767
	 * wrap. rlist is stored as the caller's own list, so later changes to that list show through
	 * this object.
	 */
	public SyAddNewApply(String tid, short sc, String cn, String sqn,
			String dpt, String dpts, List<SyComKeyValue> rlist) {
		super();
		this.tid = tid;
		this.sc = sc;
		this.cn = cn;
		this.sqn = sqn;
		this.dpt = dpt;
		this.dpts = dpts;
		this.rlist = rlist;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public short getSc() {
		return sc;
	}

	public void setSc(short sc) {
		this.sc = sc;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getSqn() {
		return sqn;
	}

	public void setSqn(String sqn) {
		this.sqn = sqn;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getDpts() {
		return dpts;
	}

	public void setDpts(String dpts) {
		this.dpts = dpts;
	}

	public List<SyComKeyValue> getRlist() {
		return rlist;
	}

	public void setRlist(List<SyComKeyValue> rlist) {
		this.rlist = rlist;
	}

	private short sc;
	private String cn;
	private String sqn;
	private String dpt;
	private String dpts;
	private List<SyComKeyValue> rlist;
}
