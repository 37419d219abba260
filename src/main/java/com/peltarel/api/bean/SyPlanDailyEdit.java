/*
 * Serializable record of twenty-one values, seventeen strings, two ints, a boolean and a list of
 * strings, each behind a plain getter and setter that store and return the value unchanged.
 * SyPlanDailyEditVm carries one of these together with a list of them.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyPlanDailyEdit implements Serializable {
	private String Id;
	private String PlanTime;
	/**
	 * PType and Platform are primitive ints, so an unset value reads as 0 and cannot be told apart
	 * from an explicit 0.
	 */
	private int PType;
	private String Remark;
	private String PlanPsn;
	private int Platform;
	/**
	 * The accessors are named isDelete and setDelete, so JavaBeans introspection exposes this
	 * property as delete, not isDelete, and any tool mapping bean properties by introspection sees
	 * that name.
	 */
	private boolean IsDelete;
	private String CustSource;
	private String KDemandId;
	private String HouseSource;
	private String FDemandId;
	/**
	 * Cust1 and CustId1 are separate fields from Cust and CustId; each of the four has its own
	 * accessors, and setting one never changes another.
	 */
	private String Cust1;
	private String CustId1;
	private String CustId;
	private String Cust;
	private String Pty;
	private String User;
	/**
	 * Conts stays null until set, and setConts keeps the caller's list reference without copying,
	 * so later changes to that list show through getConts.
	 */
	private List<String> Conts;
	private String Md;
	private String Hm;
	private String Wk;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPlanTime() {
		return PlanTime;
	}

	public void setPlanTime(String planTime) {
		PlanTime = planTime;
	}

	public int getPType() {
		return PType;
	}

	public void setPType(int pType) {
		PType = pType;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getPlanPsn() {
		return PlanPsn;
	}

	public void setPlanPsn(String planPsn) {
		PlanPsn = planPsn;
	}

	public int getPlatform() {
		return Platform;
	}

	public void setPlatform(int platform) {
		Platform = platform;
	}

	public boolean isDelete() {
		return IsDelete;
	}

	public void setDelete(boolean isDelete) {
		IsDelete = isDelete;
	}

	public String getCustSource() {
		return CustSource;
	}

	public void setCustSource(String custSource) {
		CustSource = custSource;
	}

	public String getKDemandId() {
		return KDemandId;
	}

	public void setKDemandId(String kDemandId) {
		KDemandId = kDemandId;
	}

	public String getHouseSource() {
		return HouseSource;
	}

	public void setHouseSource(String houseSource) {
		HouseSource = houseSource;
	}

	public String getFDemandId() {
		return FDemandId;
	}

	public void setFDemandId(String fDemandId) {
		FDemandId = fDemandId;
	}

	public String getCust1() {
		return Cust1;
	}

	public void setCust1(String cust1) {
		Cust1 = cust1;
	}

	public String getCustId1() {
		return CustId1;
	}

	public void setCustId1(String custId1) {
		CustId1 = custId1;
	}

	public String getCustId() {
		return CustId;
	}

	public void setCustId(String custId) {
		CustId = custId;
	}

	public String getCust() {
		return Cust;
	}

	public void setCust(String cust) {
		Cust = cust;
	}

	public String getPty() {
		return Pty;
	}

	public void setPty(String pty) {
		Pty = pty;
	}

	public String getUser() {
		return User;
	}

	public void setUser(String user) {
		User = user;
	}

	public List<String> getConts() {
		return Conts;
	}

	public void setConts(List<String> conts) {
		Conts = conts;
	}

	public String getMd() {
		return Md;
	}

	public void setMd(String md) {
		Md = md;
	}

	public String getHm() {
		return Hm;
	}

	public void setHm(String hm) {
		Hm = hm;
	}

	public String getWk() {
		return Wk;
	}

	public void setWk(String wk) {
		Wk = wk;
	}

}
