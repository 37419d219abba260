/*
 * Serializable tagged holder for one of three payloads: SyCustomerFollow, SyGuangBo or
 * SyCustomerFollowReview. Rt records which one as 1, 2 or 3. Each typed constructor and setter
 * sets Rt along with its payload, so the last one called decides the tag.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyMyReleaseVm implements Serializable{
	private static final long serialVersionUID = -8660962324391921966L;
	
	private String Id;
	private int Rt;
	private SyCustomerFollow Fo;
	private SyGuangBo Gb;
	private SyCustomerFollowReview Re;
	/**
	 * Leaves Rt at 0 and every payload and Id null.
	 */
	public SyMyReleaseVm() {}
	public SyMyReleaseVm(SyCustomerFollow value) {
		this.Rt = 1;
		this.Fo = value;
	}
	public SyMyReleaseVm(SyGuangBo value) {
		this.Rt = 2;
		this.Gb = value;
	}
	public SyMyReleaseVm(SyCustomerFollowReview value) {
		this.Rt = 3;
		this.Re = value;
	}
	public String getId() {
		return Id;
	}
	public void setId(String Id) {
		this.Id = Id;
	}
	public int getRt() {
		return Rt;
	}
	public void setRt(int value) {
		this.Rt = value;
	}
	public SyCustomerFollow getFo() {
		return Fo;
	}
	public void setFo(SyCustomerFollow value) {
		// Setting a payload never clears the others. For example, new SyMyReleaseVm(follow)
		// followed by setGb(gb) gives Rt 2 while Fo still holds follow. Calling setFo(null) still
		// sets Rt to 1.
		this.Rt = 1;
		this.Fo = value;
	}
	public SyGuangBo getGb() {
		return Gb;
	}
	public void setGb(SyGuangBo value) {
		this.Rt = 2;
		this.Gb = value;
	}
	public SyCustomerFollowReview getRe() {
		return Re;
	}
	public void setRe(SyCustomerFollowReview value) {
		this.Rt = 3;
		this.Re = value;
	}
}
