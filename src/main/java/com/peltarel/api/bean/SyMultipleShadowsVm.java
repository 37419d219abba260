/*
 * Serializable row with the same eight field names as SyMultipleShadows1Vm, but typed. xSelType
 * and xNumber are int, xPrice and xMoney are double, and the rest are String.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's version is computed from the class
 * shape.
 */
public class SyMultipleShadowsVm implements Serializable{

  /**
   * Unset numeric fields read as 0 or 0.0 rather than null, so an unset value cannot be told apart
   * from zero.
   */
  private int xSelType;
  
  private String xTxtName;
  
  private String   xspecification;
  private int xNumber;

  private String xsTime;
  private double xPrice;//价格
  private double xMoney;//金额
  private String xRemark1;
  
	public int getxSelType() {
		return xSelType;
	}
	public void setxSelType(int xSelType) {
		this.xSelType = xSelType;
	}
	public String getxTxtName() {
		return xTxtName;
	}
	public void setxTxtName(String xTxtName) {
		this.xTxtName = xTxtName;
	}
	public String getXspecification() {
		return xspecification;
	}
	public void setXspecification(String xspecification) {
		this.xspecification = xspecification;
	}
	public int getxNumber() {
		return xNumber;
	}
	public void setxNumber(int xNumber) {
		this.xNumber = xNumber;
	}
	public String getXsTime() {
		return xsTime;
	}
	public void setXsTime(String xsTime) {
		this.xsTime = xsTime;
	}
	public double getxPrice() {
		return xPrice;
	}
	public void setxPrice(double xPrice) {
		this.xPrice = xPrice;
	}
	public double getxMoney() {
		return xMoney;
	}
	public void setxMoney(double xMoney) {
		this.xMoney = xMoney;
	}
	public String getxRemark1() {
		return xRemark1;
	}
	public void setxRemark1(String xRemark1) {
		this.xRemark1 = xRemark1;
	}
  
  
}
