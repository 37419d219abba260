// Stand-in for the Tencent 2D raster map SDK's circle settings.
package com.tencent.mapsdk.raster.model;

public class CircleOptions {
	LatLng center;
	double radius;
	int fillColor, strokeColor;
	float strokeWidth;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions fillColor(int color) {
		fillColor = color;
		return this;
	}

	public CircleOptions strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public CircleOptions strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}
}
