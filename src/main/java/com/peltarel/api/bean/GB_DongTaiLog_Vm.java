/*
 * Holds one log category: an int type, its name and the count of logs for that type, each with a
 * plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 动态日志分类
 */

public class GB_DongTaiLog_Vm implements Serializable {
	private int Type;//动态日志类型
	private String Lab;//名称
	private int Total;//类型对应的日志条数
	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getLab() {
		return Lab;
	}

	public void setLab(String lab) {
		this.Lab = lab;
	}

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}
}
