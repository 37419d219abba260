/*
 * Serializable city entry holding an Id and a Name string, read and written through plain getters
 * and setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 城市列表
 */
public class CityListVm implements Serializable {

    private String Id;
    private String Name;
    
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
}
