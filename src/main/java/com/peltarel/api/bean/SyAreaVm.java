/*
 * Serializable area entry of an Id, a Name and an int Value, whose identity for equality and
 * hashing rests on Id alone.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAreaVm implements Serializable {

	private static final long serialVersionUID = -3005868242704340648L;

	/**
	 * 区域Id
	 */
	private String Id;
	
	/**
	 * 区域名称
	 */
	private String Name;
	
	/**
	 * 供求总套数
	 */
	private int Value;

	public SyAreaVm(){
		
	}
	
	/**
	 * Sets all three fields at once, whereas the no-argument constructor leaves them null, null
	 * and 0.
	 */
	public SyAreaVm(String id,String name,int value){
		this.Id = id;
		this.Name = name;
		this.Value = value;
	}
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getValue() {
		return Value;
	}

	public void setValue(int value) {
		Value = value;
	}

	/**
	 * hashCode is derived from Id alone, consistent with equals.
	 */
	@Override
	public int hashCode() {
		return Id == null ? 0 : Id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because getClass is compared, an instance of a subclass is never equal to a SyAreaVm,
		// even with the same Id.
		if (getClass() != obj.getClass())
			return false;
		SyAreaVm other = (SyAreaVm) obj;
		// Two instances that both have a null Id count as equal, so they collapse to one entry in
		// a set.
		if (Id == null) {
			if (other.Id != null)
				return false;
		} else if (!Id.equals(other.Id))
			return false;
		return true;
	}

}
