/*
 * Pairs a string Id with a string Na; the Dl lists of SyCustomerFollow and SyDailyWorkReport both
 * hold instances of it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyCustomerFollowDecide implements Serializable {

	private static final long serialVersionUID = 3346483951526754129L;

	private String Id;
	private String Na;
    
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getNa() {
		return Na;
	}
	public void setNa(String na) {
		Na = na;
	}
}
