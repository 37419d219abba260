/*
 * Groups a list of SyTradingImgVm images under one int Type, which reads 0 until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 售后
 *
 */
public class SyAfterSaleDetailVm  implements Serializable
{
	
	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public List<SyTradingImgVm> getPList() {
		return PList;
	}

	public void setPList(List<SyTradingImgVm> pList) {
		PList = pList;
	}

	/**
	 * 图片类别  1=缴费凭证   2=遗留问题解决证明
	 */
	private int Type;
	
	/**
	 * 图片集合   
	 */
	private List<SyTradingImgVm> PList;
	
	
}
