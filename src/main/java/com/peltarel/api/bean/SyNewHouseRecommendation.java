/*
 * Serializable bean wrapping a single boolean, IsCainRecommendation. It is set by the one-argument
 * constructor or the setter, and is false after the no-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyNewHouseRecommendation implements Serializable{
	private static final long serialVersionUID = 1328012781714910993L;
	
	private boolean IsCainRecommendation;

	public SyNewHouseRecommendation() {	}
	public SyNewHouseRecommendation(boolean cainRecommendation) {
		this.IsCainRecommendation = cainRecommendation;
	}

	/**
	 * The is prefix plus the field's own Is prefix make JavaBeans introspection expose this as
	 * property isCainRecommendation.
	 */
	public boolean isIsCainRecommendation() {
		return IsCainRecommendation;
	}
	public void setIsCainRecommendation(boolean isCainRecommendation) {
		IsCainRecommendation = isCainRecommendation;
	}

}
