package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SySecondAreaVm implements Serializable {
	private static final long serialVersionUID = -2928759070295879267L;
	private String Id;
	private String Name;
	private int Value;
	private List<SyAreaVm> Areas;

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

	public List<SyAreaVm> getAreas() {
		return Areas;
	}

	public void setAreas(List<SyAreaVm> areas) {
		Areas = areas;
	}

	/**
	 * Equality uses only Id, so two areas with the same Id are equal even if Name, Value or Areas
	 * differ. hashCode also uses only Id, so hash-based sets and maps treat such areas as one.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SySecondAreaVm other = (SySecondAreaVm) obj;
		// Two null Ids count as equal.
		if (Id == null) {
			if (other.Id != null)
				return false;
		} else if (!Id.equals(other.Id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		return (Id == null) ? 0 : Id.hashCode();
	}
}
