/*
 * Groups deal and signing figures, each kept three times, once per D, W and M period, as 21 String
 * fields with plain accessors. Values are held as text, so no numeric type, unit or rounding is
 * imposed here: whoever fills the bean picks the format and readers must parse it. Nothing links
 * the periods, so a monthly figure is not computed from the daily or weekly ones in this class.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 成交相关
 */
public class SyDealIncrementVm implements Serializable {

	// rc:成交个数 rg:成交楼盘数 rgje成交金额 rgmj成交楼盘面积 qy签约(会员+经纪人)
	// qyje签约金额 qymj签约面积
	// 后缀 D/W/M 分别对应日/周/月

	private String rcD;
	/**
	 * Any field never set stays null rather than "0", so readers must handle null for a period
	 * with no data.
	 */
	private String rcW;
	private String rcM;
	private String rgD;
	private String rgW;
	private String rgM;
	private String rgjeD;
	private String rgjeW;
	private String rgjeM;
	private String rgmjD;
	private String rgmjW;
	private String rgmjM;
	private String qyD;
	private String qyW;
	private String qyM;
	/**
	 * Amounts and areas are Strings like the counts, so a value keeps whatever digits, separators
	 * or units the producer wrote.
	 */
	private String qyjeD;
	private String qyjeW;
	private String qyjeM;
	private String qymjD;
	private String qymjW;
	private String qymjM;

	/**
	 * Accessors are ordered by period, all D first, then W, then M, rather than by field order;
	 * each only returns or stores its field.
	 */
	public String getRcD() {
		return rcD;
	}

	public void setRcD(String rcD) {
		this.rcD = rcD;
	}

	public String getRgD() {
		return rgD;
	}

	public void setRgD(String rgD) {
		this.rgD = rgD;
	}

	public String getRgjeD() {
		return rgjeD;
	}

	public void setRgjeD(String rgjeD) {
		this.rgjeD = rgjeD;
	}

	public String getRgmjD() {
		return rgmjD;
	}

	public void setRgmjD(String rgmjD) {
		this.rgmjD = rgmjD;
	}

	public String getQyD() {
		return qyD;
	}

	public void setQyD(String qyD) {
		this.qyD = qyD;
	}

	public String getQyjeD() {
		return qyjeD;
	}

	public void setQyjeD(String qyjeD) {
		this.qyjeD = qyjeD;
	}

	public String getQymjD() {
		return qymjD;
	}

	public void setQymjD(String qymjD) {
		this.qymjD = qymjD;
	}

	public String getRcW() {
		return rcW;
	}

	public void setRcW(String rcW) {
		this.rcW = rcW;
	}

	public String getRgW() {
		return rgW;
	}

	public void setRgW(String rgW) {
		this.rgW = rgW;
	}

	public String getRgjeW() {
		return rgjeW;
	}

	public void setRgjeW(String rgjeW) {
		this.rgjeW = rgjeW;
	}

	public String getRgmjW() {
		return rgmjW;
	}

	public void setRgmjW(String rgmjW) {
		this.rgmjW = rgmjW;
	}

	public String getQyW() {
		return qyW;
	}

	public void setQyW(String qyW) {
		this.qyW = qyW;
	}

	public String getQyjeW() {
		return qyjeW;
	}

	public void setQyjeW(String qyjeW) {
		this.qyjeW = qyjeW;
	}

	public String getQymjW() {
		return qymjW;
	}

	public void setQymjW(String qymjW) {
		this.qymjW = qymjW;
	}

	public String getRcM() {
		return rcM;
	}

	public void setRcM(String rcM) {
		this.rcM = rcM;
	}

	public String getRgM() {
		return rgM;
	}

	public void setRgM(String rgM) {
		this.rgM = rgM;
	}

	public String getRgjeM() {
		return rgjeM;
	}

	public void setRgjeM(String rgjeM) {
		this.rgjeM = rgjeM;
	}

	public String getRgmjM() {
		return rgmjM;
	}

	public void setRgmjM(String rgmjM) {
		this.rgmjM = rgmjM;
	}

	public String getQyM() {
		return qyM;
	}

	public void setQyM(String qyM) {
		this.qyM = qyM;
	}

	public String getQyjeM() {
		return qyjeM;
	}

	public void setQyjeM(String qyjeM) {
		this.qyjeM = qyjeM;
	}

	public String getQymjM() {
		return qymjM;
	}

	public void setQymjM(String qymjM) {
		this.qymjM = qymjM;
	}

}
