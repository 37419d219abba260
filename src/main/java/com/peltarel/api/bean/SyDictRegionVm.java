/*
 * Holds a Start and End int pair with a String Value as a serializable bean, and defines equality
 * and hashing over all three fields so instances can be compared or used as set and map keys.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyDictRegionVm implements Serializable {
	private static final long serialVersionUID = 1778500345157123916L;

	private int Start;
	private int End;
	private String Value;

	public SyDictRegionVm() {
	}

	public SyDictRegionVm(int start, int end, String val) {
		this.Start = start;
		this.End = end;
		this.Value = val;
	}

	public int getStart() {
		return Start;
	}

	public void setStart(int start) {
		Start = start;
	}

	public int getEnd() {
		return End;
	}

	public void setEnd(int end) {
		End = end;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields are folded in the order End, Start, Value; for End=2, Start=1 and a null Value
		// the result is 31*(31*(31+2)+1)+0 = 31744.
		result = prime * result + End;
		result = prime * result + Start;
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check means an instance of a subclass is never equal to a
		// SyDictRegionVm.
		if (getClass() != obj.getClass())
			return false;
		SyDictRegionVm other = (SyDictRegionVm) obj;
		if (End != other.End)
			return false;
		if (Start != other.Start)
			return false;
		if (Value == null) {
			if (other.Value != null)
				return false;
		} else if (!Value.equals(other.Value))
			return false;
		return true;
	}

}
