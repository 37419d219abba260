/*
 * Mutable serializable bean carrying a contract record's editable values: identifiers and text,
 * int codes, amounts held as strings, flags, two lists of SyTradingBuyerVm and an image list. It
 * has no logic beyond getters and setters, so any parsing, range checks or defaults belong to the
 * code that fills or reads it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyEditContractVm implements Serializable {
	private String Id; //主键
	private String Cc;//合同编号
	private String Cdt;// 合同时间
	private String Addr;//所在地址
	private String Pr; //、商品编号
	/**
	 * The int fields Tax, Ctp, Ptp, LBk and Ltp start at 0, so an unset value cannot be told apart
	 * from an explicit 0.
	 */
	private int Tax;//分期次数
	private int Ctp;//合同类型
	/**
	 * LAmt, Tfee, Wfee, Mfee, Bfee, AdAmt and AdInt are all String fields, stored as given with no
	 * numeric parsing or format check here.
	 */
	private String LAmt;// 贷款金额
	/**
	 * Ist, Ispm, Pim and Lk are primitive booleans that default to false when a caller never sets
	 * them.
	 */
	private boolean Ist;
	private int Ptp;
	private int LBk;

	private int Ltp;
	private String Cms;

	private String Efit;
	private String Other;

	private boolean Ispm;

	private String Tfee;
	private String Wfee;
	private String Mfee;
	private String Bfee;

	private String AdAmt;
	private String AdInt;

	private boolean Pim;

	private String Re;
	/**
	 * Bys and Sas share the element type SyTradingBuyerVm; their setters store the given lists
	 * themselves rather than copies, so later edits to those lists are visible here.
	 */
	private List<SyTradingBuyerVm> Bys;
	private List<SyTradingBuyerVm> Sas;

	/**
	 * Img holds SyTradingImgVm elements, whereas some sibling beans keep SyTradingImg.
	 */
	private List<SyTradingImgVm> Img;
	private boolean Lk;
	private String Tid;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCc() {
		return Cc;
	}

	public void setCc(String cc) {
		Cc = cc;
	}

	public String getCdt() {
		return Cdt;
	}

	public void setCdt(String cdt) {
		Cdt = cdt;
	}

	public String getAddr() {
		return Addr;
	}

	public void setAddr(String addr) {
		Addr = addr;
	}

	public String getPr() {
		return Pr;
	}

	public void setPr(String pr) {
		Pr = pr;
	}

	public int getTax() {
		return Tax;
	}

	public void setTax(int tax) {
		Tax = tax;
	}

	public int getCtp() {
		return Ctp;
	}

	public void setCtp(int ctp) {
		Ctp = ctp;
	}

	public String getLAmt() {
		return LAmt;
	}

	/**
	 * The parameter shares the field's name, so this.LAmt is needed to assign the field rather
	 * than the parameter.
	 */
	public void setLAmt(String LAmt) {
		this.LAmt = LAmt;
	}

	public boolean isIst() {
		return Ist;
	}

	public void setIst(boolean ist) {
		Ist = ist;
	}

	public int getPtp() {
		return Ptp;
	}

	public void setPtp(int ptp) {
		Ptp = ptp;
	}

	public int getLtp() {
		return Ltp;
	}

	public void setLtp(int ltp) {
		Ltp = ltp;
	}

	public int getLBk() {
		return LBk;
	}

	public void setLBk(int lBk) {
		LBk = lBk;
	}

	public String getCms() {
		return Cms;
	}

	public void setCms(String cms) {
		Cms = cms;
	}

	public String getTfee() {
		return Tfee;
	}

	public void setTfee(String tfee) {
		Tfee = tfee;
	}

	public String getWfee() {
		return Wfee;
	}

	public void setWfee(String wfee) {
		Wfee = wfee;
	}

	public String getMfee() {
		return Mfee;
	}

	public void setMfee(String mfee) {
		Mfee = mfee;
	}

	public String getBfee() {
		return Bfee;
	}

	public void setBfee(String bfee) {
		Bfee = bfee;
	}

	public String getOther() {
		return Other;
	}

	public void setOther(String other) {
		Other = other;
	}

	public boolean isPim() {
		return Pim;
	}

	public void setPim(boolean pim) {
		Pim = pim;
	}

	public String getEfit() {
		return Efit;
	}

	public void setEfit(String efit) {
		Efit = efit;
	}

	public boolean isIspm() {
		return Ispm;
	}

	public void setIspm(boolean ispm) {
		Ispm = ispm;
	}

	public String getAdAmt() {
		return AdAmt;
	}

	public void setAdAmt(String adAmt) {
		AdAmt = adAmt;
	}

	public String getAdInt() {
		return AdInt;
	}

	public void setAdInt(String adInt) {
		AdInt = adInt;
	}

	public String getRe() {
		return Re;
	}

	public void setRe(String re) {
		Re = re;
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
