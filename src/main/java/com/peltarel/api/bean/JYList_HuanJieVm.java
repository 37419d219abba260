/*
 * Wraps a single list of SyDictVm entries with no paging fields; the list is null until setList is
 * called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class JYList_HuanJieVm implements Serializable {
	private List<SyDictVm> list;

	public List<SyDictVm> getList() {
		return list;
	}

	public void setList(List<SyDictVm> list) {
		this.list = list;
	}

	

}
