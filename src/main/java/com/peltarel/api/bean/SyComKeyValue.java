/*
 * Holds one key string, one value string and an int Extend that is 0 until set, as a plain
 * serializable bean.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyComKeyValue implements Serializable {
	private String ComKey;
	private String ComValue;
	private int Extend;

	public String getComKey() {
		return ComKey;
	}

	public void setComKey(String comKey) {
		ComKey = comKey;
	}

	public String getComValue() {
		return ComValue;
	}

	public void setComValue(String comValue) {
		ComValue = comValue;
	}

	public int getExtend() {
		return Extend;
	}

	public void setExtend(int extend) {
		Extend = extend;
	}
}
