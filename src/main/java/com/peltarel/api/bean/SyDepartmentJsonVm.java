package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/** A department and its sub-departments. */
public class SyDepartmentJsonVm implements Serializable {
	private String Id;
	private String Name;
	private List<SyDepartmentJsonVm> Dpts;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public List<SyDepartmentJsonVm> getDpts() {
		return Dpts;
	}
}
