/*
 * Serializable bean holding three amounts as Strings, Ssl, Szc and Stol, with plain accessor
 * pairs. No number is parsed or summed here, and without a declared serialVersionUID one is
 * computed from the class shape.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyPayTotalVm implements Serializable{

	/// <summary>
	///总的金额
	/// </summary>
	private String Ssl;

	/// <summary>
	///总支出
	/// </summary>
	private String Szc;

	/// <summary>
	///总的收益
	/// </summary>
	private String Stol;

	public String getSsl() {
		return Ssl;
	}

	public void setSsl(String ssl) {
		this.Ssl = ssl;
	}

	public String getSzc() {
		return Szc;
	}

	public void setSzc(String szc) {
		this.Szc = szc;
	}

	public String getStol() {
		return Stol;
	}

	public void setStol(String stol) {
		Stol = stol;
	}
}
