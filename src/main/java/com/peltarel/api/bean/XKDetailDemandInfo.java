/*
 * Holds one detail record as a Serializable bean made of a String Id plus short-named fields of
 * String, int and short type. Each field has a matching getter and setter that copy the value
 * unchanged.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class XKDetailDemandInfo implements Serializable {
	private String Id;
	/**
	 * Primitive int fields default to 0 when unset, so an unsent value and an explicit 0 look the
	 * same.
	 */
	private int S;
	private String RN;
	private String L;
	private String H;
	private int Sc;
	private int O;
	private String D;
	private int NR;
	private int NH;
	/**
	 * FA, P and IP are short, so they can only hold -32768 to 32767. Callers passing an int must
	 * cast, and the cast silently wraps larger values; for example, 40000 becomes -25536.
	 */
	private short FA;
	private int EA;
	private int PM;
	private short P;
	private short IP;
	private int PT;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getS() {
		return S;
	}

	public void setS(int s) {
		S = s;
	}

	public String getRN() {
		return RN;
	}

	public void setRN(String rn) {
		RN = rn;
	}

	public String getL() {
		return L;
	}

	public void setL(String l) {
		L = l;
	}

	public String getH() {
		return H;
	}

	public void setH(String h) {
		H = h;
	}

	public int getSc() {
		return Sc;
	}

	public void setSc(int sc) {
		Sc = sc;
	}

	public int getO() {
		return O;
	}

	public void setO(int o) {
		O = o;
	}

	public String getD() {
		return D;
	}

	public void setD(String d) {
		D = d;
	}

	public int getNR() {
		return NR;
	}

	public void setNR(int nr) {
		NR = nr;
	}

	public int getNH() {
		return NH;
	}

	public void setNH(int nh) {
		NH = nh;
	}

	public short getFA() {
		return FA;
	}

	public void setFA(short fa) {
		FA = fa;
	}

	public int getEA() {
		return EA;
	}

	public void setEA(int ea) {
		EA = ea;
	}

	public int getPM() {
		return PM;
	}

	public void setPM(int pm) {
		PM = pm;
	}

	public short getP() {
		return P;
	}

	public void setP(short p) {
		P = p;
	}

	public short getIP() {
		return IP;
	}

	public void setIP(short ip) {
		IP = ip;
	}

	public int getPT() {
		return PT;
	}

	public void setPT(int pt) {
		PT = pt;
	}
}
