/*
 * Serializable wrapper around one list of SyDictVm entries, exposed through one getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class ConstDictListVm implements Serializable {

	private List<SyDictVm> List;

	public List<SyDictVm> getList() {
		return List;
	}

	public void setList(List<SyDictVm> list) {
		List = list;
	}
}
