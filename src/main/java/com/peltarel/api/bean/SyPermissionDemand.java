/*
 * Abstract serializable base holding four int flags, each starting at 1, shared by typed
 * subclasses that add their own value field and render it through vToStr. assignedPermission
 * copies only these four flags from another instance, leaving each subclass value untouched.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public abstract class SyPermissionDemand implements Serializable {
	private static final long serialVersionUID = -6668843833994168592L;
	private int S = 1;
	private int E = 1;
	private int R = 1;
	private int A = 1;

	public int getS() {
		return S;
	}

	public void setS(int select) {
		this.S = select;
	}

	public int getE() {
		return E;
	}

	public void setE(int edit) {
		this.E = edit;
	}

	public int getR() {
		return R;
	}

	public void setR(int read) {
		this.R = read;
	}

	public int getA() {
		return A;
	}

	public void setA(int add) {
		this.A = add;
	}

	/**
	 * Reads the other object's private fields directly, which Java allows within the same class; a
	 * null argument throws NullPointerException at the first read.
	 */
	public void assignedPermission(SyPermissionDemand syPermissionDemand) {
		this.S = syPermissionDemand.S;
		this.E = syPermissionDemand.E;
		this.R = syPermissionDemand.R;
		this.A = syPermissionDemand.A;
	}

	public abstract String vToStr();
}
