/*
 * Department record holding an Id, a Name, a Letter string and a list of EmployeeEntity members,
 * serializable with plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepartmentEntity implements Serializable{
	private static final long serialVersionUID = 6889004194734323813L;
	
	private String Id;
	private String Name;
	private String Letter;

	public String getLetter() {
		return Letter;
	}

	public void setLetter(String letter) {
		Letter = letter;
	}
	
	public List<EmployeeEntity> getList() {
		return list;
	}

	public void setList(List<EmployeeEntity> list) {
		this.list = list;
	}

	/**
	 * Starts as an empty ArrayList, so getList returns a non-null list unless setList(null) was
	 * called. getList hands out this same list, so adding to it adds to the department.
	 */
	List<EmployeeEntity> list=new ArrayList<EmployeeEntity>();

	public void setId(String id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}
	
	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	
}
