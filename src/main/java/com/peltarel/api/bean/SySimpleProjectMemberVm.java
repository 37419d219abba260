/*
 * Holds the Mid and Mna strings and a short Role.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SySimpleProjectMemberVm implements Serializable {

	private String Mid;
	private String Mna;
	/**
	 * Role is a short, so an int value needs a cast, as in setRole((short) 2); when unset, it
	 * reads as 0.
	 */
	private short Role;

	public String getMid() {
		return Mid;
	}

	public void setMid(String mid) {
		Mid = mid;
	}

	public String getMna() {
		return Mna;
	}

	public void setMna(String mna) {
		Mna = mna;
	}

	public short getRole() {
		return Role;
	}

	public void setRole(short role) {
		Role = role;
	}
}
