/*
 * List-of-integers variant of the demand base that takes its list at construction or later through
 * setV.
 */
package com.peltarel.api.bean;

import java.util.List;

public class SyPermissionDemandListInt extends SyPermissionDemand {
	private static final long serialVersionUID = -8077022416618749836L;
	private List<Integer> V;	
	
	public SyPermissionDemandListInt() {
		super();
	}
	
	public SyPermissionDemandListInt(List<Integer> value) {
		super();
		// The list is kept by reference, not copied.
		this.V = value;
	}

	public List<Integer> getV() {
		return V;
	}

	public void setV(List<Integer> value) {
		this.V = value;
	}
	
	@Override
	public String vToStr() {
		// A non-null list renders through its toString, so an ArrayList holding 1, 2 and 3 gives
		// [1, 2, 3] and an empty one gives [].
		if(V == null)
			return null;
		else
			return V.toString();
	}
}
