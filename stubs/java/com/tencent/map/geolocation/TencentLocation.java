// Stand-in for the Tencent location SDK's location, read from the stub.location.* system properties
// (see TencentLocationManager). At REQUEST_LEVEL_POI the place itself is the one POI, at distance 0.
package com.tencent.map.geolocation;

import java.util.ArrayList;
import java.util.List;

public class TencentLocation {
	public static final int ERROR_OK = 0;

	private final double latitude;
	private final double longitude;
	private final String address;
	private final String name;
	private final String city;
	private final List<TencentPoi> poiList = new ArrayList<TencentPoi>();

	private TencentLocation(double latitude, double longitude, String address, String name, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.name = name;
		this.city = city;
	}

	/** null when stub.location.lat or stub.location.lon is missing or not a number. */
	static TencentLocation fromSettings(int requestLevel) {
		double lat, lon;
		try {
			lat = Double.parseDouble(System.getProperty("stub.location.lat", ""));
			lon = Double.parseDouble(System.getProperty("stub.location.lon", ""));
		} catch (NumberFormatException e) {
			return null;
		}
		String address = System.getProperty("stub.location.address", "");
		String name = System.getProperty("stub.location.name", address);
		TencentLocation loc = new TencentLocation(lat, lon, address, name, System.getProperty("stub.location.city", ""));
		if (requestLevel == TencentLocationRequest.REQUEST_LEVEL_POI)
			loc.poiList.add(new TencentPoi(name, address, lat, lon, 0));
		return loc;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public String getCity() {
		return city;
	}

	public List<TencentPoi> getPoiList() {
		return poiList;
	}
}
