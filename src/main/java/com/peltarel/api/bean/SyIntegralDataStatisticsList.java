/*
 * Names a concrete ArrayList of SyIntegralDataStatisticsVm, so its element type stays readable at
 * runtime through the generic superclass.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyIntegralDataStatisticsList extends
		ArrayList<SyIntegralDataStatisticsVm> {
	private static final long serialVersionUID = -5173611624769630693L;

}
