/*
 * Serializable bean pairing an int Key with a String Value, plus a XuanZhong flag, an Id and a
 * GroupValue; equality and hashing look only at Key and Value, and the static findDict scans a
 * list for the first entry with a given key.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDictVm implements Serializable {
	private static final long serialVersionUID = 1778500345157123916L;

	private int Key;
	private String Value;
	private boolean XuanZhong;

	/** 人员id或产品id */
	private String  Id;
	
	private String GroupValue;//分组

	public SyDictVm() {
	}

	/**
	 * Fields a constructor does not take keep Java defaults: XuanZhong false, Id and GroupValue
	 * null.
	 */
	public SyDictVm(int key, String val) {
		this.Key = key;
		this.Value = val;
	}

	public SyDictVm(int key, String val, boolean xz) {
		this.Key = key;
		this.Value = val;
		this.XuanZhong = xz;
	}

	public SyDictVm(int key, String val, String id) {
		this.Key = key;
		this.Value = val;
		this.Id = id;
	}

	public SyDictVm(int key, String val, boolean xz, String id) {
		this.Key = key;
		this.Value = val;
		this.XuanZhong = xz;
		this.Id = id;
	}

	public int getKey() {
		return Key;
	}

	public void setKey(int key) {
		Key = key;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	

	public String getGroupValue() {
		return GroupValue;
	}

	public void setGroupValue(String groupValue) {
		GroupValue = groupValue;
	}

	public boolean isXuanZhong() {
		return XuanZhong;
	}

	public void setXuanZhong(boolean xuanZhong) {
		XuanZhong = xuanZhong;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// XuanZhong, Id and GroupValue are left out here and in equals, so entries differing only
		// in those fields are equal; Key=3 with a null Value hashes to 31*(31+3)+0 = 1054.
		result = prime * result + Key;
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyDictVm other = (SyDictVm) obj;
		if (Key != other.Key)
			return false;
		if (Value == null) {
			if (other.Value != null)
				return false;
		} else if (!Value.equals(other.Value))
			return false;
		return true;
	}

	/**
	 * 在数据中查找字典数据
	 * 
	 * @param list
	 *            字典数组
	 * @param key
	 *            字典主键
	 */
	public static SyDictVm findDict(List<SyDictVm> list, int key) {
		// A null or empty list returns null; with duplicate keys the earliest entry in list order
		// wins, and a null element makes getKey throw a NullPointerException.
		if (list != null && list.size() > 0) {
			for (SyDictVm dict : list) {
				if (dict.getKey() == key)
					return dict;
			}
		}
		return null;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

}
