/*
 * Serializable holder of three boxed Double values, each null until set and exposed through a
 * plain getter and setter, so callers unboxing them must handle null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyPtolVm implements Serializable {
	private Double Stol;
	private Double Ssl;
	private Double Szc;

	public Double getSsl() {
		return Ssl;
	}

	public void setSsl(Double ssl) {
		Ssl = ssl;
	}

	public Double getSzc() {
		return Szc;
	}

	public void setSzc(Double szc) {
		Szc = szc;
	}

	public Double getStol() {
		return Stol;
	}

	public void setStol(Double stol) {
		Stol = stol;
	}

}
