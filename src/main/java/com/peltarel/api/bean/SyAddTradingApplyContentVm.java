/*
 * Carries the content of a trading application as one flat bean: buyer and room details, areas,
 * prices and paid amounts, payment methods, bank account data, remarks, a sub-code for the request
 * kind, and a list of SyTelInfo entries. It computes nothing: each getter returns its field and
 * each setter overwrites it, so a field keeps its Java default (null, 0, 0.0 or false) until set.
 * Several values come in pairs, such as Area/Area1, TotalPrice/TotalPrice1 and
 * PayMethod/PayMethod1, and the class keeps no link between the two members of a pair.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyAddTradingApplyContentVm  implements Serializable
{
	/**
	 * Limit is an int with no range check here and reads 0 until set.
	 */
	private int Limit;
	/**
	 * The lower-case first letter matters: the accessors geteTime and seteTime make bean
	 * introspection report a property named eTime, matching this field.
	 */
	private String eTime;
	public String getPayDate() {
		return PayDate;
	}

	public void setPayDate(String payDate) {
		PayDate = payDate;
	}

    public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	private String Code;
	private String PayDate;
	
	
	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getSort1() {
		return Sort1;
	}

	public void setSort1(String sort1) {
		Sort1 = sort1;
	}

	/**
	 * 次序
	 */
	private String Sort;
	
	/**
	 * 次序1
	 */
	private String Sort1;
	
	public String getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}

	private String OrderNum;
	
	
	/**
	 * BankVal is an int held apart from the Bank and Account text fields; setting one does not
	 * change the others.
	 */
	private int BankVal;
	
	public int getBankVal() {
		return BankVal;
	}

	/**
	 * Price, like the other money values here, is a double, so a value such as 0.1 is stored as a
	 * binary approximation; rounding for display is left to the caller.
	 */
	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public void setBankVal(int bankVal) {
		this.BankVal = bankVal;
	}
	
	public int getLimit() {
		return Limit;
	}

	public void setLimit(int limit) {
		Limit = limit;
	}
 
	
	public String getPsnName() {
		return PsnName;
	}

	public void setPsnName(String psnName) {
		PsnName = psnName;
	}

	/**
	 * Introspection keeps the name YN as it is because its first two letters are upper case, so
	 * isYN/setYN map to property YN, which is false until set.
	 */
	public boolean isYN() {
		return YN;
	}

	public void setYN(boolean yN) {
		YN = yN;
	}

	private String PsnName;
	private boolean YN;

	/**
	 * 如果为购房退房，需提交该值。
	 */
	private String ProcessType;
	
	public String getProcessType() {
		return ProcessType;
	}

	public void setProcessType(String processType) {
		ProcessType = processType;
	}

	/**
	 * 申请人
	 */
	private String Applicant;
	
	public String getApplicant() {
		return Applicant;
	}

	public void setApplicant(String applicant) {
		Applicant = applicant;
	}

	/**
	 * SubCode is a plain int; the class itself starts it at 0 and accepts any value.
	 */
	public int getSubCode() {
		return SubCode;
	}

	public void setSubCode(int subCode) {
		SubCode = subCode;
	}

	/**
	 * 3001-新增(默认) 项目报备 
	 * 3002-新增分佣  分佣申请
	 * 3003-补录推荐  补录推荐
	 * 3004-变更     变更申请
	 * 3005-退订     退订申请
	 */
	private int SubCode;

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	/**
	 * 部门
	 */
	private String Department;
	
	public String getRelateId() {
		return RelateId;
	}
   
	public void setRelateId(String relateId) {
		RelateId = relateId;
	}

	private String RelateId;
	
	public String getBuyName() {
		return BuyName;
	}

	public void setBuyName(String buyName) {
		BuyName = buyName;
	}

	public String getHouseNum() {
		return HouseNum;
	}

	public void setHouseNum(String houseNum) 
	{
		HouseNum = houseNum;
	}

	
	/**
	 * With get followed by a lower-case s, introspection names this property sTime, matching the
	 * field; a method named getSTime would instead yield property STime.
	 */
	public String getsTime() 
	{
		return sTime;
	}

	public void setsTime(String sTime) {
		this.sTime = sTime;
	}
	
	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public double getPaid() {
		return Paid;
	}

	public void setPaid(double paid) {
		Paid = paid;
	}

	public double getPaid1() {
		return Paid1;
	}

	public void setPaid1(double paid1) {
		Paid1 = paid1;
	}

	public int getSelType() {
		return SelType;
	}

	public void setSelType(int selType) {
		SelType = selType;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getSelType1() {
		return SelType1;
	}

	public void setSelType1(int selType1) {
		SelType1 = selType1;
	}

	public String getAccountName() {
		return AccountName;
	}

	public void setAccountName(String accountName) {
		AccountName = accountName;
	}

	public String getBank() {
		return Bank;
	}

	public void setBank(String bank) {
		Bank = bank;
	}

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public double getPay1() {
		return Pay1;
	}

	public void setPay1(double pay1) {
		Pay1 = pay1;
	}

	public double getPay2() {
		return Pay2;
	}

	public void setPay2(double pay2) {
		Pay2 = pay2;
	}

	public double getArea() {
		return Area;
	}

	public void setArea(double area) {
		Area = area;
	}

	public double getTotalPrice() {
		return TotalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		TotalPrice = totalPrice;
	}

	public double getTotalPrice1() {
		return TotalPrice1;
	}

	public void setTotalPrice1(double totalPrice1) {
		TotalPrice1 = totalPrice1;
	}

	/**
	 * Diff is stored as supplied and is not computed from TotalPrice, TotalPrice1 or any other
	 * field.
	 */
	public double getDiff() {
		return Diff;
	}

	public void setDiff(double diff) {
		Diff = diff;
	}

	public int getPayMethod() {
		return PayMethod;
	}

	public void setPayMethod(int payMethod) {
		PayMethod = payMethod;
	}

	public String getRemark1() {
		return Remark1;
	}

	public void setRemark1(String remark1) {
		Remark1 = remark1;
	}

	public String getRemark2() {
		return Remark2;
	}

	public void setRemark2(String remark2) {
		Remark2 = remark2;
	}

	public String getRoomNum() {
		return RoomNum;
	}

	public void setRoomNum(String roomNum) {
		RoomNum = roomNum;
	}

	public double getArea1() {
		return Area1;
	}

	public void setArea1(double area1) {
		Area1 = area1;
	}

	/**
	 * Discount and Discount1 are text, unlike the numeric prices, so they keep exactly the form
	 * they were given in.
	 */
	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getDiscount1() {
		return Discount1;
	}

	public void setDiscount1(String discount1) {
		Discount1 = discount1;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public String getBuyName1() {
		return BuyName1;
	}

	public void setBuyName1(String buyName1) {
		BuyName1 = buyName1;
	}

	public int getPayMethod1() {
		return PayMethod1;
	}

	public void setPayMethod1(int payMethod1) {
		PayMethod1 = payMethod1;
	}

	/**
	 * The leading ID keeps this property named IDCard under introspection, since a name whose
	 * first two letters are upper case is not decapitalised.
	 */
	public String getIDCard() {
		return IDCard;
	}

	public void setIDCard(String iDCard) {
		IDCard = iDCard;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getRemark3() {
		return Remark3;
	}

	public void setRemark3(String remark3) {
		Remark3 = remark3;
	}

	/**
	 * getBuyList returns the stored list itself and setBuyList keeps the caller's list, so both
	 * sides share one list object.
	 */
	public List<SyTelInfo> getBuyList() {
		return BuyList;
	}

	public void setBuyList(List<SyTelInfo> buyList) {
		this.BuyList = buyList;
	}

	/**
	 * The fields below match the accessors above one for one. Money and area values are double;
	 * SelType, SelType1, PayMethod and PayMethod1 are int; and the rest, apart from BuyList, are
	 * String.
	 */
	private List<SyTelInfo> BuyList;	
	private String BuyName;
	private String HouseNum;
	private String sTime;
	private String Tel;
	/**
	 * Paid reads 0.0 until set, so an amount never set cannot be told apart from a real zero
	 * payment.
	 */
	private double Paid;
	private double Paid1;
	private int SelType;
	private String Remark;
	private int SelType1;
	private String AccountName;
	private String Bank;
	private String Account;
	private double Pay1;
	private double Pay2;
	private double Area;
	private double TotalPrice;
	private double TotalPrice1;
	private double Price;
	private double Diff;
	private int PayMethod;
	private String Remark1;
	private String Remark2;
	private String RoomNum;
	private double Area1;
	private String Discount;
	private String Discount1;
	private String ProjectId;
	private String BuyName1;
	private int PayMethod1;
	private String IDCard;
	private String Contact;
	private String Address;
	private String Remark3;	

	public String geteTime() {
		return eTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

}
