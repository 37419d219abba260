/*
 * String variant of the demand base, whose value can be passed to the constructor or set later.
 */
package com.peltarel.api.bean;

public class SyPermissionDemandString extends SyPermissionDemand {
	private static final long serialVersionUID = -8077022416618749836L;
	private String V;	
	
	public SyPermissionDemandString() {
		super();
	}
	
	public SyPermissionDemandString(String value) {
		super();
		this.V = value;
	}

	public String getV() {
		return V;
	}

	public void setV(String value) {
		this.V = value;
	}
	
	@Override
	public String vToStr() {
		// Returns the stored value itself, so null stays null and an empty string stays empty.
		return V;
	}
}
