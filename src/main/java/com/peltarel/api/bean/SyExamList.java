/*
 * Describes one row of an approval list: names, a number and a creation time as strings, a list of
 * approvers, an int status and a boolean flag. All of them are exposed through plain accessors
 * with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批列表
 * 审批
 * 审批列表
 */
public class SyExamList implements Serializable{

	private String Id;//id
	private String Pana;//父级名称
	private String Prna;//子级名称
	private String Num;//number
	private String Ct;//创建时间
	private String Una;//用户姓名
	/**
	 * The setter stores the caller's list directly, so the row and the caller share it; null means
	 * no list was set.
	 */
	private List<String> Apr;//签核人
	/**
	 * Sta and Opt are primitives, so unset values read 0 and false.
	 */
	private int Sta;//状态
	private boolean Opt;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		this.Id = id;
	}
	public String getPana() {
		return Pana;
	}
	public void setPana(String parentName) {
		this.Pana = parentName;
	}
	public String getPrna() {
		return Prna;
	}
	public void setPrna(String processName) {
		this.Prna = processName;
	}
	public String getNum() {
		return Num;
	}
	public void setNum(String number) {
		this.Num = number;
	}
	public String getCt() {
		return Ct;
	}
	public void setCt(String createTime) {
		this.Ct = createTime;
	}
	public String getUna() {
		return Una;
	}
	public void setUna(String userName) {
		this.Una = userName;
	}
	public List<String> getApr() {
		return Apr;
	}
	public void setApr(List<String> approvers) {
		this.Apr = approvers;
	}
	public int getSta() {
		return Sta;
	}
	public void setSta(int status) {
		this.Sta = status;
	}
	public boolean isOpt() {
		return Opt;
	}
	public void setOpt(boolean optional) {
		this.Opt = optional;
	}
	
}
