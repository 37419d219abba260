/*
 * Serializable holder of an int total and three separate lists of SyReferralsVM, each list stored
 * by reference through its setter and null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyReferralsListVM implements Serializable {

	/**
	 * TotalReferrals is stored as given; no code here derives it from the sizes of Referral1,
	 * Referral2 or Referral3.
	 */
	private int TotalReferrals;
	private List<SyReferralsVM> Referral1;
	private List<SyReferralsVM> Referral2;
	private List<SyReferralsVM> Referral3;

	public int getTotalReferrals() {
		return TotalReferrals;
	}

	public void setTotalReferrals(int totalReferrals) {
		TotalReferrals = totalReferrals;
	}

	public List<SyReferralsVM> getReferral1() {
		return Referral1;
	}

	public void setReferral1(List<SyReferralsVM> referral1) {
		Referral1 = referral1;
	}

	public List<SyReferralsVM> getReferral2() {
		return Referral2;
	}

	public void setReferral2(List<SyReferralsVM> referral2) {
		Referral2 = referral2;
	}

	public List<SyReferralsVM> getReferral3() {
		return Referral3;
	}

	public void setReferral3(List<SyReferralsVM> referral3) {
		Referral3 = referral3;
	}

}
