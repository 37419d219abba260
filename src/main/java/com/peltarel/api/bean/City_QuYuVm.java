/*
 * Describes one city area as a serializable bean: city and area ids and names, a position given as
 * latitude and longitude, two sort values and a nested QuYuCoordinateVm. Everything is set and
 * read through plain getters and setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 城区model
 */
public class City_QuYuVm implements Serializable {
	private String CityId; //城市Id
	private String CityName; //城市名
	private String AreaId; //城区Id
	private String AreaName; //城区名
	/**
	 * Wrapper Doubles, so an area with no position keeps null here rather than 0.0, and unboxing
	 * that null throws NullPointerException.
	 */
	private Double Latitude; //纬度
	private Double Longitude; //经度
	/**
	 * Sort and ShowSort are independent Doubles, each written only by its own setter; nothing in
	 * this class orders areas by either.
	 */
	private Double Sort; //排序
	private Double ShowSort; //排序
	private QuYuCoordinateVm Coordinate;
	
	
	public String getCityId() {
		return CityId;
	}
	public void setCityId(String cityId) {
		CityId = cityId;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getAreaId() {
		return AreaId;
	}
	public void setAreaId(String areaId) {
		AreaId = areaId;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public Double getLatitude() {
		return Latitude;
	}
	public void setLatitude(Double latitude) {
		Latitude = latitude;
	}
	public Double getLongitude() {
		return Longitude;
	}
	public void setLongitude(Double longitude) {
		Longitude = longitude;
	}
	public Double getSort() {
		return Sort;
	}
	public void setSort(Double sort) {
		Sort = sort;
	}
	public Double getShowSort() {
		return ShowSort;
	}
	public void setShowSort(Double showSort) {
		ShowSort = showSort;
	}
	/**
	 * Returns the stored object itself, so changes made through it affect this bean.
	 */
	public QuYuCoordinateVm getCoordinate() {
		return Coordinate;
	}
	public void setCoordinate(QuYuCoordinateVm coordinate) {
		Coordinate = coordinate;
	}
	
}
