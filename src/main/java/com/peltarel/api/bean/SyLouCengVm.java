/*
 * Serializable pair of int values, NumberOfFloor and LowestFloor, each with a plain accessor pair.
 * Both default to 0, and no range or order between them is checked.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyLouCengVm implements Serializable {
	private static final long serialVersionUID = -6335881234307577067L;
	private int NumberOfFloor;
	private int LowestFloor;
	public int getNumberOfFloor() {
		return NumberOfFloor;
	}
	public void setNumberOfFloor(int numberOfFloor) {
		NumberOfFloor = numberOfFloor;
	}
	public int getLowestFloor() {
		return LowestFloor;
	}
	public void setLowestFloor(int lowestFloor) {
		LowestFloor = lowestFloor;
	}
}
