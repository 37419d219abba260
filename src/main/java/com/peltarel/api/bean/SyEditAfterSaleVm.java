/*
 * Mutable serializable bean for one detail row linked to a contract through Tid, carrying limit
 * settings and amounts, text fields, flags and an image list, with plain getters and setters only.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

//合同_售后明细
public class SyEditAfterSaleVm implements Serializable {
	private String Id;//主键id
	private String Tid;// 合同id
	private Integer Ba;//分类
	/**
	 * Lim, Lamt and Famt are stored as given; nothing here compares Famt against Lamt or checks
	 * Lim.
	 */
	private Integer Lim;//限制类型
	private Double Lamt;//限制金额
	private Double Famt;//实际金额
	private String Dkna;//抵扣点名称
	private String Dkte;//抵扣内容
	/**
	 * Dct is a boxed Boolean that can be null, while Lo and Lk are primitives that start false;
	 * isDct returns the Boolean as is.
	 */
	private Boolean Dct;//是否包含点
	private String Re;//备注
	private boolean Lo;//是否需要限制 
	/**
	 * setImg stores the caller's list itself, so later changes to that list show through getImg.
	 */
	private List<SyTradingImg> Img;//设置购销合同_图片
	private Integer Sta;
	private boolean Lk;//是否锁定

	public boolean isLk() {
		return Lk;
	}

	public void setLk(boolean lk) {
		Lk = lk;
	}

	public Integer getSta() {
		return Sta;
	}

	public void setSta(Integer sta) {
		Sta = sta;
	}


	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTid() {
		return Tid;
	}

	public void setTid(String tid) {
		Tid = tid;
	}

	public Integer getBa() {
		return Ba;
	}

	public void setBa(Integer ba) {
		Ba = ba;
	}

	public Integer getLim() {
		return Lim;
	}

	public void setLim(Integer lim) {
		Lim = lim;
	}

	public Double getLamt() {
		return Lamt;
	}

	public void setLamt(Double lamt) {
		Lamt = lamt;
	}

	public Double getFamt() {
		return Famt;
	}

	public void setFamt(Double famt) {
		Famt = famt;
	}

	


	public String getDkna() {
		return Dkna;
	}


	public void setDkna(String dkna) {
		Dkna = dkna;
	}


	public String getDkte() {
		return Dkte;
	}

	public void setDkte(String dkte) {
		Dkte = dkte;
	}

	public Boolean isDct() {
		return Dct;
	}

	public void setDct(Boolean dct) {
		Dct = dct;
	}

	public String getRe() {
		return Re;
	}

	public void setRe(String re) {
		Re = re;
	}

	public boolean isLo() {
		return Lo;
	}

	public void setLo(boolean lo) {
		Lo = lo;
	}

	public List<SyTradingImg> getImg() {
		return Img;
	}

	public void setImg(List<SyTradingImg> img) {
		Img = img;
	}

}
