// Stand-in for the Tencent 2D raster map SDK's control settings: the stand-in map has no gestures or
// scale bar, so the settings are only kept.
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
	private boolean scaleControls = true, scrollGestures = true, zoomGestures = true;

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControls = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}
}
