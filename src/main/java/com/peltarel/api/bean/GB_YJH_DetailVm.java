/*
 * Holds a record with an id, two draft flags, a PId, a date string, two Integer codes and a list
 * of GB_YJH_ListVm entries, all read and written through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class GB_YJH_DetailVm implements Serializable{
	private String Id;
	private boolean IsDraft;
	private boolean IsSyDraft;
	private String PId;
	private String YearMth;//日期
	/**
	 * PSt and SSt are boxed Integers, so null stays distinct from 0, and unboxing a null result
	 * into an int throws NullPointerException.
	 */
	private Integer PSt;
	private Integer SSt;

	public Integer getPSt() {
		return PSt;
	}

	public void setPSt(Integer pSt) {
		this.PSt = pSt;
	}

	public Integer getSSt() {
		return SSt;
	}

	public void setSSt(Integer sSt) {
		this.SSt = sSt;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getYearMth() {
		return YearMth;
	}

	public void setYearMth(String yearMth) {
		YearMth = yearMth;
	}

	public boolean isDraft() {
		return IsDraft;
	}

	public void setDraft(boolean draft) {
		IsDraft = draft;
	}

	public boolean isSyDraft() {
		return IsSyDraft;
	}

	public void setSyDraft(boolean syDraft) {
		IsSyDraft = syDraft;
	}

	public String getPId() {
		return PId;
	}

	public void setPId(String pId) {
		this.PId = pId;
	}

	public List<GB_YJH_ListVm> getList() {
		return list;
	}

	public void setList(List<GB_YJH_ListVm> list) {
		this.list = list;
	}

	/**
	 * Declared last and named in lower case, unlike the other fields; getList returns null until
	 * setList runs.
	 */
	private List<GB_YJH_ListVm> list;
}
