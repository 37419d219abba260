/*
 * Serializable bean holding Amt and Pay as boxed Doubles, Pt and Szt as ints, a String Rt and a
 * list of SyPaymentDetailVm entries, each with a plain accessor pair. Pay is not computed from the
 * entries in Plist.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Silences the compiler warning for a Serializable class without a serialVersionUID. The JVM still
 * computes one from the class shape.
 */
@SuppressWarnings("serial")
public class SyPaymentDetailExtVm implements Serializable{

	/// <summary>
	/// 总款
	/// </summary>
	private Double Amt;

	/// <summary>
	/// 支付方式
	/// </summary>
	private int Pt;
	
	/// <summary>
	/// 状态
	/// </summary>
	private int Szt;

	/// <summary>
	/// 已付款
	/// </summary>
	private Double Pay;

	/// <summary>
	/// 备注
	/// </summary>
	private String Rt;

	/// <summary>
	/// 付款
	/// </summary>
	private List<SyPaymentDetailVm> Plist;
	
	/**
	 * Returns a boxed Double that is null until set, so unboxing it to double before setAmt is
	 * called throws NullPointerException. Pt and Szt instead default to 0.
	 */
	public Double getAmt() {
		return Amt;
	}
	public void setAmt(Double amt) {
		this.Amt = amt;
	}
	public int getPt() {
		return Pt;
	}
	public void setPt(int pt) {
		this.Pt = pt;
	}
	public int getSzt() {
		return Szt;
	}
	public void setSzt(int szt) {
		this.Szt = szt;
	}
	public Double getPay() {
		return Pay;
	}
	public void setPay(Double pay) {
		this.Pay = pay;
	}
	public String getRt() {
		return Rt;
	}
	public void setRt(String rt) {
		this.Rt = rt;
	}
	public List<SyPaymentDetailVm> getPlist() {
		return Plist;
	}
	public void setPlist(List<SyPaymentDetailVm> plist) {
		this.Plist = plist;
	}
}
