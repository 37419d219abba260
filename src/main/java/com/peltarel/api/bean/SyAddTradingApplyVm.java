/*
 * Wraps one trading application request: the header values tid, sc, cn, sqn, dpt and xqid, a
 * nested SyAddTradingApplyContentVm with the form content, and a list of SyFormView entries. Each
 * value is held as set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyAddTradingApplyVm  implements Serializable
{
	/**
	 * 申请id
	 */
	private String tid;
	
	/**
	 * 申请类型 
	 */
	private int sc;
	
	/**
	 * 申请单名称 
	 */
	private String cn;
	
	/**
	 * 申请号
	 */
	private String sqn;
	
	/**
	 * 申请公司
	 */
	private String dpt;
	
	private String xqid;
	
	public String getXqid() {
		return xqid;
	}

	public void setXqid(String xqid) {
		this.xqid = xqid;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getSqn() {
		return sqn;
	}

	public void setSqn(String sqn) {
		this.sqn = sqn;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public List<SyFormView> getJxlist() {
		return jxlist;
	}


	public void setJxlist(List<SyFormView> jxlist) {
		this.jxlist = jxlist;
	}


	public String getTid() {
		return tid;
	}


	public void setTid(String tid) {
		this.tid = tid;
	}


	/**
	 * sc is an int here, while SyAddNewApply stores its sc as a short.
	 */
	public int getSc() {
		return sc;
	}


	public void setSc(int sc) {
		this.sc = sc;
	}
 
	/**
	 * 请求内容
	 */
	private SyAddTradingApplyContentVm Content ;


	public SyAddTradingApplyContentVm getContent() {
		return Content;
	}


	public void setContent(SyAddTradingApplyContentVm content) {
		Content = content;
	}

	/**
	 * jxlist is stored and returned by reference, with no copying.
	 */
	private List<SyFormView> jxlist;

}
