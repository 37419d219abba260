/*
 * Wraps a list of GB_FY_GuanXiVm; getList returns null until setList is called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class GB_FY_GuanXi_ListVm implements Serializable {
private List<GB_FY_GuanXiVm> List;

	public List<GB_FY_GuanXiVm> getList() {
		return List;
	}

	public void setList(List<GB_FY_GuanXiVm> list) {
		List = list;
	}
}
