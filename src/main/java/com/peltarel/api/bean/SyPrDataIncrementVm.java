/*
 * Serializable record of eighteen string values arranged as three groups of six: the same six
 * stems appear once with suffix D, once with W and once with M. Every field has a plain getter and
 * setter that store and return the text unchanged, so any number formatting or parsing happens
 * outside this class.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyPrDataIncrementVm implements Serializable {
	/**
	 * The D group; its stems ldxz, ldzqg, ldgj, qgxz, dfxz and qggj repeat in the same order in
	 * the W and M groups, so a new stem needs three fields and six accessors to stay aligned.
	 */
	private String ldxzD;
	private String ldzqgD;
	private String ldgjD;
	private String qgxzD;
	private String dfxzD;
	private String qggjD;

	/**
	 * The W group, in the same stem order as the D group above.
	 */
	private String ldxzW;
	private String ldzqgW;
	private String ldgjW;
	private String qgxzW;
	private String dfxzW;
	private String qggjW;

	/**
	 * The M group, in the same stem order; all eighteen fields are String, so a missing value
	 * reads as null rather than zero.
	 */
	private String ldxzM;
	private String ldzqgM;
	private String ldgjM;
	private String qgxzM;
	private String dfxzM;
	private String qggjM;

	public String getLdxzD() {
		return ldxzD;
	}

	public void setLdxzD(String ldxzD) {
		this.ldxzD = ldxzD;
	}

	public String getLdzqgD() {
		return ldzqgD;
	}

	public void setLdzqgD(String ldzqgD) {
		this.ldzqgD = ldzqgD;
	}

	public String getLdgjD() {
		return ldgjD;
	}

	public void setLdgjD(String ldgjD) {
		this.ldgjD = ldgjD;
	}

	public String getQgxzD() {
		return qgxzD;
	}

	public void setQgxzD(String qgxzD) {
		this.qgxzD = qgxzD;
	}

	public String getDfxzD() {
		return dfxzD;
	}

	public void setDfxzD(String dfxzD) {
		this.dfxzD = dfxzD;
	}

	public String getQggjD() {
		return qggjD;
	}

	public void setQggjD(String qggjD) {
		this.qggjD = qggjD;
	}

	public String getLdxzW() {
		return ldxzW;
	}

	public void setLdxzW(String ldxzW) {
		this.ldxzW = ldxzW;
	}

	public String getLdzqgW() {
		return ldzqgW;
	}

	public void setLdzqgW(String ldzqgW) {
		this.ldzqgW = ldzqgW;
	}

	public String getLdgjW() {
		return ldgjW;
	}

	public void setLdgjW(String ldgjW) {
		this.ldgjW = ldgjW;
	}

	public String getQgxzW() {
		return qgxzW;
	}

	public void setQgxzW(String qgxzW) {
		this.qgxzW = qgxzW;
	}

	public String getDfxzW() {
		return dfxzW;
	}

	public void setDfxzW(String dfxzW) {
		this.dfxzW = dfxzW;
	}

	public String getQggjW() {
		return qggjW;
	}

	public void setQggjW(String qggjW) {
		this.qggjW = qggjW;
	}

	public String getLdxzM() {
		return ldxzM;
	}

	public void setLdxzM(String ldxzM) {
		this.ldxzM = ldxzM;
	}

	public String getLdzqgM() {
		return ldzqgM;
	}

	public void setLdzqgM(String ldzqgM) {
		this.ldzqgM = ldzqgM;
	}

	public String getLdgjM() {
		return ldgjM;
	}

	public void setLdgjM(String ldgjM) {
		this.ldgjM = ldgjM;
	}

	public String getQgxzM() {
		return qgxzM;
	}

	public void setQgxzM(String qgxzM) {
		this.qgxzM = qgxzM;
	}

	public String getDfxzM() {
		return dfxzM;
	}

	public void setDfxzM(String dfxzM) {
		this.dfxzM = dfxzM;
	}

	public String getQggjM() {
		return qggjM;
	}

	public void setQggjM(String qggjM) {
		this.qggjM = qggjM;
	}

}
