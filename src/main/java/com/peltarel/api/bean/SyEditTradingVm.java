/*
 * Gathers one trade's full edit view in a single mutable bean. It has identifiers and type codes
 * at the top, then nested objects for the room (Rc, a SyEditRcVm), two SyEditDgVm sections (Dg and
 * Ns), after-sale data, and the filing (Ticket, a SyEditTickFilingVm). It also holds lists for
 * payments, distribution and cooperation, and one party object. SyEditTradingDetailVm returns a
 * list of these as its Extend rows. Every member is a stored field with a plain accessor pair, so
 * values pass unchanged between whoever fills the object and whoever reads it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询交易主要列表字符
 * 交易系统
 * 查询交易主要字符串
 */
public class SyEditTradingVm implements Serializable{

    private String Id;//ID
    /**
     * Ctp, Sub and Ost are primitive ints, so an absent value reads as 0 and cannot be told apart
     * from a real 0 code.
     */
    private int Ctp;//合同形式
    private String CurId;
    private int Sub;//行为类别
    private String Did;
    private String Pid;//projectId
    private String Cid;//类别ID
    private String Dc;//归档号
    private SyTradingSys Sys;//系统
    private SyEditRcVm Rc;//房间详细信息 SyEditRcVm
    private SyEditDgVm Dg;//交收信息 SyEditDgVm
    private SyTradingFunc Func;//SyTradingFunc
    /**
     * The boxed Booleans IsEnd, IsHll, ContractCodeRequired and Invalid can be null; testing one
     * directly in an if statement unboxes it and throws NullPointerException when it is unset.
     */
    private Boolean IsEnd;
    private Boolean IsHll;
    private int Ost;//办理状态
    /**
     * Pays and Ptol have the same types as the fields of the same names in SyEditRcVm, but nothing
     * in this class copies or syncs values between the two levels.
     */
    private List<SyPaymentDetailVm> Pays;//付款 SyPaymentDetailVm
    private SyPtolVm Ptol;//当事人 编辑交易 SyPtolVm
    /**
     * The list setters keep the caller's list as given, without copying.
     */
    private List<SyDistributionVm> Dist;//分销信息 SyDistributionVm
    private List<SyJoinsVm> Joins;//合作信息 SyJoinsVm
    private SyEditAfterSaleVm Mort;//售后 SyEditAfterSaleVm
    private SyEditTickFilingVm Ticket;//备案 SyEditTickFilingVm
    /**
     * Same type as Dg but a separate reference; setting one leaves the other untouched.
     */
    private SyEditDgVm Ns;
    private Boolean ContractCodeRequired;
    private Boolean Invalid;
    public int getOst() {
        return Ost;
    }
    public void setOst(int operationStatus) {
        this.Ost = operationStatus;
    }
    public List<SyPaymentDetailVm> getPays() {
        return Pays;
    }
    public void setPays(List<SyPaymentDetailVm> payments) {
        this.Pays = payments;
    }
    public SyPtolVm getPtol() {
        return Ptol;
    }
    public void setPtol(SyPtolVm partyInfo) {
        this.Ptol = partyInfo;
    }
    public List<SyDistributionVm> getDist() {
        return Dist;
    }
    public void setDist(List<SyDistributionVm> distributions) {
        this.Dist = distributions;
    }
    public List<SyJoinsVm> getJoins() {
        return Joins;
    }
    public void setJoins(List<SyJoinsVm> joins) {
        this.Joins = joins;
    }
    public SyEditAfterSaleVm getMort() {
        return Mort;
    }
    public void setMort(SyEditAfterSaleVm afterSale) {
        this.Mort = afterSale;
    }
    public SyEditTickFilingVm getTicket() {
        return Ticket;
    }
    public void setTicket(SyEditTickFilingVm ticket) {
        this.Ticket = ticket;
    }
    public SyEditDgVm getNs() {
        return Ns;
    }
    public void setNs(SyEditDgVm negotiation) {
        this.Ns = negotiation;
    }
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        this.Id = id;
    }
    public int getCtp() {
        return Ctp;
    }
    public void setCtp(int contractType) {
        this.Ctp = contractType;
    }
    public String getCurId() {
        return CurId;
    }
    public void setCurId(String currencyId) {
        this.CurId = currencyId;
    }
    public int getSub() {
        return Sub;
    }
    public void setSub(int subType) {
        this.Sub = subType;
    }
    public String getDid() {
        return Did;
    }
    public void setDid(String dealerId) {
        this.Did = dealerId;
    }
    public String getPid() {
        return Pid;
    }
    public void setPid(String projectId) {
        this.Pid = projectId;
    }
    public String getCid() {
        return Cid;
    }
    public void setCid(String categoryId) {
        this.Cid = categoryId;
    }
    public String getDc() {
        return Dc;
    }
    public void setDc(String documentCode) {
        this.Dc = documentCode;
    }
    public SyTradingSys getSys() {
        return Sys;
    }
    public void setSys(SyTradingSys system) {
        this.Sys = system;
    }
    public SyEditRcVm getRc() {
        return Rc;
    }
    public void setRc(SyEditRcVm recordInfo) {
        this.Rc = recordInfo;
    }
    public SyEditDgVm getDg() {
        return Dg;
    }
    public void setDg(SyEditDgVm deliveryInfo) {
        this.Dg = deliveryInfo;
    }
    public SyTradingFunc getFunc() {
        return Func;
    }
    public void setFunc(SyTradingFunc tradingFunc) {
        this.Func = tradingFunc;
    }
    /**
     * Named getEnd rather than getIsEnd, so bean-based tools expose this as a property called end;
     * getHll below follows the same pattern.
     */
    public Boolean getEnd() {
        return IsEnd;
    }
    public void setEnd(Boolean ended) {
        this.IsEnd = ended;
    }
    public Boolean getHll() {
        return IsHll;
    }
    public void setHll(Boolean hll) {
        this.IsHll = hll;
    }
    public Boolean getContractCodeRequired() {
        return ContractCodeRequired;
    }
    public void setContractCodeRequired(Boolean contractCodeRequired) {
        this.ContractCodeRequired = contractCodeRequired;
    }
    public Boolean getInvalid() {
        return Invalid;
    }
    public void setInvalid(Boolean invalid) {
        this.Invalid = invalid;
    }

}
