// Stand-in for the Tencent 2D raster map SDK's map controller: it keeps the markers, circles and lines
// added to it and the layer switches; nothing is rendered.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
	private final MapView mapView;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<CircleOptions> circles = new ArrayList<CircleOptions>();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private boolean satellite, traffic;
	private OnInfoWindowClickListener infoWindowClickListener;

	TencentMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setSatelliteEnabled(boolean enabled) {
		satellite = enabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		traffic = enabled;
	}

	public void setZoom(int level) {
		mapView.setZoom(level);
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers);
		markers.add(marker);
		return marker;
	}

	public void addCircle(CircleOptions options) {
		circles.add(options);
	}

	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	/**
	 * The listener is only stored and this stub never calls it, unlike the real map, which calls
	 * it when a marker's info window is tapped.
	 */
	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}
}
