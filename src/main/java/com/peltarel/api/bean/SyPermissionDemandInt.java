/*
 * Integer variant of the demand base; the value starts as null.
 */
package com.peltarel.api.bean;

public class SyPermissionDemandInt extends SyPermissionDemand {
	private static final long serialVersionUID = 712875340556578794L;
    private Integer V;

	public Integer getV() {
		return V;
	}

	public void setV(Integer value) {
		this.V = value;
	}

	@Override
	public String vToStr() {
		// Null yields null rather than an empty string; otherwise the value 42 becomes the text
		// 42.
		if (V == null)
			return null;
		else
			return String.valueOf(V);
	}
}
