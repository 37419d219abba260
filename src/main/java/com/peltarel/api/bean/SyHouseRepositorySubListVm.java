/*
 * Wraps a list of SyHouseRepositorySubVm under one property; the list is stored and returned by
 * reference and stays null until setHouseRepositorySub is called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘小区户型
 */
public class SyHouseRepositorySubListVm implements Serializable {
	private static final long serialVersionUID = 2118596507601414973L;
	private List<SyHouseRepositorySubVm> HouseRepositorySub;

	public List<SyHouseRepositorySubVm> getHouseRepositorySub() {
		return HouseRepositorySub;
	}

	public void setHouseRepositorySub(
			List<SyHouseRepositorySubVm> houseRepositorySub) {
		HouseRepositorySub = houseRepositorySub;
	}

}
