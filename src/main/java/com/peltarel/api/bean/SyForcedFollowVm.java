/*
 * Serializable pair of two String fields, DemandId and DemandType, each with a plain getter and
 * setter; both start null and are stored without checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyForcedFollowVm implements Serializable{
	private static final long serialVersionUID = 3332259432894082424L;

	private String DemandId;
	private String DemandType;
	public String getDemandId() {
		return DemandId;
	}
	public void setDemandId(String demandId) {
		DemandId = demandId;
	}
	public String getDemandType() {
		return DemandType;
	}
	public void setDemandType(String demandType) {
		DemandType = demandType;
	}

}
