/*
 * One log entry for a demand: its date as text, operator name, avatar, log type label, operator
 * role, and lists of content lines and image strings.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandLogVm implements Serializable {

	/**
	 * A String, so the date format is whatever the producer chose.
	 */
	private String Dt;//日志日期
	private String Una;//操作人
	private String Icon;//头像
	private String Lab;//日志类型
	private String Roles;//操作人角色
	/**
	 * Cont and Images stay null until set, and their getters return the stored list itself, so
	 * edits through it change this entry.
	 */
	private List<String> Cont;//日志内容
	private List<String> Images;//地址+方位+图片

	public String getDt() {
		return Dt;
	}

	public void setDt(String dt) {
		Dt = dt;
	}

	public String getUna() {
		return Una;
	}

	public void setUna(String una) {
		Una = una;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getLab() {
		return Lab;
	}

	public void setLab(String lab) {
		Lab = lab;
	}

	public String getRoles() {
		return Roles;
	}

	public void setRoles(String roles) {
		Roles = roles;
	}

	public List<String> getCont() {
		return Cont;
	}

	public void setCont(List<String> cont) {
		Cont = cont;
	}

	public List<String> getImages() {
		return Images;
	}

	public void setImages(List<String> images) {
		Images = images;
	}
}
