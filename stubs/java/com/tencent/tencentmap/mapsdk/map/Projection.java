// Stand-in for the Tencent 2D raster map SDK's projection: Web Mercator with 256-pixel tiles,
// centred on the map view's centre at its zoom.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.GeoPoint;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null)
			out = new Point();
		double size = 256 * Math.pow(2, mapView.getZoomLevel());
		GeoPoint c = mapView.getMapCenter();
		out.x = (int) Math.round((x(point) - x(c)) * size) + mapView.getWidth() / 2;
		out.y = (int) Math.round((y(point) - y(c)) * size) + mapView.getHeight() / 2;
		return out;
	}

	private static double x(GeoPoint p) {
		return (p.getLongitudeE6() / 1e6 + 180) / 360;
	}

	private static double y(GeoPoint p) {
		double s = Math.sin(Math.toRadians(p.getLatitudeE6() / 1e6));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}
}
