/*
 * Holds a relation between two sides, A and B, each given by an id and a name, plus an int
 * relation code.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GB_FY_GuanXiVm implements Serializable {
	private String CidA;
	private String CnaA;
	private String CidB;
	private String CnaB;
	/**
	 * Nothing here checks that the two sides differ or that the code lies in any range.
	 */
	private int Rel;//关系

	public String getCidA() {
		return CidA;
	}

	public void setCidA(String cidA) {
		this.CidA = cidA;
	}

	public String getCnaA() {
		return CnaA;
	}

	public void setCnaA(String cnaA) {
		this.CnaA = cnaA;
	}

	public String getCidB() {
		return CidB;
	}

	public void setCidB(String cidB) {
		this.CidB = cidB;
	}

	public String getCnaB() {
		return CnaB;
	}

	public void setCnaB(String cnaB) {
		this.CnaB = cnaB;
	}

	public int getRel() {
		return Rel;
	}

	public void setRel(int rel) {
		this.Rel = rel;
	}

}
