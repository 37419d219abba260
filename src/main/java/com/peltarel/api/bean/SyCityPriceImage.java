/*
 * Pairs a text label with a list of long arrays; this class fixes neither the arrays' length nor
 * their content, and it stores the list by reference.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyCityPriceImage implements Serializable {
	private static final long serialVersionUID = -282645630165443762L;
	private String Label;
	private List<long[]> Data;

	public String getLabel() {
		return Label;
	}

	public void setLabel(String label) {
		Label = label;
	}

	public List<long[]> getData() {
		return Data;
	}

	public void setData(List<long[]> data) {
		Data = data;
	}

}
