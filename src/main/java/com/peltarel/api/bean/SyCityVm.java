/*
 * Models a city entry with an id, a name, an int value and its list of SySecondAreaVm sub-areas,
 * and bases equality on Id alone.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区关系
 */
public class SyCityVm implements  Serializable{
	
    private static final long serialVersionUID = 3174997513346515099L;

    private String Id;
    
    /**
     * 名称
     */
    private String Name;
    
    private int Value;
    
    /**
     * 二级区
     */
    private List<SySecondAreaVm> SecondAreas;  
    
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

    public List<SySecondAreaVm> getSecondAreas() {
        return SecondAreas;
    }

    public void setSecondAreas(List<SySecondAreaVm> secondAreas) {
        SecondAreas = secondAreas;
    }

	/**
	 * Two objects are equal when both Ids are null or are equal strings; Name, Value and
	 * SecondAreas are ignored. For example, two cities with Id "a" but different names are equal,
	 * so a HashSet keeps only one of them.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing getClass rather than using instanceof rejects subclasses, which keeps equals
		// symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		SyCityVm other = (SyCityVm) obj;
		if (Id == null) {
			if (other.Id != null) {
				return false;
			}
		} else if (!Id.equals(other.Id)) {
			return false;
		}
		return true;
	}

	/**
	 * Matches equals by hashing only Id, and returns 0 for a null Id. Id must therefore not change
	 * while the object sits in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return (Id == null) ? 0 : Id.hashCode();
	}
}
