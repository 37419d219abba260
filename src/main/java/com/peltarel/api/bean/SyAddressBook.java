/*
 * Describes one address-book entry: names, path strings, an icon path, department and role lists,
 * and an int role code. Equality and hashing use only Id and Na, so two entries with the same pair
 * count as one in hash-based collections even when their other fields differ.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录
 *
 */
public class SyAddressBook implements Serializable
{
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	private static final long serialVersionUID = -7185391567550993484L;

	/**
	 * Name and Na are separate fields with separate accessors; neither is filled from the other.
	 */
	private String Name;

	/**
	 * 是不是管理员，如果是，顶部栏变成   公司名称    部门名称
	 */
	public boolean isDJ()
	{
		return isDJ;
	}
	public void setDJ(boolean isDJ)
	{
		this.isDJ = isDJ;
	}
	/**
	 * The accessors isDJ/setDJ make introspection report a property named DJ rather than isDJ.
	 */
	private boolean isDJ;
	
	/**
	 * 通讯录Id
	 */
	public String getId()
	{
		return Id;
	}
	public void setId(String id)
	{
		this.Id = id;
	}
	private String Id;
	
	/**
	 * 姓名
	 */
	public String getNa()
	{
		return Na;
	}
	public void setNa(String na)
	{
		this.Na = na;
	}
	private String Na;
	
	/**
	 * 全路径
	 */
	public String getFsp()
	{
		return Fsp;
	}
	public void setFsp(String fsp)
	{
		this.Fsp = fsp;
	}
	private String Fsp;
	
	
	public String getSp()
	{
		return Sp;
	}
	public void setSp(String sp)
	{
		this.Sp = sp;
	}
	private String Sp;
	
	/**
	 * 头像路径
	 */
	public String getIcon()
	{
		return Icon;
	}
	public void setIcon(String icon)
	{
		this.Icon = icon;
	}
	private String Icon;
	
	public List<String> getDep()
	{
		return Dep;
	}
	public void setDep(List<String> dep)
	{
		this.Dep = dep;
	}
	/**
	 * 所在部门
	 */
	private List<String> Dep;
	
	public List<String> getRo()
	{
		return Ro;
	}
	public void setRo(List<String> ro)
	{
		this.Ro = ro;
	}
	/**
	 * 拥有角色
	 */
	private List<String> Ro;
	
	public int getWgRo()
	{
		return WgRo;
	}
	public void setWgRo(int wgRo)
	{
		this.WgRo = wgRo;
	}
	/**
	 * 1001 - BOSS(行政总监)
	 * 1002 - 项目策略发展部总监(贸总)
	 * 1003 - 交易管理总监
	 * 1004 - 交易管理专员
	 * 1007 - 财务专员
	 * 1010 - 综合管理部总监(行总)
	 * 1011 - 综合管理部专员(行专)
	 * 
	 * 1006 - 信息管理部专员(信息专员)
	 * 1012 - 资产管理中心总经理(资总)
	 * 1013 - 资产管理中心专员(资专)
	 * 1014 - 公司副总经理
	 * 1015 - 公司总经理
	 * 1016 - 项目策略发展部专员（贸专）
	 * 1017 - 产品总监
	 * 1019 - 分管交易管理部专员
	 * 1020 - 信息管理部总监
	 * 1021 - 财务总监
	 */
	private int WgRo;
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes instead of using instanceof means an instance of a subclass is never
		// equal to a SyAddressBook, even with the same Id and Na.
		if (getClass() != obj.getClass())
			return false;
		SyAddressBook other = (SyAddressBook) obj;
		// Null-safe comparison: two null Ids match, while a null Id and a non-null Id do not; Na
		// is compared the same way below.
		if (Id == null) {
			if (other.Id != null)
				return false;
		} else if (!Id.equals(other.Id))
			return false;
		if (Na == null) {
			if (other.Na != null)
				return false;
		} else if (!Na.equals(other.Na))
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash uses the same two fields as equals; with Id and Na both null it is 31 * (31 * 1
		// + 0) + 0 = 961.
		result = prime * result + ((Id == null) ? 0 : Id.hashCode());
		result = prime * result + ((Na == null) ? 0 : Na.hashCode());
		return result;
	}

}
