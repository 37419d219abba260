package com.peltarel.api.bean;

import java.io.Serializable;

/** A located place: name, address, coordinates and its distance to the office. */
public class LocationInfo implements Serializable {
	private String name;
	private String address;
	private double latitude;
	private double longitude;
	private double distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = Double.parseDouble(latitude);
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = Double.parseDouble(longitude);
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LocationInfo)) return false;
		LocationInfo l = (LocationInfo) o;
		return latitude == l.latitude && longitude == l.longitude
				&& java.util.Objects.equals(name, l.name) && java.util.Objects.equals(address, l.address);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(name, address, latitude, longitude);
	}
}
