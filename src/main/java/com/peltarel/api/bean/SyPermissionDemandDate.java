/*
 * Date variant of the demand base whose string form keeps only the calendar year of the date.
 */
package com.peltarel.api.bean;

import java.util.Calendar;
import java.util.Date;

public class SyPermissionDemandDate extends SyPermissionDemand {
	private static final long serialVersionUID = 2062911807217094976L;
    private Date V;

	public Date getV() {
		return V;
	}

	public void setV(Date value) {
		this.V = value;
	}

	@Override
	public String vToStr() {
		if (V == null) {
			return null;
		}
		else {
			// The year comes from a default-zone Calendar, so the same instant can give a
			// different year in another JVM time zone; a null date returns null.
			Calendar cal = Calendar.getInstance();
			cal.setTime(V);
			return String.valueOf(cal.get(Calendar.YEAR));
		}
	}
}
