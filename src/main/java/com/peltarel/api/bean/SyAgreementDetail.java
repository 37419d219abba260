/*
 * Bundles a list of SyAgreementInfo agreements with a list of SyAgreementCommonVm sections. Both
 * lists are kept as given and stay null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyAgreementDetail implements Serializable {
	
	private static final long serialVersionUID = 3990917833976987064L;
	
	/**
	 * 协议集合  
	 * @return
	 */
	public List<SyAgreementInfo> getAgrInfos() {
		return AgrInfos;
	}

	public void setAgrInfos(List<SyAgreementInfo> agrInfos) {
		this.AgrInfos = agrInfos;
	}

	/**
	 * 买卖双方声明与承诺
	 * @return
	 */
	public List<SyAgreementCommonVm> getBroAss() {
		return BroAss;
	}

	public void setBroAss(List<SyAgreementCommonVm> broAss) {
		this.BroAss = broAss;
	}

	private List<SyAgreementInfo> AgrInfos;
	private List<SyAgreementCommonVm> BroAss;

}
