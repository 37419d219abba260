/*
 * Groups fourteen references, some lists and some single objects of other bean types, into one
 * serializable container with plain accessors. It does no work of its own: each setter stores the
 * given reference and each getter returns it, so parts may be filled in any order, and unset ones
 * stay null. Pairs such as CPays and Pays, CPayExt and PayExt, and CPtol and Ptol share a type but
 * are independent fields that nothing here keeps in step.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/** 交易 参数 */
public class SyViewTransactionVm implements Serializable {

	/**
	 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
	 * removing or retyping a field changes it and breaks reading data written before. Serializing
	 * also needs every non-null referenced object to be serializable.
	 */
	private SyTransSysVm Sys;

	private SyEditIntentVm Intent;

	private SyEditContractVm Contract;

	private SyEditDetailVm AfterSale;

	private List<SyPaymentDetailVm> CPays;

	private List<SyPaymentDetailExtVm> CPayExt;

	private SyPayTotalVm CPtol;

	private List<SyPaymentDetailVm> Pays;

	private List<SyPaymentDetailExtVm> PayExt;

	private SyPayTotalVm Ptol;

	private List<SyJoinsVm> SyJoins;

	private List<SyJoinsVm> Joins;

	private List<SyDistributionVm> Dist;

	private SyTransFuncVm Func;

	public SyTransSysVm getSys() {
		return Sys;
	}

	public void setSys(SyTransSysVm sys) {
		Sys = sys;
	}

	public SyEditIntentVm getIntent() {
		return Intent;
	}

	public void setIntent(SyEditIntentVm intent) {
		Intent = intent;
	}

	public SyEditContractVm getContract() {
		return Contract;
	}

	public void setContract(SyEditContractVm contract) {
		Contract = contract;
	}

	public SyEditDetailVm getAfterSale() {
		return AfterSale;
	}

	public void setAfterSale(SyEditDetailVm afterSale) {
		AfterSale = afterSale;
	}

	public List<SyPaymentDetailVm> getCPays() {
		return CPays;
	}

	/**
	 * Stores the caller's list without copying, so the caller and this bean share one list.
	 */
	public void setCPays(List<SyPaymentDetailVm> cPays) {
		CPays = cPays;
	}

	public List<SyPaymentDetailExtVm> getCPayExt() {
		return CPayExt;
	}

	public void setCPayExt(List<SyPaymentDetailExtVm> cPayExt) {
		CPayExt = cPayExt;
	}

	public SyPayTotalVm getCPtol() {
		return CPtol;
	}

	public void setCPtol(SyPayTotalVm cPtol) {
		CPtol = cPtol;
	}

	public List<SyPaymentDetailVm> getPays() {
		return Pays;
	}

	public void setPays(List<SyPaymentDetailVm> pays) {
		Pays = pays;
	}

	public List<SyPaymentDetailExtVm> getPayExt() {
		return PayExt;
	}

	public void setPayExt(List<SyPaymentDetailExtVm> payExt) {
		PayExt = payExt;
	}

	public SyPayTotalVm getPtol() {
		return Ptol;
	}

	public void setPtol(SyPayTotalVm ptol) {
		Ptol = ptol;
	}

	public List<SyJoinsVm> getSyJoins() {
		return SyJoins;
	}

	public void setSyJoins(List<SyJoinsVm> syJoins) {
		SyJoins = syJoins;
	}

	public List<SyJoinsVm> getJoins() {
		return Joins;
	}

	public void setJoins(List<SyJoinsVm> joins) {
		Joins = joins;
	}

	public List<SyDistributionVm> getDist() {
		return Dist;
	}

	public void setDist(List<SyDistributionVm> dist) {
		Dist = dist;
	}

	public SyTransFuncVm getFunc() {
		return Func;
	}

	public void setFunc(SyTransFuncVm func) {
		Func = func;
	}

}
