// Stand-in for the Tencent 2D raster map SDK's item overlay: populate() collects the subclass's
// items and draw() paints the marker drawable at each item's point.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.tencent.mapsdk.raster.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<T extends OverlayItem> {
	private final Drawable marker;
	private final List<T> items = new ArrayList<T>();
	private T focus;

	public ItemizedOverlay(Drawable marker) {
		this.marker = marker;
	}

	public ItemizedOverlay(Context context) {
		this((Drawable) null);
	}

	/** Bounds the drawable so that its bottom centre sits on the point. */
	protected static Drawable boundCenterBottom(Drawable d) {
		int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
		d.setBounds(-w / 2, -h, w - w / 2, 0);
		return d;
	}

	protected abstract T createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++)
			items.add(createItem(i));
	}

	public void draw(Canvas canvas, MapView mapView) {
		if (marker == null)
			return;
		Point p = new Point();
		for (T item : items) {
			mapView.getProjection().toPixels(item.getPoint(), p);
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	public void onEmptyTap(GeoPoint point) {
	}

	public void setFocus(T item) {
		focus = item;
	}
}
