/*
 * Serializable bean built from strings, a date, counters, coordinates, an address string and
 * nested records: a SySingleDemand and lists of SyCustomerFollowReview and SyCustomerFollowDecide
 * items. Every accessor reads or writes its field directly, with no copying, so nested objects and
 * lists are shared with callers. The sending flag is held alongside the server-side fields and
 * serialized with them.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyGuangBo implements Serializable{
	
	private static final long serialVersionUID = 7328012781714910993L;
	
	/**
	 * Plain strings stay null until set; no factory here fills them.
	 */
	private String Id;
    private String Bn;
    private String Bid;
    private String Bi;
    private Date Tm;
    private String Cn;
    /**
     * List of strings stored by reference; null until set.
     */
    private List<String> Cp;
    private String Ty;
    /**
     * Primitive counters Pc and Rc read 0 until set.
     */
    private int Pc;
    private int Rc;
    private SySingleDemand Sd;
    private List<SyCustomerFollowReview> Rl;
    /**
     * An int rather than a boolean, so any value can be stored; nothing here limits it.
     */
    private int Del;
    private List<SyCustomerFollowDecide> Dl;
    /**
     * Lat and Lon are primitive doubles that read 0.0 when never set, which looks the same as a
     * real coordinate of 0.0.
     */
    private double Lat;
    private double Lon;
    private String Ad;
    /**
     * 销售空间上传广播数据（创建者），发送状态
     */
    private boolean sending;
    
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getBn() {
		return Bn;
	}
	public void setBn(String bn) {
		Bn = bn;
	}
	public String getBid() {
		return Bid;
	}
	public void setBid(String bid) {
		Bid = bid;
	}
	public String getBi() {
		return Bi;
	}
	public void setBi(String bi) {
		Bi = bi;
	}
	public Date getTm() {
		return Tm;
	}
	public void setTm(Date tm) {
		Tm = tm;
	}
	public String getCn() {
		return Cn;
	}
	public void setCn(String cn) {
		Cn = cn;
	}
	public List<String> getCp() {
		return Cp;
	}
	public void setCp(List<String> cp) {
		Cp = cp;
	}
	public String getTy() {
		return Ty;
	}
	public void setTy(String ty) {
		Ty = ty;
	}
	public int getPc() {
		return Pc;
	}
	public void setPc(int pc) {
		Pc = pc;
	}
	public int getRc() {
		return Rc;
	}
	public void setRc(int rc) {
		Rc = rc;
	}
	public SySingleDemand getSd() {
		return Sd;
	}
	public void setSd(SySingleDemand sd) {
		Sd = sd;
	}
	public List<SyCustomerFollowReview> getRl() {
		return Rl;
	}
	public void setRl(List<SyCustomerFollowReview> rl) {
		Rl = rl;
	}
	public int getDel() {
		return Del;
	}
	public void setDel(int del) {
		Del = del;
	}
	public List<SyCustomerFollowDecide> getDl() {
		return Dl;
	}
	public void setDl(List<SyCustomerFollowDecide> dl) {
		Dl = dl;
	}
	public double getLat() {
		return Lat;
	}
	public void setLat(double lat) {
		Lat = lat;
	}
	public double getLon() {
		return Lon;
	}
	public void setLon(double lon) {
		Lon = lon;
	}
	public String getAd() {
		return Ad;
	}
	public void setAd(String ad) {
		Ad = ad;
	}
	public boolean isSending() {
		return sending;
	}
	/**
	 * Defaults to false; only this setter changes it.
	 */
	public void setSending(boolean sending) {
		this.sending = sending;
	}

}
