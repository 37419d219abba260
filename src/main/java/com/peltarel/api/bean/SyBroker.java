/*
 * Serializable profile of one broker: identity and contact strings, dates, lists of roles,
 * departments and functions, card image URLs, Unicom communication settings, and several flags and
 * int status codes. Fields are filled and read only through plain accessors, and the class
 * validates nothing. It copies no lists, so callers share any List they pass to a setter. Two
 * boolean properties have accessor names that drop the Is prefix of their fields, which matters to
 * serializers that read accessors rather than fields.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyBroker implements Serializable {

	private static final long serialVersionUID = -5573756685347483761L;

	/**
	 * 经纪人Id
	 */
	private String BrokerId;
	
	/**
	 * 经纪人帐号
	 */
	private String Account;
	
	/**
	 * 姓名
	 */
	private String Name;
	
	/**
	 * 创建时间
	 */
	private Date CreateTime;
	
	/**
	 * 最后登陆时间
	 */
	private Date LastLoginTime;
	
	/**
	 * 生日
	 */
	private Date Birthday;
	
	/**
	 * 头像Url
	 */
	private String IconUrl;
	
	/**
	 * 角色
	 */
	private List<String> Roles;
	
	/**
	 * 部门
	 */
	private List<String> Department;
	
	/**
	 * Token
	 */
	private String FileToken;
	
	/**
	 * 电话
	 */
	private String Phone;
	
	/**
	 * 短号
	 */
	private String ShortTel;

	/**
	 * 名片地址
	 */
	private String PersonalCardUrl;

	/**
	 * 名片地址
	 */
	private String PersonalCardUrlS;

	/**
	 * 拒绝原因
	 */
	private String RefuseStr;
	/**
	 * 操作权限
	 */
	private List<String> Function;

	/**
	 * 是否已经对接联通
	 */
	private boolean IsOpenYunTongXun;

	/**
	 * 随访统计
	 */
	private int Sf;

	/**
	 * 联通通讯Id
	 */
	private String UnicomAppId;

	private String UnicomAppToken;

	/**
	 * 联通云 ivr工作号码
	 */
	private String UnicomIvrNum;

	/**
	 * By JavaBeans rules, the accessors isHasRecommandZhuChang and setHasRecommandZhuChang map to
	 * a property named hasRecommandZhuChang, not to this field's name.
	 */
	private boolean IsHasRecommandZhuChang;

	/**
	 * 经纪人主数据审核状态
	 */
	private int Verifyed;


	/**
	 * UserIdent and Verifyed are primitive ints, so both read 0 when never set.
	 */
	private int UserIdent;

	/**
	 * Exposed through isBussinessTongJi, whose bean property name bussinessTongJi matches the
	 * field apart from its leading capital.
	 */
	private boolean BussinessTongJi;


	public String getRefuseStr() {
		return RefuseStr;
	}

	public void setRefuseStr(String refuseStr) {
		RefuseStr = refuseStr;
	}

	public int getUserIdent() {
		return UserIdent;
	}

	public void setUserIdent(int userIdent) {
		UserIdent = userIdent;
	}

	public int getVerifyed() {
		return Verifyed;
	}

	public void setVerifyed(int verifyed) {
		Verifyed = verifyed;
	}

	/**
	 * Leaves every reference field null, every int 0 and every boolean false.
	 */
	public SyBroker() {
	}

	/**
	 * Sets only BrokerId and Account; all other fields keep their defaults until set.
	 */
	public SyBroker(String brokerId, String account) {
		this.BrokerId = brokerId;
		this.Account = account;
	}

	public String getBrokerId() {
		return BrokerId;
	}

	public void setBrokerId(String brokerId) {
		BrokerId = brokerId;
	}

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public Date getLastLoginTime() {
		return LastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		LastLoginTime = lastLoginTime;
	}

	public Date getBirthday() {
		return Birthday;
	}

	public void setBirthday(Date birthday) {
		Birthday = birthday;
	}

	public String getIconUrl() {
		return IconUrl;
	}

	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this broker's roles. The
	 * same holds for Department and Function.
	 */
	public List<String> getRoles() {
		return Roles;
	}

	public void setRoles(List<String> roles) {
		Roles = roles;
	}

	public List<String> getDepartment() {
		return Department;
	}

	public void setDepartment(List<String> department) {
		Department = department;
	}

	public String getFileToken() {
		return FileToken;
	}

	public void setFileToken(String fileToken) {
		FileToken = fileToken;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getShortTel() {
		return ShortTel;
	}

	public void setShortTel(String shortTel) {
		ShortTel = shortTel;
	}

	public String getPersonalCardUrl() {
		return PersonalCardUrl;
	}

	public void setPersonalCardUrl(String personalCardUrl) {
		PersonalCardUrl = personalCardUrl;
	}

	public String getPersonalCardUrlS() {
		return PersonalCardUrlS;
	}

	public void setPersonalCardUrlS(String personalCardUrlS) {
		PersonalCardUrlS = personalCardUrlS;
	}

	public List<String> getFunction() {
		return Function;
	}

	public void setFunction(List<String> function) {
		Function = function;
	}

	public int getSf() {
		return Sf;
	}

	public void setSf(int sf) {
		Sf = sf;
	}

	public boolean isHasRecommandZhuChang() {
		return IsHasRecommandZhuChang;
	}

	public void setHasRecommandZhuChang(boolean hasRecommandZhuChang) {
		IsHasRecommandZhuChang = hasRecommandZhuChang;
	}

	public String getUnicomAppId() {
		return UnicomAppId;
	}

	public void setUnicomAppId(String unicomAppId) {
		UnicomAppId = unicomAppId;
	}

	public String getUnicomAppToken() {
		return UnicomAppToken;
	}

	public void setUnicomAppToken(String unicomAppToken) {
		UnicomAppToken = unicomAppToken;
	}

	/**
	 * By JavaBeans naming, this pair describes a property openYunTongXun, while the field is named
	 * IsOpenYunTongXun.
	 */
	public boolean isOpenYunTongXun() {
		return IsOpenYunTongXun;
	}

	public void setOpenYunTongXun(boolean openYunTongXun) {
		IsOpenYunTongXun = openYunTongXun;
	}

	public String getUnicomIvrNum() {
		return UnicomIvrNum;
	}

	public void setUnicomIvrNum(String unicomIvrNum) {
		UnicomIvrNum = unicomIvrNum;
	}

	public boolean isBussinessTongJi() {
		return BussinessTongJi;
	}

	public void setBussinessTongJi(boolean bussinessTongJi) {
		BussinessTongJi = bussinessTongJi;
	}

	/**
	 * Being static, it is skipped by bean introspection and adds no property to accessor-based
	 * output.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
