/*
 * Groups a product code, two Integer values, two start/end time pairs, country, province and city
 * fields, commission and outlet types, and broker and bank details. Each value is stored exactly
 * as set. No field is checked against another or combined with it here.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class JY_ShaiXuanVm implements Serializable {
	private String Cd;// 商品编号
	/**
	 * Integer, not int: null means not set, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer St;// 结算模式
	private Integer Flt;// 是否低佣
	/**
	 * Times are strings; nothing here parses them or checks that the start comes before the end.
	 */
	private String Stm;// 起始时间
	private String Etm;// 结束时间
	/**
	 * A second start/end pair beside Stm/Etm; the class treats both pairs the same way and does
	 * not relate them.
	 */
	private String Stm1;// 起始时间
	private String Etm1;// 结束时间
	private String Yad;// 国家
	private String Qad;// 省
	private String Cad;// 城市
	private String Snt;// 佣金类型
	private String Cnt;// 网点类型
	private String Dcd;// 佣金网点
	private String Cna;// 经纪人姓名
	private String Bkb;// 银行开户行
	private String Bks;// 银行账户
	private String Bkn;// 银行金融账号
	private String Una;// 提佣人

	public String getCd() {
		return Cd;
	}

	public void setCd(String cd) {
		Cd = cd;
	}

	public Integer getSt() {
		return St;
	}

	public void setSt(Integer st) {
		St = st;
	}

	public Integer getFlt() {
		return Flt;
	}

	public void setFlt(Integer flt) {
		Flt = flt;
	}

	public String getStm() {
		return Stm;
	}

	public void setStm(String stm) {
		Stm = stm;
	}

	public String getEtm() {
		return Etm;
	}

	public void setEtm(String etm) {
		Etm = etm;
	}

	public String getStm1() {
		return Stm1;
	}

	public void setStm1(String stm1) {
		Stm1 = stm1;
	}

	public String getEtm1() {
		return Etm1;
	}

	public void setEtm1(String etm1) {
		Etm1 = etm1;
	}

	public String getYad() {
		return Yad;
	}

	public void setYad(String yad) {
		Yad = yad;
	}

	public String getQad() {
		return Qad;
	}

	public void setQad(String qad) {
		Qad = qad;
	}

	public String getCad() {
		return Cad;
	}

	public void setCad(String cad) {
		Cad = cad;
	}

	public String getSnt() {
		return Snt;
	}

	public void setSnt(String snt) {
		Snt = snt;
	}

	public String getCnt() {
		return Cnt;
	}

	public void setCnt(String cnt) {
		Cnt = cnt;
	}

	public String getDcd() {
		return Dcd;
	}

	public void setDcd(String dcd) {
		Dcd = dcd;
	}

	public String getCna() {
		return Cna;
	}

	public void setCna(String cna) {
		Cna = cna;
	}

	public String getBkb() {
		return Bkb;
	}

	public void setBkb(String bkb) {
		Bkb = bkb;
	}

	public String getBks() {
		return Bks;
	}

	public void setBks(String bks) {
		Bks = bks;
	}

	public String getBkn() {
		return Bkn;
	}

	public void setBkn(String bkn) {
		Bkn = bkn;
	}

	public String getUna() {
		return Una;
	}

	public void setUna(String una) {
		Una = una;
	}

}
