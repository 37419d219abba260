/*
 * One agreement holding the Title, Name and Tel strings and two lists of content lines, Con1 and
 * Con2, each kept exactly as set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 代理协议
 *
 */
public class SyAgreementInfo implements Serializable {
	
	private static final long serialVersionUID = -976407675135964316L;
	
	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}
	private String Title;
	
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}
	private String Name;
	
	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		this.Tel = tel;
	}
	private String Tel;
	
	/**
	 * 委托方（卖方）与委托人的权利、义务
	 * @return
	 */
	public List<String> getCon1() {
		return Con1;
	}
	public void setCon1(List<String> con1) {
		this.Con1 = con1;
	}
	/**
	 * Con1 and Con2 are independent lists: filling one does not touch the other, and each stays
	 * null until set.
	 */
	private List<String> Con1;
	
	
	public List<String> getCon2() {
		return Con2;
	}

	public void setCon2(List<String> con2) {
		this.Con2 = con2;
	}

	/**
	 * 代理方（公司）与代理人的权利、义务
	 */
	private List<String> Con2;

}
