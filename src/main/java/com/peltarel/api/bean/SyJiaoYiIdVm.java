/*
 * Bundles an id, five more strings (Rc, Aj, Kp, Dg, Ns), five primitive boolean flags, the int Ost
 * and a nullable Boolean Invalid. Each has a direct accessor, and nothing checks one field against
 * another.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 根据id获取得交易
 */
@SuppressWarnings("serial")
public class SyJiaoYiIdVm implements Serializable {
	private String Id;
	private String Rc;
	/**
	 * Primitive flags default to false, and their getters use the is prefix, so each maps to a
	 * bean property such as kplk.
	 */
	private boolean Kplk;
	private boolean Rclk;
	private boolean Dglk;
	private boolean Nslk;
	private String Aj;
	private boolean Ajlk;
	private String Kp;
	private String Dg;
	private String Ns;
	private int Ost;
	/**
	 * Boxed Boolean, so unlike the flags above it can be null; unboxing a null value in a
	 * condition throws NullPointerException.
	 */
	private Boolean Invalid;

	public int getOst() {
		return Ost;
	}

	public void setOst(int ost) {
		Ost = ost;
	}

	public String getRc() {
		return Rc;
	}

	public void setRc(String rc) {
		Rc = rc;
	}

	public String getDg() {
		return Dg;
	}

	public void setDg(String dg) {
		Dg = dg;
	}

	public String getNs() {
		return Ns;
	}

	public void setNs(String ns) {
		Ns = ns;
	}

	public String getKp() {
		return Kp;
	}

	public void setKp(String kp) {
		Kp = kp;
	}

	public String getAj() {
		return Aj;
	}

	public void setAj(String aj) {
		Aj = aj;
	}

	public Boolean getInvalid() {
		return Invalid;
	}

	public void setInvalid(Boolean invalid) {
		Invalid = invalid;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public boolean isRclk() {
		return Rclk;

	}

	public void setRclk(boolean rclk) {
		Rclk = rclk;
	}

	public boolean isDglk() {
		return Dglk;
	}

	public void setDglk(boolean dglk) {
		Dglk = dglk;
	}

	public boolean isNslk() {
		return Nslk;
	}

	public void setNslk(boolean nslk) {
		Nslk = nslk;
	}

	public boolean isKplk() {
		return Kplk;
	}

	public void setKplk(boolean kplk) {
		Kplk = kplk;
	}

	public boolean isAjlk() {
		return Ajlk;
	}

	public void setAjlk(boolean ajlk) {
		Ajlk = ajlk;
	}

}
