/*
 * Holds per-employee attendance figures and exposes the fields under other bean names: getId and
 * setId use EmployeeId, getTime and setTime use Date, and getCount and setCount use Times.
 */
package com.peltarel.api.bean;

public class SySpecificSubAttendanceStatVm {

	private String EmployeeId;
	/**
	 * A String here, not java.util.Date, so no date format is checked.
	 */
	private String Date;
	private int AbnormalTime;// 出勤异常:分钟
	private int Times;// 外勤次数

	public String getId() {
		return this.EmployeeId;
	}

	public void setId(final String value) {
		this.EmployeeId = value;
	}

	public String getTime() {
		return this.Date;
	}

	public void setTime(final String value) {
		this.Date = value;
	}

	public int getAbnormalTime() {
		return this.AbnormalTime;
	}

	public void setAbnormalTime(final int value) {
		this.AbnormalTime = value;
	}

	public int getCount() {
		return this.Times;

	}

	public void setCount(final int value) {
		this.Times = value;
	}

}
