/*
 * Wraps a list of daily recommendation statistic rows for one response.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDayRecommendStatisticForHourseVmList implements Serializable{


	private static final long serialVersionUID = 5131567686574272115L;

	/**
	 * Null until setList is called.
	 */
	private List<SyDayRecommendStatisticForHourseVm> RecommendList;

	/**
	 * The accessors are named getList and setList, so bean-based tools see a property called list,
	 * not RecommendList.
	 */
	public List<SyDayRecommendStatisticForHourseVm> getList() {
		return RecommendList;
	}

	public void setList(List<SyDayRecommendStatisticForHourseVm> list) {
		RecommendList = list;
	}
	
	
}
