/*
 * Holds one buyer on a transaction: the customer id, the transaction id in Tid, the name, the
 * identity document type and number, the phone, the address and a Btp string, all read and written
 * unchanged through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyTradingBuyerVm implements Serializable {

	private String Id;//客户id
	private String Tid;//交易id
	private String Pna;//客户姓名
	/**
	 * The document type is a bare int code, so an unset value reads as 0.
	 */
	private int Itp;//证件类型
	private String Icd;//证件号
	private String Tel;//联系电话
	private String Adr;//住址
	private String Btp;
	
	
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
	public String getPna() {
		return Pna;
	}
	public void setPna(String pna) {
		this.Pna = pna;
	}
	public int getItp() {
		return Itp;
	}
	public void setItp(int itp) {
		this.Itp = itp;
	}
	public String getIcd() {
		return Icd;
	}
	public void setIcd(String icd) {
		this.Icd = icd;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		this.Tel = tel;
	}
	public String getAdr() {
		return Adr;
	}
	public void setAdr(String adr) {
		this.Adr = adr;
	}
	public String getBtp() {
		return Btp;
	}
	public void setBtp(String btp) {
		Btp = btp;
	}
	
	
}
