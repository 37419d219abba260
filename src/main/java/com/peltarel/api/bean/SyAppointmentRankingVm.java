/*
 * Serializable value object for one ranking entry: a long Date, a String TargetDate, int Value and
 * RNum, and three identifying strings. All of them are set and read without checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure,
 * and any change to its fields alters it.
 */
public class SyAppointmentRankingVm implements Serializable {

	private long Date;

	private String TargetDate;


	private int Value;

	private String EId;

	private String Name;

	private String Num;

	private int RNum;



	public long getDate() {
		return Date;
	}

	public void setDate(long date) {
		Date = date;
	}

	public int getValue() {
		return Value;
	}

	public void setValue(int value) {
		Value = value;
	}

	public String getEId() {
		return EId;
	}

	public void setEId(String eId) {
		EId = eId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public int getRNum() {
		return RNum;
	}

	public void setRNum(int rNum) {
		RNum = rNum;
	}

	public String getTargetDate() {
		return TargetDate;
	}

	public void setTargetDate(String targetDate) {
		TargetDate = targetDate;
	}
}
