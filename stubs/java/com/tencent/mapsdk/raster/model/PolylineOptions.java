// Stand-in for the Tencent 2D raster map SDK's line settings.
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();
	int color;
	boolean geodesic;

	public PolylineOptions addAll(List<LatLng> latLngs) {
		points.addAll(latLngs);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions geodesic(boolean geodesic) {
		this.geodesic = geodesic;
		return this;
	}
}
