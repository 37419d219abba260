/*
 * Read-only labels for a wheel; a null array counts as empty, and an out-of-range index returns
 * null rather than throwing.
 */
package com.peltarel.xfbroker.util.wheel;

/**
 * Wheel items from a string array.
 */
public class StrericWheelAdapter {

	private final String[] strContents;

	public StrericWheelAdapter(String[] strContents) {
		this.strContents = strContents == null ? new String[0] : strContents;
	}

	public int getItemsCount() {
		return strContents.length;
	}

	public String getItem(int index) {
		if (index >= 0 && index < strContents.length) {
			return strContents[index];
		}
		return null;
	}
}
