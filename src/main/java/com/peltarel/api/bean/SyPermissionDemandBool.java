/*
 * Boolean variant of the demand base, whose value starts as false rather than null.
 */
package com.peltarel.api.bean;

public class SyPermissionDemandBool extends SyPermissionDemand {
	private static final long serialVersionUID = -8507224222622099171L;
	private Boolean V = false;

	public Boolean getV() {
		return V;
	}

	public void setV(Boolean value) {
		this.V = value;
	}

	@Override
	public String vToStr() {
		// A null set explicitly renders as an empty string, while true or false render as their
		// literal text.
		if(V == null)
			return "";
		else
			return String.valueOf(V);
	}

}
