package com.peltarel.api.bean;

import java.io.Serializable;

/** A sub-type of an approval process: id, name, and the code that chooses its apply form. */
public class SySubProcessAppVm implements Serializable {
	private String sid;
	private String psn;
	private int subCode;

	public String getSid() {
		return sid;
	}

	public String getPsn() {
		return psn;
	}

	public int getSubCode() {
		return subCode;
	}
}
