// Stand-in for the Tencent 2D raster map SDK's map view: no tiles are fetched or drawn. A plain
// ViewGroup that keeps its centre, zoom and overlays, draws the overlays, and places child views
// given a MapView.LayoutParams at their map point.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mapsdk.raster.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final TencentMap map = new TencentMap(this);
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private final UiSettings uiSettings = new UiSettings();
	private final List<ItemizedOverlay<?>> overlays = new ArrayList<ItemizedOverlay<?>>();
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 11;
	private int logoPosition;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public TencentMap getMap() {
		return map;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	void setCenter(GeoPoint point) {
		center = point;
		requestLayout();
		invalidate();
	}

	void setZoom(int level) {
		zoom = level;
		requestLayout();
		invalidate();
	}

	/**
	 * The position is only stored and nothing reads it, since this stub draws no logo, unlike the
	 * real map view, which places its logo at that position.
	 */
	public void setLogoPosition(int position) {
		logoPosition = position;
	}

	public void addOverlay(ItemizedOverlay<?> overlay) {
		overlays.add(overlay);
		invalidate();
	}

	public void clearAllOverlays() {
		overlays.clear();
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (ItemizedOverlay<?> overlay : overlays)
			overlay.draw(canvas, this);
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point p = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			int x = 0, y = 0, align = Gravity.TOP | Gravity.LEFT;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.point != null) {
					projection.toPixels(lp.point, p);
					x = p.x;
					y = p.y;
				}
				x += lp.x;
				y += lp.y;
				align = lp.alignment;
			}
			int hg = align & Gravity.HORIZONTAL_GRAVITY_MASK, vg = align & Gravity.VERTICAL_GRAVITY_MASK;
			if (hg == Gravity.CENTER_HORIZONTAL)
				x -= w / 2;
			else if (hg == Gravity.RIGHT)
				x -= w;
			if (vg == Gravity.CENTER_VERTICAL)
				y -= h / 2;
			else if (vg == Gravity.BOTTOM)
				y -= h;
			child.layout(x, y, x + w, y + h);
		}
	}

	/** A child placed at a map point, moved by x and y pixels, aligned by Gravity flags. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int x, y, alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
