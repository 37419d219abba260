/*
 * Mutable serializable bean carrying the editable values of one contract record: a buyer list,
 * resource text, time strings, ratio and total figures, deposit amounts, a payment-detail list,
 * images and a single SyPtolVm. Every member is a private field with a plain getter and setter, so
 * no value is checked, derived or defaulted here.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

// 合同_购销合同
public class SyEditDgVm implements Serializable {
	private String Id;

	private String Cc;// 合同编号

	private List<SyTradingBuyerVm> Buyer;// 购销人信息

	private String Rn;// 资源名称

	private String Stru;// 资源结构

	/**
	 * Rtm, Stm, Yxf and Sdt are plain strings; no date parsing or format check happens in this
	 * class.
	 */
	private String Rtm;// 见红时间

	private String Stm;// 下单时间

	private String Yxf; // 有效期

	private String Uid;// 创建用户id

	/**
	 * Med and Pmed are boxed Integers, so they stay null until set and must be checked before
	 * unboxing.
	 */
	private Integer Med;// 场外点合同规范id

	/**
	 * Fa, Ha, Un and Tot are independent Doubles; Tot is stored as set and is never derived from
	 * the others here.
	 */
	private Double Fa;// 实收定金比例

	private Double Ha;// 收货款比例

	private Double Un;// 增资

	private Double Tot;// 总计

	private String Dis;// 代销说明

	private String Sa;// 特格说明

	private String Re;// 备注

	/**
	 * Img holds SyTradingImg elements and Pays holds SyPaymentDetailVm; both setters keep the
	 * caller's list itself, so later changes to it show through the getters.
	 */
	private List<SyTradingImg> Img;// 设置购销合同_图片

	private Integer Pmed;// 结算方式(付款方式)

	private List<SyPaymentDetailVm> Pays;//支付方式

	// 是否需要维护产品信息
	private Boolean Ded;

	/**
	 * Pad, Pab and Fpad are boxed Doubles that may be null; Ded, likewise nullable, is a Boolean
	 * whose getter isDed returns it without unboxing.
	 */
	private Double Pad;// 保证金

	private Double Pab;// 进度保证金

	private Double Fpad;// 违约金

	private String Dcd;

	/**
	 * Lk is a primitive boolean and reads false until set.
	 */
	private boolean Lk;

	private String Sh;
	private String San;
	private String Shn;
	private String Sdt;
	/**
	 * Ptol is a single nested SyPtolVm rather than a list, held by reference.
	 */
	private SyPtolVm Ptol;

	public boolean isLk() {
		return Lk;
	}

	public void setLk(boolean lk) {
		Lk = lk;
	}

	public String getSh() {
		return Sh;
	}

	public void setSh(String sh) {
		Sh = sh;
	}

	public String getSan() {
		return San;
	}

	public void setSan(String san) {
		San = san;
	}

	public String getShn() {
		return Shn;
	}

	public void setShn(String shn) {
		Shn = shn;
	}

	public String getSdt() {
		return Sdt;
	}

	public void setSdt(String sdt) {
		Sdt = sdt;
	}

	public SyPtolVm getPtol() {
		return Ptol;
	}

	public void setPtol(SyPtolVm ptol) {
		Ptol = ptol;
	}

	public String getCc() {
		return Cc;
	}

	public void setCc(String cc) {
		this.Cc = cc;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getDcd() {
		return Dcd;
	}

	public void setDcd(String dcd) {
		Dcd = dcd;
	}

	public List<SyTradingBuyerVm> getBuyer() {
		return Buyer;
	}

	public void setBuyer(List<SyTradingBuyerVm> buyer) {
		Buyer = buyer;
	}

	public String getRn() {
		return Rn;
	}

	public void setRn(String rn) {
		Rn = rn;
	}

	public String getStru() {
		return Stru;
	}

	public void setStru(String stru) {
		Stru = stru;
	}

	public String getRtm() {
		return Rtm;
	}

	public void setRtm(String rtm) {
		Rtm = rtm;
	}

	public String getStm() {
		return Stm;
	}

	public void setStm(String stm) {
		Stm = stm;
	}

	public String getYxf() {
		return Yxf;
	}

	public void setYxf(String yxf) {
		Yxf = yxf;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public Integer getMed() {
		return Med;
	}

	public void setMed(Integer med) {
		Med = med;
	}

	public Double getFa() {
		return Fa;
	}

	public void setFa(Double fa) {
		Fa = fa;
	}

	public Double getHa() {
		return Ha;
	}

	public void setHa(Double ha) {
		Ha = ha;
	}

	public Double getUn() {
		return Un;
	}

	public void setUn(Double un) {
		Un = un;
	}

	public Integer getPmed() {
		return Pmed;
	}

	public void setPmed(Integer pmed) {
		Pmed = pmed;
	}

	public Double getTot() {
		return Tot;
	}

	public void setTot(Double tot) {
		Tot = tot;
	}

	public String getDis() {
		return Dis;
	}

	public void setDis(String dis) {
		Dis = dis;
	}

	public String getSa() {
		return Sa;
	}

	public void setSa(String sa) {
		Sa = sa;
	}

	public Double getPad() {
		return Pad;
	}

	public void setPad(Double pad) {
		Pad = pad;
	}

	public Double getPab() {
		return Pab;
	}

	public void setPab(Double pab) {
		Pab = pab;
	}

	public Boolean isDed() {
		return Ded;
	}

	public void setDed(Boolean ded) {
		Ded = ded;
	}

	public Double getFpad() {
		return Fpad;
	}

	public void setFpad(Double fpad) {
		Fpad = fpad;
	}

	public String getRe() {
		return Re;
	}

	public void setRe(String re) {
		Re = re;
	}

	public List<SyTradingImg> getImg() {
		return Img;
	}

	public void setImg(List<SyTradingImg> img) {
		Img = img;
	}

	public List<SyPaymentDetailVm> getPays() {
		return Pays;
	}

	public void setPays(List<SyPaymentDetailVm> pays) {
		Pays = pays;
	}

}
