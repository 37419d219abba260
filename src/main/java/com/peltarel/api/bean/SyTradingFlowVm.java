/*
 * Describes one step in a transaction's approval flow: its ids, flow type code, name, whether
 * review is required, the latest reply with its reviewer and time, a state code, whether it can be
 * reviewed, and the list of earlier review entries. Values come in through the all-fields
 * constructor or the setters and are returned unchanged.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyTradingFlowVm implements Serializable {

	private String Id; // 审核流程id
	private String Tid; //交易id
	private int Ft; //1 保存流程 2 视图里面传 3 提交审核 0无审核 1待审核 2审核中 3批复中 4审核完成 5审核驳回 -3缴单中 -4保单中
	private String Fna;//流程名 
	private boolean Isr;//是否需要审核 true 需要审核 false不需要审核
	private String Con;//批复意见
	private String Una;//审核人姓名
	private String Ut;//审核时间
	private int Sta;// 审核流程状态 0 最新的可以点击审核 1 已审核，2不可审核
	private boolean Isa;//是否可以审核
	private List<SyTradingFlowCntsVm> Cnts; //审查批复记录列表

	/**
	 * Leaves the strings and Cnts null, Ft and Sta at 0 and both flags false; Sta 0 is the state
	 * listed as open for review.
	 */
	public SyTradingFlowVm() {

	}
	/**
	 * Assigns every field from its matching argument and stores the cnts list reference as given.
	 */
	public SyTradingFlowVm(String id, String tid, int ft, String fna, boolean isr, String con, String una, String ut,
			int sta, boolean isa, java.util.List<SyTradingFlowCntsVm> cnts) {
		super();
		Id = id;
		Tid = tid;
		Ft = ft;
		Fna = fna;
		Isr = isr;
		Con = con;
		Una = una;
		Ut = ut;
		Sta = sta;
		Isa = isa;
		Cnts = cnts;
	}

	public String getId() {
		return Id;
	}
	
	public void setId(String id) {
		this.Id = id;
	}
	public String getTid() {
		return Tid;
	}
	public void setTid(String tid) {
		this.Tid = tid;
	}
	
	public int getFt() {
		return Ft;
	}
	public void setFt(int ft) {
		this.Ft = ft;
	}
	
	
	public String getFna() {
		return Fna;
	}
	public void setFna(String fna) {
		this.Fna = fna;
	}
	
	
	/**
	 * Bean introspection names this boolean property isr, and isIsa below gives isa.
	 */
	public boolean isIsr() {
		return Isr;
	}
	public void setIsr(boolean isr) {
		this.Isr = isr;
	}
	
	public String getCon() {
		return Con;
	}
	public void setCon(String con) {
		this.Con = con;
	}
	
	
	public String getUna() {
		return Una;
	}
	public void setUna(String una) {
		Una = una;
	}
	public String getUt() {
		return Ut;
	}
	public void setUt(String ut) {
		this.Ut = ut;
	}
	public int getSta() {
		return Sta;
	}
	public void setSta(int sta) {
		this.Sta = sta;
	}
	
	
	public boolean isIsa() {
		return Isa;
	}
	public void setIsa(boolean isa) {
		this.Isa = isa;
	}
	
	
	public java.util.List<SyTradingFlowCntsVm> getCnts() {
		return Cnts;
	}

	public void setCnts(java.util.List<SyTradingFlowCntsVm> cnts) {
		this.Cnts = cnts;
	}

	
	
	
}
