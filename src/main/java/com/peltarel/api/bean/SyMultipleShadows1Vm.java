/*
 * Serializable row of eight String fields, each behind a plain accessor pair. SyMultipleShadowsVm
 * uses the same field names but holds xSelType and xNumber as int and xPrice and xMoney as double,
 * whereas this class keeps every value as text.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * changing fields or members changes it.
 */
public class SyMultipleShadows1Vm implements Serializable{
  private String xSelType;
  
  private String xTxtName;
  
  private String   xspecification;
  private String xNumber;
  
  private String xsTime;
  private String xPrice;//价格
  private String xMoney;//金额
  private String xRemark1;
	public String getxSelType() {
		return xSelType;
	}
	public void setxSelType(String xSelType) {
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

	
	public String getxNumber() {
		return xNumber;
	}
	public void setxNumber(String xNumber) {
		this.xNumber = xNumber;
	}
	/**
	 * Accessor names mix getx and getX prefixes. JavaBeans introspection decapitalizes getXsTime
	 * and getXspecification to xsTime and xspecification, which match the fields.
	 */
	public String getXsTime() {
		return xsTime;
	}
	public void setXsTime(String xsTime) {
		this.xsTime = xsTime;
	}
	public String getxPrice() {
		return xPrice;
	}
	public void setxPrice(String xPrice) {
		this.xPrice = xPrice;
	}
	public String getxMoney() {
		return xMoney;
	}
	public void setxMoney(String xMoney) {
		this.xMoney = xMoney;
	}
	public String getxRemark1() {
		return xRemark1;
	}
	public void setxRemark1(String xRemark1) {
		this.xRemark1 = xRemark1;
	}
}
