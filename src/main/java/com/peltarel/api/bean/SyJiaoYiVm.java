/*
 * Flat record of thirty fields, mostly strings, each with a getter and setter. With only the
 * no-argument constructor, the strings and the Tel list start null, Sta and Ph start at 0, Pr at
 * 0.0 and Ana at null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the JVM derives one from the class shape, so any field
 * change invalidates previously serialized instances.
 */
@SuppressWarnings("serial")
public class SyJiaoYiVm implements Serializable {
	private String Id;
	private String Crna;
	private String Crt;
	private String Cna;
	private String Ctl;
	private String Cid;
	private String Tc;
	/**
	 * A String here, while the paging classes hold their Pc as an int, so code moving values
	 * between them must convert.
	 */
	private String Pc;
	private String Ttm;
	private String Ttp;
	/**
	 * A binary double, so decimal values such as 0.1 are only approximated; round or format before
	 * display or equality checks.
	 */
	private double Pr;
	private String Prn;
	private String Sh;
	private String Sl;
	/**
	 * A primitive int defaulting to 0, separate from the String TSta; setting one never updates
	 * the other.
	 */
	private int Sta;
	private String Fp;
	private int Ph;
	private String Ctm;
	private String Stm;
	private String Otm;
	private String Rtm;
	private String Itm;
	private String Ftl;
	private String Stl;
	private String Zc;
	private String Tpr;
	/**
	 * Boxed Integer, so null means unset, unlike the int fields Sta and Ph, which read 0.
	 */
	private Integer Ana;
	private String Ref;
	/**
	 * The setter stores the caller's list and the getter returns it, so changes made through
	 * either reference show up here.
	 */
	private List<String> Tel;
	private String TSta;

	public SyJiaoYiVm() {
	}

	/**
	 * The getter name getTSta keeps both leading capitals in the JavaBeans property name TSta,
	 * while setTSta takes a parameter spelled tSta.
	 */
	public String getTSta() {
		return TSta;
	}

	public void setTSta(String tSta) {
		TSta = tSta;
	}

	public String getCrna() {
		return Crna;
	}

	public void setCrna(String crna) {
		Crna = crna;
	}

	public String getCrt() {
		return Crt;
	}

	public void setCrt(String crt) {
		Crt = crt;
	}

	public String getFp() {
		return Fp;
	}

	public void setFp(String fp) {
		Fp = fp;
	}

	public String getFtl() {
		return Ftl;
	}

	public void setFtl(String ftl) {
		Ftl = ftl;
	}

	public String getStl() {
		return Stl;
	}

	public void setStl(String stl) {
		Stl = stl;
	}

	public String getRtm() {
		return Rtm;
	}

	public void setRtm(String rtm) {
		Rtm = rtm;
	}

	public String getItm() {
		return Itm;
	}

	public void setItm(String itm) {
		Itm = itm;
	}

	public int getPh() {
		return Ph;
	}

	public void setPh(int ph) {
		Ph = ph;
	}

	public int getSta() {
		return Sta;
	}

	public void setSta(int sta) {
		Sta = sta;
	}

	public String getOtm() {
		return Otm;
	}

	public void setOtm(String otm) {
		Otm = otm;
	}

	public String getStm() {
		return Stm;
	}

	public void setStm(String stm) {
		Stm = stm;
	}

	public String getCtl() {
		return Ctl;
	}

	public void setCtl(String ctl) {
		Ctl = ctl;
	}

	public double getPr() {
		return Pr;
	}

	public void setPr(double pr) {
		Pr = pr;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTc() {
		return Tc;
	}

	public void setTc(String tc) {
		Tc = tc;
	}

	public String getPrn() {
		return Prn;
	}

	public void setPrn(String prn) {
		Prn = prn;
	}

	public String getPc() {
		return Pc;
	}

	public void setPc(String pc) {
		Pc = pc;
	}

	public String getTtm() {
		return Ttm;
	}

	public void setTtm(String ttm) {
		Ttm = ttm;
	}

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

	public String getCna() {
		return Cna;
	}

	public void setCna(String cna) {
		Cna = cna;
	}

	public String getTtp() {
		return Ttp;
	}

	public void setTtp(String ttp) {
		Ttp = ttp;
	}

	public String getTpr() {
		return Tpr;
	}

	public void setTpr(String tpr) {
		Tpr = tpr;
	}

	public Integer getAna() {
		return Ana;
	}

	public void setAna(Integer ana) {
		Ana = ana;
	}

	public String getRef() {
		return Ref;
	}

	public void setRef(String ref) {
		Ref = ref;
	}

	public String getZc() {
		return Zc;
	}

	public void setZc(String zc) {
		Zc = zc;
	}

	public String getSl() {
		return Sl;
	}

	public void setSl(String sl) {
		Sl = sl;
	}

	public String getSh() {
		return Sh;
	}

	public void setSh(String sh) {
		Sh = sh;
	}

	public String getCtm() {
		return Ctm;
	}

	public void setCtm(String ctm) {
		Ctm = ctm;
	}

	public List<String> getTel() {
		return Tel;
	}

	public void setTel(List<String> tel) {
		Tel = tel;
	}

}
