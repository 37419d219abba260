// Stand-in for the Tencent 2D raster map SDK's point in degrees.
package com.tencent.mapsdk.raster.model;

public class LatLng {
	private final double latitude;
	private final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
