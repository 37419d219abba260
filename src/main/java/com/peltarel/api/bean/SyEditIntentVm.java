/*
 * Mutable serializable bean carrying the editable values of one contract record: text fields, int
 * codes, two SyTradingBuyerVm lists, a SyTradingImgVm list, an Lk flag and a Tid, all through
 * plain getters and setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

//合同_意向合同
public class SyEditIntentVm implements Serializable {
	private String Id; //主键
	private String Addr;//所在地址
	/**
	 * Ar is a String, so no numeric check is applied to it here.
	 */
	private String Ar;// 面积
	private String Pr; //商品
	private String IPr;// 意向商品
	/**
	 * Tax, Cms and Ctp are primitive ints that default to 0 when unset; Cms is an int here
	 * although SyEditContractVm holds a field of the same name as a String.
	 */
	private int Tax;//分期次数
	private int Cms;//佣金比例
	private List<SyTradingBuyerVm> Bys;
	private List<SyTradingBuyerVm> Sas;
	private int Ctp;
	private List<SyTradingImgVm> Img;
	private boolean Lk;
	private String Tid;
	public int getCtp() {
		return Ctp;
	}

	public void setCtp(int ctp) {
		Ctp = ctp;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getAddr() {
		return Addr;
	}

	public void setAddr(String addr) {
		Addr = addr;
	}

	public String getAr() {
		return Ar;
	}

	public void setAr(String ar) {
		Ar = ar;
	}

	public String getPr() {
		return Pr;
	}

	public void setPr(String pr) {
		Pr = pr;
	}

	public String getIPr() {
		return IPr;
	}

	public void setIPr(String iPr) {
		IPr = iPr;
	}

	public int getTax() {
		return Tax;
	}

	public void setTax(int tax) {
		Tax = tax;
	}

	public int getCms() {
		return Cms;
	}

	public void setCms(int cms) {
		Cms = cms;
	}

	public List<SyTradingBuyerVm> getBys() {
		return Bys;
	}

	public void setBys(List<SyTradingBuyerVm> bys) {
		Bys = bys;
	}

	public List<SyTradingBuyerVm> getSas() {
		return Sas;
	}

	public void setSas(List<SyTradingBuyerVm> sas) {
		Sas = sas;
	}

	public List<SyTradingImgVm> getImg() {
		return Img;
	}

	public void setImg(List<SyTradingImgVm> img) {
		Img = img;
	}

	public boolean isLk() {
		return Lk;
	}

	public void setLk(boolean lk) {
		Lk = lk;
	}

	public String getTid() {
		return Tid;
	}

	public void setTid(String tid) {
		Tid = tid;
	}

	
}
