/*
 * Holds two string ids, CustomerId and DemandId, each set and read directly; both stay null until
 * their setters run.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SyLDZhuanQGVm implements Serializable {

	private String CustomerId;

	private String DemandId;

	public String getDemandId() {
		return DemandId;
	}

	public void setDemandId(String demandId) {
		DemandId = demandId;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

}
