/*
 * Serializable container that pairs a SyWashStatVm with a SyCustomerWashVm list and separately
 * holds a GB_XiKeVm list.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表左侧上半部分数据汇总，右侧部分根据筛选条件及页码返回。
 * */
public class SyXiKeListData implements Serializable {

	private static final long serialVersionUID = 4366489919881056560L;

	/** 左侧上半部分数据 */
	private SyWashStatVm St;
	/** 右侧列表，通过滑动分页从服务器端获取。 */
	private List<SyCustomerWashVm> Wl;

	public SyXiKeListData() {

	}

	/**
	 * Sets only St and Wl; the List field declared further down stays null unless setList is
	 * called.
	 */
	public SyXiKeListData(SyWashStatVm st, List<SyCustomerWashVm> wl) {
		St = st;
		Wl = wl;
	}

	public SyWashStatVm getSt() {
		return St;
	}

	public void setSt(SyWashStatVm st) {
		St = st;
	}

	public List<SyCustomerWashVm> getWl() {
		return Wl;
	}

	public void setWl(List<SyCustomerWashVm> wl) {
		Wl = wl;
	}

	/**
	 * Declared after the methods but still an ordinary instance field, so it stays null until set.
	 */
	private List<GB_XiKeVm> List;

	public List<GB_XiKeVm> getList() {
		return List;
	}

	public void setList(List<GB_XiKeVm> list) {
		List = list;
	}

}
