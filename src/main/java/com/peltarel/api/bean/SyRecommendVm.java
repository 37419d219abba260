/*
 * Serializable record of eleven values, seven strings and four ints, each with a plain getter and
 * setter; the accessors are not in field order, so find them by name.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 推荐状态
 */
public class SyRecommendVm implements Serializable {

	private static final long serialVersionUID = -7184491567550943424L;

	private String TT;

	private String ADep;

	/**
	 * CNum, SNum, TNum and AWay are primitive ints and read as 0 until set, while the strings read
	 * as null.
	 */
	private int CNum;

	private int SNum;

	private int TNum;

	private String ST;

	private String SAdd;

	private String SalN;

	private String SalP;

	private String LinC;

	private int AWay;

	public String getTT() {
		return TT;
	}

	/**
	 * JavaBeans introspection leaves a property name unchanged when its first two letters are
	 * upper case, so getTT, getST and getSAdd give TT, ST and SAdd, while getLinC gives linC.
	 */
	public void setTT(String tT) {
		TT = tT;
	}

	public String getLinC() {
		return LinC;
	}

	public void setLinC(String linC) {
		LinC = linC;
	}

	public String getSalN() {
		return SalN;
	}

	public void setSalN(String salN) {
		SalN = salN;
	}

	public String getSalP() {
		return SalP;
	}

	public void setSalP(String salP) {
		SalP = salP;
	}

	public String getADep() {
		return ADep;
	}

	public void setADep(String aDep) {
		ADep = aDep;
	}

	public int getAWay() {
		return AWay;
	}

	public void setAWay(int aWay) {
		AWay = aWay;
	}

	public int getCNum() {
		return CNum;
	}

	public void setCNum(int cNum) {
		CNum = cNum;
	}

	public int getSNum() {
		return SNum;
	}

	public void setSNum(int sNum) {
		SNum = sNum;
	}

	public int getTNum() {
		return TNum;
	}

	public void setTNum(int tNum) {
		TNum = tNum;
	}

	public String getST() {
		return ST;
	}

	public void setST(String sT) {
		ST = sT;
	}

	public String getSAdd() {
		return SAdd;
	}

	public void setSAdd(String sAdd) {
		SAdd = sAdd;
	}

}
