/*
 * Wraps a list of SyTradingFlowVm approval steps.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyTradingFlowListVm implements Serializable {

	/**
	 * The field is named List, which hides the java.util.List type inside this class, so the
	 * signatures below spell out java.util.List in full.
	 */
	private List<SyTradingFlowVm> List;

	public SyTradingFlowListVm() {

	}

	public SyTradingFlowListVm(java.util.List<SyTradingFlowVm> list2) {
		List = list2;
	}

	public java.util.List<SyTradingFlowVm> getList() {
		return List;
	}

	public void setList(java.util.List<SyTradingFlowVm> list) {
		List = list;
	}
}
