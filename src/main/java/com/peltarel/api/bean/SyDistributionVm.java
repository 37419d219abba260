/*
 * Mutable serializable bean for one distribution record, with a private field and a plain getter
 * and setter for each and no validation, defaults or derived values.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

//合同_货流分配记录(配送)
public class SyDistributionVm implements Serializable {
	
	private String Id;//主键
	private String Pid;//产品id
	private String Pna;//商品名称
	private String Ro;//货号
	private String Dep;//仓库
	/**
	 * Nothing here limits Dtp to the listed codes; any Integer or null can be stored.
	 */
	private Integer Dtp; //配送方式1送货上门 2物流/快递 3客户自提
	/**
	 * All numeric fields are boxed, so an unset one reads back as null and unboxing it into a
	 * primitive throws a NullPointerException.
	 */
	private Double Tpt; //送货点连续
	private Double Ept; //送货点同区域
	private Double Amt; //金额
	private Double Cpt; //数量
	private Double Pam; //已付金额
	/**
	 * Amt, Pam and Apay are set independently; no relation between them is computed or checked in
	 * this class.
	 */
	private Double Apay; //应付额
	private String Npay; //结算方式
	/**
	 * Uid and Una are separate values; setting one does not update the other.
	 */
	private String Uid; //人员id
	private String Una; //人员名称
	private String Re;//备注
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getPid() {
		return Pid;
	}
	public void setPid(String pid) {
		Pid = pid;
	}
	public String getPna() {
		return Pna;
	}
	public void setPna(String pna) {
		Pna = pna;
	}
	public String getRo() {
		return Ro;
	}
	public void setRo(String ro) {
		Ro = ro;
	}
	public String getDep() {
		return Dep;
	}
	public void setDep(String dep) {
		Dep = dep;
	}
	public Integer getDtp() {
		return Dtp;
	}
	public void setDtp(Integer dtp) {
		Dtp = dtp;
	}
	public Double getTpt() {
		return Tpt;
	}
	public void setTpt(Double tpt) {
		Tpt = tpt;
	}
	public Double getEpt() {
		return Ept;
	}
	public void setEpt(Double ept) {
		Ept = ept;
	}
	public Double getAmt() {
		return Amt;
	}
	public void setAmt(Double amt) {
		Amt = amt;
	}
	public Double getCpt() {
		return Cpt;
	}
	public void setCpt(Double cpt) {
		Cpt = cpt;
	}
	public Double getPam() {
		return Pam;
	}
	public void setPam(Double pam) {
		Pam = pam;
	}
	public Double getApay() {
		return Apay;
	}
	public void setApay(Double apay) {
		Apay = apay;
	}
	public String getNpay() {
		return Npay;
	}
	public void setNpay(String npay) {
		Npay = npay;
	}
	public String getUid() {
		return Uid;
	}
	public void setUid(String uid) {
		Uid = uid;
	}
	public String getUna() {
		return Una;
	}
	public void setUna(String una) {
		Una = una;
	}
	public String getRe() {
		return Re;
	}
	public void setRe(String re) {
		Re = re;
	}
	
}
