/*
 * Builds a titled location row that, once bound to a coordinate, swaps its body for a fixed 300dp
 * map preview. The preview is centred on that point at zoom 17 and carries a single marker. The
 * constructor inflates the header and attaches a click handler to the title bar. bind stores the
 * name and coordinate that both the preview and that handler read. Zero or out-of-range
 * coordinates leave the row untouched, and the title click does nothing until non-zero values are
 * stored.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.XiaoQuMapActivity;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.MapController;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;

/**
 * 显示需求地图相关的view
 * 
 */
public class DemandMapRowView {

    protected Activity mActivity;

    /**
     * Root of the inflated layout; bind clears its children and rebuilds them, keeping only
     * linearLayout1.
     */
    private LinearLayout mView;
    private LinearLayout linearLayout;
    private LinearLayout linearLayout1;
    private TextView mTvTitle;
    /**
     * Written by bind and read later by the title click handler; both coordinates stay 0 until
     * bind runs.
     */
    private String mName;
    private double mLat;
    private double mLon;

    public DemandMapRowView(Activity activity) {
        mActivity = activity;
        mView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.xb_zi_title_dianji, null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_info_title);
        linearLayout = (LinearLayout) mView.findViewById(R.id.ll_title);
        linearLayout1 = (LinearLayout) mView.findViewById(R.id.ll1);
        mTvTitle.setText(R.string.weizhi_zhoubian);
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.ic_xbweizhi),
                null, null, null);
        
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Zero stands for "not set", so a point lying exactly on the equator or the prime
                // meridian is ignored too.
                if (mLat != 0 && mLon != 0) {
                    XiaoQuMapActivity.showXiaoQuMap(mActivity, mName, mLat, mLon);
                }
            }
        });
        
    }

    public View getView() {
        return mView;
    }

    public void bind(String name, double latitude, double longitude) {
        mName = name;
        mLat = latitude;
        mLon = longitude;
        // Only show the map for a valid, non-zero coordinate
        if (mLat == 0 || mLon == 0 || mLat < -90 || mLat > 90 || mLon < -180 || mLon > 180) {
            return;
        }
        // Clearing first means a second bind replaces the earlier map instead of stacking another
        // one below it.
        mView.removeAllViews();
        mView.addView(linearLayout1);
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_loupan_detail_mapview, null);
        // Height is 300dp converted to pixels; the bottom margin of 20 is in raw pixels, since
        // setMargins takes pixels.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LocalDisplay.dp2px(300));
        itemParams.setMargins(0, 0, 0, 20);
        itemView.setLayoutParams(itemParams);
        mView.addView(itemView);

        MapView mapview = (MapView) itemView.findViewById(R.id.mapview);
        // GeoPoint takes microdegrees, so 31.2304 becomes 31230400, and the cast truncates toward
        // zero. The range check keeps values within ±180000000, which fits in an int.
        int iLat = (int) (mLat * 1E6);
        int iLon = (int) (mLon * 1E6);
        GeoPoint geoPoint = new GeoPoint(iLat, iLon);

        mapview.getUiSettings().setScaleControlsEnabled(false);
        mapview.getUiSettings().setScrollGesturesEnabled(false);
        mapview.getUiSettings().setZoomGesturesEnabled(false);
        mapview.setFocusable(false);
        mapview.clearAllOverlays();

        MapController mapController = mapview.getController();
        mapController.setCenter(geoPoint);
        mapController.setZoom(17);
        final MyItemizedOverlay itemizedOverlay = new MyItemizedOverlay(mActivity, geoPoint, mName);
        mapview.addOverlay(itemizedOverlay);
    }

    /**
     * Overlay holding exactly one marker. populate() runs in the constructor only after item is
     * assigned, because it builds the item list through size() and createItem().
     */
    private class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {
        private OverlayItem item;

        public MyItemizedOverlay(Context context, GeoPoint point, String name) {
            super(context);
            item = new OverlayItem(point, name, "");
            populate();
        }

        @Override
        protected OverlayItem createItem(int i) {
            return item;
        }

        @Override
        public int size() {
            return 1;
        }

    }
}
