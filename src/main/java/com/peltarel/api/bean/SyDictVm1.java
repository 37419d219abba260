/*
 * Serializable bean pairing a String Key with a String Value, with equality and hashing over both
 * and a static lookup that finds the first list entry whose Key matches.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDictVm1 implements Serializable {
	private static final long serialVersionUID = 1778500345157123916L;
	private String Key;
	private String Value;

	public SyDictVm1() {
	}

	public SyDictVm1(String key, String val) {
		this.Key = key;
		this.Value = val;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyDictVm1 other = (SyDictVm1) obj;
		if (Key == null) {
			if (other.Key != null)
				return false;
		} else if (!Key.equals(other.Key))
			return false;
		if (Value == null) {
			if (other.Value != null)
				return false;
		} else if (!Value.equals(other.Value))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Gives the same result as the usual 31*(31*1+h(Key))+h(Value) form with null hashing to
		// 0; both fields null gives 31*31 = 961.
		int result = 31 + ((Key == null) ? 0 : Key.hashCode());
		return 31 * result + ((Value == null) ? 0 : Value.hashCode());
	}

	/**
	 * 在数据中查找字典数据
	 * 
	 * @param list
	 *            字典数组
	 * @param key
	 *            字典主键
	 */
	public static SyDictVm1 findDict(List<SyDictVm1> list, String key) {
		if (list != null && list.size() > 0) {
			for (SyDictVm1 dict : list) {
				// A null key matches an entry whose Key is null instead of throwing; other keys
				// compare with equals.
				if (key == null ? dict.getKey() == null : key.equals(dict.getKey()))
					return dict;
			}
		}
		return null;
	}

}
