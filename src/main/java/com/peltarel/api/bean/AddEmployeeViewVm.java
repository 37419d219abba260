/*
 * Holds the fields of an employee form as a serializable bean: department, name, birthday, gender,
 * phone numbers, roles, account and password. Each field is read and written through a plain
 * getter and setter. The phone pair is the one exception: setTel1 writes the same value into both
 * the lower-case tel1 field and the upper-case Tel1 field. getTel1 then reads them back with a
 * fallback, so it never returns null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class AddEmployeeViewVm implements Serializable{

	/**传真号码*/
	private String Fax;
	/**部门名称 */
	private String ParentDepartmentName;
	/**部门ID */
	private String ParentDepartmentId;
	/**真实姓名 */
	private String Name;
	/**出生日期 */
	private String Birthday;
	/** 性别*/
	private boolean gender;
	/** 手机*/
	private String tel1;
	/** 办公电话*/
	private String Tel1;
	/** 机构角色*/
	private String roles;
	/** Id*/
	private String Id;
	/** 机构ID */
	private String DepartmentId;
	/** 机构名称*/
	private String Caption;
	/** 角色名称 */
	private String RoleName;
	/** 账号*/
	private String Account;
	/** 密码*/
	private String PassWord;
	
	public String getFax() {
		return Fax;
	}
	public void setFax(String fax) {
		Fax = fax;
	}
	
	public String getParentDepartmentName() {
		return ParentDepartmentName;
	}
	public void setParentDepartmentName(String parentDepartmentName) {
		ParentDepartmentName = parentDepartmentName;
	}
	
	public String getParentDepartmentId() {
		return ParentDepartmentId;
	}
	public void setParentDepartmentId(String parentDepartmentId) {
		ParentDepartmentId = parentDepartmentId;
	}
	
	public String getRoles() {
		return roles;
	}
	public void setRoles(String roles) {
		this.roles = roles;
	}


	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}

	public String getDepartmentId() {
		return DepartmentId;
	}
	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}

	public String getCaption() {
		return Caption;
	}
	public void setCaption(String caption) {
		Caption = caption;
	}

	public String getRoleName() {
		return RoleName;
	}
	public void setRoleName(String roleName) {
		RoleName = roleName;
	}
	
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}

	public String getPassWord() {
		return PassWord;
	}
	public void setPassWord(String passWord) {
		PassWord = passWord;
	}
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	
	/**
	 * gender is a primitive boolean, so an employee whose gender was never set reads as false.
	 */
	public boolean isGender() {
		return gender;
	}
	public void setGender(boolean gender) {
		this.gender = gender;
	}

	// 优先返回手机号，否则返回办公电话（为空时返回空串）
	public String getTel1() {
		// A null Tel1 is turned into an empty string here, so the fallback branch below can never
		// yield null.
		String officeTel = Tel1 == null ? "" : Tel1;
		// A non-null tel1 wins even when it is empty: with tel1 = "" and Tel1 = "123" the result
		// is "", and with tel1 = null and Tel1 = null it is "".
		return tel1 != null ? tel1 : officeTel;
	}
	public void setTel1(String tel1) {
		// Both fields get the same argument, so after this call getTel1 returns that argument, or
		// "" when it was null.
		Tel1 = tel1;
		this.tel1 = tel1;
	}
}
