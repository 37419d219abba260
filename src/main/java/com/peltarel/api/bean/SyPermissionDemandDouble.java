/*
 * Double variant of the demand base, with the value starting as null.
 */
package com.peltarel.api.bean;

public class SyPermissionDemandDouble extends SyPermissionDemand {
	private static final long serialVersionUID = 7788432702952968783L;
	private Double V;

	public Double getV() {
		return V;
	}

	public void setV(Double value) {
		this.V = value;
	}

	@Override
	public String vToStr() {
		// Null yields null, not an empty string as the Boolean variant does; otherwise
		// String.valueOf gives text such as 2.5 or 3.0.
		if (V == null)
			return null;
		else
			return String.valueOf(V);
	}
}
