/*
 * Holds seven fields, six strings and the boxed Integer Btp, each with a direct getter and setter
 * and no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and field changes
 * break older serialized data.
 */
@SuppressWarnings("serial")
public class SyJoinsVm implements Serializable {
	private String Id;
	/**
	 * Integer rather than int, so it can be null, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer Btp;
	private String Bna;

	private String Pna;

	private String Pid;
	private String Ro;

	private String Dep;

	public String getBna() {
		return Bna;
	}

	public void setBna(String bna) {
		Bna = bna;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public Integer getBtp() {
		return Btp;
	}

	public void setBtp(Integer btp) {
		Btp = btp;
	}

	public String getPid() {
		return Pid;
	}

	public void setPid(String pid) {
		Pid = pid;
	}

	public String getPna() {
		return Pna;
	}

	public void setPna(String pna) {
		Pna = pna;
	}

	public String getRo() {
		return Ro;
	}

	public void setRo(String ro) {
		Ro = ro;
	}

	public String getDep() {
		return Dep;
	}

	public void setDep(String dep) {
		Dep = dep;
	}

}
