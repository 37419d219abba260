/*
 * Lets the user pick a place. The adapter is given the caller's selected and current locations,
 * and the Tencent location service is asked once for a position with nearby points of interest,
 * which fill the list. select starts the screen for a result. A tap finishes with RESULT_OK and
 * the row's LocationInfo under "Selected", or null when the row holds no LocationInfo. The
 * listener is removed on its first callback and again in onDestroy, so only one location answer is
 * ever used.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.bean.LocationInfo;
import com.peltarel.xfbroker.gongban.adapter.LocationListAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * 所在位置：列出"不显示位置信息"、当前定位、已选位置和附近地点，选中后以 "Selected" 返回
 * （选"不显示位置信息"时 Selected 为空）。
 */
public class LocationActivity extends BaseBackActivity {

    private ListView mListView;
    private LocationListAdapter mAdapter;

    /**
     * Either LocationInfo may be null; initView reads both back with getSerializableExtra.
     */
    public static void select(Activity activity, int requestCode, LocationInfo selected, LocationInfo current) {
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra("Selected", selected);
        intent.putExtra("Current", current);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getContentView() {
        // The whole screen is this one list, built in code instead of from a layout resource.
        mListView = new ListView(this);
        return mListView;
    }

    @Override
    protected void initView() {
        setTitle("所在位置");
        mBtnRight.setVisibility(View.GONE);
        mAdapter = new LocationListAdapter();
        mAdapter.setSelected((LocationInfo) getIntent().getSerializableExtra("Selected"));
        // The caller's current location goes into the adapter's history slot.
        mAdapter.setHistory((LocationInfo) getIntent().getSerializableExtra("Current"));
        // Null until the location answer arrives.
        mAdapter.setLocationResult(null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
                // 调用者总是读取 extras，选"不显示位置信息"时放入 null
                Intent data = new Intent();
                data.putExtra("Selected", obj instanceof LocationInfo ? (LocationInfo) obj : null);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        location();
    }

    private void location() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // POI level asks the service to include nearby points of interest, which onLocationChanged
        // reads with getPoiList.
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        TencentLocationManager.getInstance(this).requestLocationUpdates(request, locListener);
    }

    @Override
    protected void onDestroy() {
        // Stops updates if the screen closes before any answer has arrived.
        TencentLocationManager.getInstance(this).removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * Held in a field so the same instance can be passed to both requestLocationUpdates and
     * removeUpdates.
     */
    private TencentLocationListener locListener = new TencentLocationListener() {

        @Override
        public void onStatusUpdate(String s, int i, String s2) {
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Unregisters on the first answer, success or failure, so the list is filled only
            // once.
            TencentLocationManager.getInstance(LocationActivity.this).removeUpdates(locListener);
            // On failure a toast is shown and the list keeps only the entries it started with.
            if (error != TencentLocation.ERROR_OK || location == null) {
                UiHelper.showToast(LocationActivity.this, "定位失败");
                return;
            }
            List<LocationInfo> locations = new ArrayList<LocationInfo>();
            List<TencentPoi> list = location.getPoiList();
            // A null POI list gives an empty result; otherwise each POI becomes a LocationInfo
            // with name, address, coordinates and distance.
            if (list != null) {
                for (TencentPoi poi : list) {
                    LocationInfo info = new LocationInfo();
                    info.setName(poi.getName());
                    info.setAddress(poi.getAddress());
                    info.setLatitude(poi.getLatitude());
                    info.setLongitude(poi.getLongitude());
                    info.setDistance(poi.getDistance());
                    locations.add(info);
                }
            }
            // Replaces the adapter's nearby places, then redraws the list.
            mAdapter.setLocationResult(locations);
            mAdapter.notifyDataSetChanged();
        }
    };
}
