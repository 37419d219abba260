/*
 * Holds six nullable values with getters and setters and no logic.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SySameRoomVm implements Serializable {

	private String Id;
	/**
	 * An Integer rather than an int, so an unset Rsn stays null instead of reading as 0; unboxing
	 * a null Rsn into an int throws NullPointerException.
	 */
	private Integer Rsn;
	private String Cna;
	private String Ot;
	private String It;
	private String Sna;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public Integer getRsn() {
		return Rsn;
	}
	public void setRsn(Integer rsn) {
		Rsn = rsn;
	}
	public String getCna() {
		return Cna;
	}
	public void setCna(String cna) {
		Cna = cna;
	}
	public String getOt() {
		return Ot;
	}
	public void setOt(String ot) {
		Ot = ot;
	}
	public String getIt() {
		return It;
	}
	public void setIt(String it) {
		It = it;
	}
	public String getSna() {
		return Sna;
	}
	public void setSna(String sna) {
		Sna = sna;
	}
}
