/*
 * Serializable record of four string fields, each null until set and reached only through a plain
 * getter and setter with no checks or conversion.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyPorcessTypeVm implements Serializable {
	private String C;
	private String Id;
	private String Pid;
	private String Pna;

	public String getC() {
		return C;
	}

	public void setC(String c) {
		C = c;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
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

}
