/*
 * Serializable pair of one SyPlanDailyEdit and a list of them, both stored by reference through
 * their setters and null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyPlanDailyEditVm implements Serializable{
	private SyPlanDailyEdit Vm;
	private List<SyPlanDailyEdit> List;
	public SyPlanDailyEdit getVm() {
		return Vm;
	}
	public void setVm(SyPlanDailyEdit vm) {
		Vm = vm;
	}
	public List<SyPlanDailyEdit> getList() {
		return List;
	}
	public void setList(List<SyPlanDailyEdit> list) {
		List = list;
	}

}
