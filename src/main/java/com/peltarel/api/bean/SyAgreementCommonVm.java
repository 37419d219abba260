/*
 * One titled section of agreement text: a title plus a list of content lines.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 共同的申明，和责任义务
 *
 */
public class SyAgreementCommonVm implements Serializable {
	
	private static final long serialVersionUID = 7257873332714710884L;
	
	
	/**
	 * 标题  
	 * @return
	 */
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		this.Title = title;
	}
	private String Title;
	
	/**
	 * 内容  如果行内的数据比较复杂   请使用Html的语法
	 * @return
	 */
	public List<String> getCon() {
		return Con;
	}
	public void setCon(List<String> con) {
		this.Con = con;
	}
	/**
	 * The list is stored and returned without copying or escaping, so any markup in a line reaches
	 * the consumer as written.
	 */
	private List<String> Con;
}
