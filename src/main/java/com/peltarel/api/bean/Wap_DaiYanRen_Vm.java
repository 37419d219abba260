/*
 * Carries an earnings and referral summary: running totals, plus withdrawable, frozen, withdrawn
 * and commission amounts as doubles. Referral counts are longs, and each amount has a String twin
 * that the field comments mark as unused. All members are independent fields behind getters and
 * setters, so no total is derived from the parts.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * Amounts default to 0.0 and counts to 0 until set, so an unfilled instance reads as an account
 * with no activity rather than as missing data.
 */
public class Wap_DaiYanRen_Vm implements Serializable {

    /**
     * 累计收益金额
     */
    private double ToalEarned;

    /**
     * 累计收益金额(不用)
     */
    private String ToalEarnedS;
    /**
     * 成功推荐数量
     */
    private long SuccessfulReferrals;
    /**
     * 推荐注册数量
     */
    private long ReferralsSignups;

    /**
     * 可提现金额
     */
    private double WithdrawableCash;
    /**
     * 冻结金额
     */
    private double FreezingAmount;

    /**
     * 已提现金额
     */
    private double WithdrawalsCash;

    /**
     * 佣金
     */
    private double CommissionAmount;

    /**
     * 可提现金额(不用)
     */
    private String WithdrawableCashS;
    /**
     * 冻结金额(不用)
     */
    private String FreezingAmountS;
    /**
     * 已提现金额(不用)
     */
    private String WithdrawalsCashS;

    /**
     * 佣金(不用)
     */
    private String CommissionAmountS;

    /**
     * 累计推荐人（包含自己推荐   下级推荐）
     */
    private long TotalReferrals;

    public double getToalEarned() {
        return ToalEarned;
    }

    public void setToalEarned(double toalEarned) {
        ToalEarned = toalEarned;
    }

    /**
     * The String twin is stored apart from ToalEarned; setting one never updates the other, so a
     * reader must pick one source.
     */
    public String getToalEarnedS() {
        return ToalEarnedS;
    }

    public void setToalEarnedS(String toalEarnedS) {
        ToalEarnedS = toalEarnedS;
    }

    public long getSuccessfulReferrals() {
        return SuccessfulReferrals;
    }

    public void setSuccessfulReferrals(long successfulReferrals) {
        SuccessfulReferrals = successfulReferrals;
    }

    public long getReferralsSignups() {
        return ReferralsSignups;
    }

    public void setReferralsSignups(long referralsSignups) {
        ReferralsSignups = referralsSignups;
    }

    /**
     * No check ties WithdrawableCash, FreezingAmount and WithdrawalsCash together. Each is a raw
     * double, so a value such as 0.1 is held as a binary approximation.
     */
    public double getWithdrawableCash() {
        return WithdrawableCash;
    }

    public void setWithdrawableCash(double withdrawableCash) {
        WithdrawableCash = withdrawableCash;
    }

    public double getFreezingAmount() {
        return FreezingAmount;
    }

    public void setFreezingAmount(double freezingAmount) {
        FreezingAmount = freezingAmount;
    }

    public double getWithdrawalsCash() {
        return WithdrawalsCash;
    }

    public void setWithdrawalsCash(double withdrawalsCash) {
        WithdrawalsCash = withdrawalsCash;
    }

    public double getCommissionAmount() {
        return CommissionAmount;
    }

    public void setCommissionAmount(double commissionAmount) {
        CommissionAmount = commissionAmount;
    }

    public String getWithdrawableCashS() {
        return WithdrawableCashS;
    }

    public void setWithdrawableCashS(String withdrawableCashS) {
        WithdrawableCashS = withdrawableCashS;
    }

    public String getFreezingAmountS() {
        return FreezingAmountS;
    }

    public void setFreezingAmountS(String freezingAmountS) {
        FreezingAmountS = freezingAmountS;
    }

    public String getWithdrawalsCashS() {
        return WithdrawalsCashS;
    }

    public void setWithdrawalsCashS(String withdrawalsCashS) {
        WithdrawalsCashS = withdrawalsCashS;
    }

    public String getCommissionAmountS() {
        return CommissionAmountS;
    }

    public void setCommissionAmountS(String commissionAmountS) {
        CommissionAmountS = commissionAmountS;
    }

    /**
     * TotalReferrals is set directly, not summed from SuccessfulReferrals or ReferralsSignups;
     * with those at 3 and 5 it keeps whatever the caller stored.
     */
    public long getTotalReferrals() {
        return TotalReferrals;
    }

    public void setTotalReferrals(long totalReferrals) {
        TotalReferrals = totalReferrals;
    }
}
