/*
 * Holds one detail row: ids, a certificate name, short name and number, a last-reminder time,
 * several int fields, one double, two more strings and a status int. Every value is stored and
 * returned unchanged. When never set, the ints read 0, Pt reads 0.0 and the strings read null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed identifier changes whenever a field is added,
 * removed or retyped.
 */
public class KRDetailInfo implements Serializable {

	  //主键
	  private String Id;
	  //P_KHR_Id 主键
	  private String PjId;
	  //C 证件名称
	  private String C;
	  //IId 证件简称
	  private String IId;
	  //Ct 证件号
	  private String Ct;
	  //Ut 上次提示时间
	  private String Ut;
	  private int Os;
	  private int Ia;
	  private int Ifa;
	  private int Ip;
	  /**
	   * A binary double, so decimal values such as 0.1 are not stored exactly.
	   */
	  private double Pt;
	  private int Fa;
	  private int Ea;
	  private String Re;
	  private String Ft;
	  //S 状态
	  private int S;
	  
	public String getFt() {
		return Ft;
	}
	public void setFt(String ft) {
		Ft = ft;
	}
	public String getRe() {
		return Re;
	}
	public void setRe(String re) {
		Re = re;
	}
	public int getS() {
		return S;
	}
	public void setS(int s) {
		S = s;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getPjId() {
		return PjId;
	}
	public void setPjId(String pjId) {
		PjId = pjId;
	}
	public String getC() {
		return C;
	}
	public void setC(String c) {
		C = c;
	}
	public String getIId() {
		return IId;
	}
	public void setIId(String iId) {
		IId = iId;
	}
	public String getCt() {
		return Ct;
	}
	public void setCt(String ct) {
		Ct = ct;
	}
	public String getUt() {
		return Ut;
	}
	public void setUt(String ut) {
		Ut = ut;
	}
	public int getOs() {
		return Os;
	}
	public void setOs(int os) {
		Os = os;
	}
	public int getIa() {
		return Ia;
	}
	public void setIa(int ia) {
		Ia = ia;
	}
	public int getIfa() {
		return Ifa;
	}
	public void setIfa(int ifa) {
		Ifa = ifa;
	}
	public int getIp() {
		return Ip;
	}
	public void setIp(int ip) {
		Ip = ip;
	}
	public double getPt() {
		return Pt;
	}
	public void setPt(double pt) {
		Pt = pt;
	}
	public int getFa() {
		return Fa;
	}
	public void setFa(int fa) {
		Fa = fa;
	}
	public int getEa() {
		return Ea;
	}
	public void setEa(int ea) {
		Ea = ea;
	}
	  
	 
}
