/*
 * Holds one list element of eight fields, seven strings and the int Type, with direct accessors
 * and no validation.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 计划列表-元素
 */
@SuppressWarnings("serial")
public class SyJiHuaListItem implements Serializable {

	private String Id;
	private int Type;
	private String Title;
	private String Coding1;
	private String Coding2;
	private String Time;
	/**
	 * Start and End are independent strings, and nothing checks that End follows Start or that
	 * either parses as a time.
	 */
	private String Start;
	private String End;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCoding1() {
		return Coding1;
	}

	public void setCoding1(String coding1) {
		Coding1 = coding1;
	}

	public String getCoding2() {
		return Coding2;
	}

	public void setCoding2(String coding2) {
		Coding2 = coding2;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getStart() {
		return Start;
	}

	public void setStart(String start) {
		Start = start;
	}

	public String getEnd() {
		return End;
	}

	public void setEnd(String end) {
		End = end;
	}

}
