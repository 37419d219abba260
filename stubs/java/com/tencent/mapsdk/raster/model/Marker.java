// Stand-in for the Tencent 2D raster map SDK's marker: it keeps its settings and whether its info
// window is shown; remove() takes it off the map's marker list.
package com.tencent.mapsdk.raster.model;

import android.view.animation.Animation;

import java.util.List;

public class Marker {
	private final MarkerOptions options;
	private final List<Marker> owner;
	private boolean infoWindowShown;
	private Animation showAnimation, hideAnimation;

	public Marker(MarkerOptions options, List<Marker> owner) {
		this.options = options;
		this.owner = owner;
	}

	public void remove() {
		owner.remove(this);
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void setInfoWindowShowAnimation(Animation animation) {
		showAnimation = animation;
	}

	public void setInfoWindowHideAnimation(Animation animation) {
		hideAnimation = animation;
	}
}
