// Stand-in for the Tencent 2D raster map SDK's camera controller: it sets the map view's centre and zoom.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.setCenter(point);
	}

	public void setZoom(int level) {
		mapView.setZoom(level);
	}
}
