/*
 * Holds three long totals, a Date and a list of SySeleteVm, each field read and written directly
 * by its accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyIntegralIndex implements Serializable {

	private static final long serialVersionUID = 7578596507601414973L;

	/**
	 * The long totals start at 0 when unset, so a zero cannot be told apart from a value never
	 * assigned.
	 */
	private long Sum;
	// 本周积分
	private long Week;
	// 本月积分
	private long Month;
	// 时间
	private Date Mint;
	private List<SySeleteVm> Mts;

	public List<SySeleteVm> getMts() {
		return Mts;
	}

	public void setMts(List<SySeleteVm> mts) {
		Mts = mts;
	}

	public long getSum() {
		return Sum;
	}

	public void setSum(long sum) {
		Sum = sum;
	}

	public long getWeek() {
		return Week;
	}

	public void setWeek(long week) {
		Week = week;
	}

	public long getMonth() {
		return Month;
	}

	public void setMonth(long month) {
		Month = month;
	}

	public Date getMint() {
		return Mint;
	}

	public void setMint(Date mint) {
		Mint = mint;
	}

}
