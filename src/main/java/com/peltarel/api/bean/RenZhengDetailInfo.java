package com.peltarel.api.bean;

import java.io.Serializable;

/** One certification picture: its id, which slot it fills, and its url. */
public class RenZhengDetailInfo implements Serializable {
	private String pid;
	private int ptype;
	private String purl;

	public String getPid() {
		return pid;
	}

	public int getPtype() {
		return ptype;
	}

	public String getPurl() {
		return purl;
	}
}
