/*
 * Wraps a list of SyCustomerFollowReview entries with int fields Cp, Ic and Pc. Unlike the similar
 * wrappers, it also has one String Id. All fields start null or 0, and nothing ties them to the
 * list's contents.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyCustomerReviewList implements Serializable {
	private static final long serialVersionUID = -7982017592646831520L;
	private int Cp;
	private int Ic;
	private int Pc;
	private String Id;
	private List<SyCustomerFollowReview> List;
	
	public int getCp() {
		return Cp;
	}
	public void setCp(int cp) {
		Cp = cp;
	}
	public int getIc() {
		return Ic;
	}
	public void setIc(int ic) {
		Ic = ic;
	}
	public int getPc() {
		return Pc;
	}
	public void setPc(int pc) {
		Pc = pc;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	/**
	 * Returns the stored list, null until setList runs.
	 */
	public List<SyCustomerFollowReview> getList() {
		return List;
	}
	public void setList(List<SyCustomerFollowReview> list) {
		List = list;
	}
	
}
