/*
 * Serializable holder of six double values, each set through a setter whose parameter is named
 * value.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyMyAgreement implements Serializable {
	private static final long serialVersionUID = 7132120869794937221L;
	/**
	 * No field is computed from another and no relation is checked. TotYeJi need not equal CurYeJi
	 * plus PreYeJi, nor TotAmo equal NoCmfAmo plus CmfAmo, unless the caller fills them that way.
	 */
	private double CurYeJi;
	private double PreYeJi;
	private double TotYeJi;
	private double TotAmo;
	private double NoCmfAmo;
	private double CmfAmo;
	public double getCurYeJi() {
		return CurYeJi;
	}
	public void setCurYeJi(double value) {
		this.CurYeJi = value;
	}
	public double getPreYeJi() {
		return PreYeJi;
	}
	public void setPreYeJi(double value) {
		this.PreYeJi = value;
	}
	public double getTotYeJi() {
		return TotYeJi;
	}
	public void setTotYeJi(double value) {
		this.TotYeJi = value;
	}
	public double getTotAmo() {
		return TotAmo;
	}
	public void setTotAmo(double value) {
		this.TotAmo = value;
	}
	public double getNoCmfAmo() {
		return NoCmfAmo;
	}
	public void setNoCmfAmo(double value) {
		this.NoCmfAmo = value;
	}
	public double getCmfAmo() {
		return CmfAmo;
	}
	public void setCmfAmo(double value) {
		this.CmfAmo = value;
	}
}
