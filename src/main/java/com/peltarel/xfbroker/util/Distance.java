/*
 * Computes the haversine great-circle distance in metres between two points, each passed longitude
 * first, on a sphere of radius EARTH_RADIUS.
 */
package com.peltarel.xfbroker.util;

/**
 * 求两个经纬度之间的距离
 */
public class Distance {
	private static final double EARTH_RADIUS = 6378137.0;

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	public static double GetDistance(double lng1, double lat1, double lng2,
			double lat2) {
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Math.round returns a long, so dividing by 10000 is integer division and the result is
		// whole metres; for example, 1234.5678 becomes 1234.
		s = Math.round(s * 10000) / 10000;
		return s;// 米
	}
}
