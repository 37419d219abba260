/*
 * Holds one entry with an id, name, int delete flag, role list, icon and a department-or-person
 * flag, all read and written directly by the accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class EmployeeEntity implements Serializable {
	private static final long serialVersionUID = -3978414444680071930L;
	private String Id;
	private String Name;
	private int IsDelete;
	/**
	 * Roles has no access modifier, so classes in this package can reach it without the accessors,
	 * and getRoles hands back the stored list itself.
	 */
	List<String> Roles;
	private String Icon;
	private boolean IsDep;//人员:false;部门:true;
	public boolean isIsDep() {
		return IsDep;
	}

	public void setIsDep(boolean isDep) {
		this.IsDep = isDep;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		this.Icon = icon;
	}

	public List<String> getRoles() {
		return Roles;
	}

	public void setRoles(List<String> roles) {
		this.Roles = roles;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public int getIsDelete() {
		return IsDelete;
	}

}
