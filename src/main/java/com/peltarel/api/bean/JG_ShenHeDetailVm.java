/*
 * Holds one detail record: name, phone, ID-card and bank-card numbers, bank and account names,
 * industry, region, referrer, registering body, and four picture fields. Every value is a String
 * kept exactly as its setter received it, with no formatting, masking or validation.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the identifier is computed from the class structure and
 * changes whenever a field is added, removed or renamed.
 */
public class JG_ShenHeDetailVm implements Serializable {
	private String Id;// 编号
	private String Name;// 名称
	private String Tel;// 手机
	/**
	 * Setters for these all-capital fields take parameters such as sFZH. JavaBeans introspection
	 * keeps the name SFZH from getSFZH unchanged, because its first two letters are both upper
	 * case.
	 */
	private String SFZH;// 身份证号
	private String YHKH;// 银行卡号
	private String KHH;// 开户行
	private String ZHMC;// 帐户名称
	private String SSHY;// 所属行业
	private String QY;// 区域
	private String TJRMC;// 推荐人
	private String ZCJG;// 注册机构
	private String ZSTX;// 形象图
	private String SFZZM;// 身份证正面
	private String SFZFM;// 身份证反面
	private String YHKZM;// 银行卡正面

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getSFZH() {
		return SFZH;
	}

	public void setSFZH(String sFZH) {
		SFZH = sFZH;
	}

	public String getYHKH() {
		return YHKH;
	}

	public void setYHKH(String yHKH) {
		YHKH = yHKH;
	}

	public String getKHH() {
		return KHH;
	}

	public void setKHH(String kHH) {
		KHH = kHH;
	}

	public String getZHMC() {
		return ZHMC;
	}

	public void setZHMC(String zHMC) {
		ZHMC = zHMC;
	}

	public String getSSHY() {
		return SSHY;
	}

	public void setSSHY(String sSHY) {
		SSHY = sSHY;
	}

	public String getQY() {
		return QY;
	}

	public void setQY(String qY) {
		QY = qY;
	}

	public String getTJRMC() {
		return TJRMC;
	}

	public void setTJRMC(String tJRMC) {
		TJRMC = tJRMC;
	}

	public String getZCJG() {
		return ZCJG;
	}

	public void setZCJG(String zCJG) {
		ZCJG = zCJG;
	}

	public String getZSTX() {
		return ZSTX;
	}

	public void setZSTX(String zSTX) {
		ZSTX = zSTX;
	}

	public String getSFZZM() {
		return SFZZM;
	}

	public void setSFZZM(String sFZZM) {
		SFZZM = sFZZM;
	}

	public String getSFZFM() {
		return SFZFM;
	}

	public void setSFZFM(String sFZFM) {
		SFZFM = sFZFM;
	}

	public String getYHKZM() {
		return YHKZM;
	}

	public void setYHKZM(String yHKZM) {
		YHKZM = yHKZM;
	}

}
