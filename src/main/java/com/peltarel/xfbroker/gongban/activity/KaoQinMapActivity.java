/*
 * Shows a map of attendance check-in areas and locates the user so they can pick a nearby place.
 * showMap passes a SyAttendanceVm in the intent, and onCreate reads it and builds the views.
 * setCenterPoint centers the map on the first address and draws a circle for each address.
 * location() registers locListener, which turns nearby POIs into a list sorted by distance,
 * selects the nearest, marks it and reports through isKaoQinFanWei whether it lies inside any
 * address radius. Tapping a list entry broadcasts that place with BrokerBroadcast and closes the
 * screen.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyAttendanceAddressVm;
import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.LocationListAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Distance;
import com.peltarel.xfbroker.util.SystemUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.Projection;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KaoQinMapActivity extends MapActivity implements View.OnClickListener{
	
	private LinearLayout llWifi,llLocation;
	private TextView tvWifi;
	private MapView mapView;
	
	private TextView tvResult,tvDiZhi;
	private ListView mLvDiZhi;
	private LocationListAdapter mAdapter;

	private TencentMap tencentMap;
	/**
	 * Holds only the latest marker from addCompanyMarkers, because each call removes the previous
	 * one first.
	 */
	private Marker companyMarker;
	/**
	 * Marker for the selected location, replaced on each addMineMarkers call.
	 */
	private Marker meMarker;

	private SyAttendanceVm mAttendanceVm;
	/**
	 * Set to the nearest place found by locListener or to the tapped list entry; null before a fix
	 * and after a failed or empty one.
	 */
	private LocationInfo mSelectedLocation;
	
	/**
	 * Starts this screen, with the attendance data carried as a Serializable extra under the same
	 * key that onCreate reads back.
	 */
	public static void showMap(Context context,SyAttendanceVm attendanceVm){
		Intent intent = new Intent(context, KaoQinMapActivity.class);
		intent.putExtra("SyAttendanceVm", attendanceVm);
		context.startActivity(intent);
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Read before initView runs, because setCenterPoint needs it to place the center and the
		// circles.
		mAttendanceVm = (SyAttendanceVm) getIntent().getSerializableExtra("SyAttendanceVm");
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_kaoqin_map);

		initView();
		// mSelectedLocation is set only by the listener or by a list tap, and neither has run at
		// this point, so locating starts here.
		if (mSelectedLocation == null) {
			location();
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops locListener from being called after the activity is gone, for
		// example when no POI in range ever arrived and updates were left running.
		if (locListener != null) {
			TencentLocationManager.getInstance(this).removeUpdates(locListener);
		}
	}
	
	private void initView() {
		// 设置按钮

		llWifi = (LinearLayout) findViewById(R.id.ll_wifi);
		llWifi.setOnClickListener(this);
		tvWifi = (TextView) findViewById(R.id.tv_wifi);
		Spannable span = new SpannableString(tvWifi.getText());
		// Colours the characters from 18 up to but not including 25 of the layout text; setSpan
		// throws if that text is shorter than 25 characters.
		span.setSpan(new ForegroundColorSpan(Color.parseColor("#208dff")), 18, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvWifi.setText(span);
		mapView = (MapView) findViewById(R.id.mapview);
		
		llLocation = (LinearLayout) findViewById(R.id.ll_location);
		// Stays hidden until locListener reports a result or an error; after that, tapping it runs
		// location() again.
		llLocation.setVisibility(View.GONE);
		llLocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				location();
			}
		});
		
		tvResult = (TextView) findViewById(R.id.tv_result);
		tvDiZhi = (TextView) findViewById(R.id.tv_dizhi);
		mLvDiZhi = (ListView) findViewById(R.id.lv_dizhi);
		
		
		mAdapter = new LocationListAdapter();
		mAdapter.setHistory(null);
		mAdapter.setShowTitle(false);
		mLvDiZhi.setAdapter(mAdapter);
		
		mLvDiZhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Object itemAtPosition = mLvDiZhi.getItemAtPosition(position);
				if (itemAtPosition != null && itemAtPosition instanceof LocationInfo) {
					LocationInfo locationInfo = (LocationInfo) itemAtPosition;
					// The fresh copy holds only the name, address and coordinates; the distance is
					// not carried over.
					mSelectedLocation = new LocationInfo();
					mSelectedLocation.setAddress(locationInfo.getAddress());
					mSelectedLocation.setName(locationInfo.getName());
					mSelectedLocation.setLatitude(locationInfo.getLatitude());
					mSelectedLocation.setLongitude(locationInfo.getLongitude());
					
					// Listeners of the broadcast receive the chosen place, and then the screen
					// closes.
					BrokerBroadcast.broadcastKaoQinLocation(mSelectedLocation);
					finish();
				}
			}
		});

		setCenterPoint();

	}
	
	private void setCenterPoint() {

		this.tencentMap = mapView.getMap();

		// 取消显示卫星地图
		tencentMap.setSatelliteEnabled(false);

		// 开启实时路况
		tencentMap.setTrafficEnabled(true);
		
		GeoPoint center;
		SyAttendanceAddressVm attendanceAddressVm = null;
		// Only the first address sets the center and gets the overlay pin; with no addresses the
		// map uses the fixed fallback point below.
		if (mAttendanceVm != null && mAttendanceVm.getAa() != null && mAttendanceVm.getAa().size() > 0) {
			attendanceAddressVm = mAttendanceVm.getAa().get(0);
			double la = attendanceAddressVm.getLa();
			double lo = attendanceAddressVm.getLo();
			// GeoPoint takes micro-degrees as ints, so a latitude of 22.5 becomes 22500000.
			center = new GeoPoint((int) (la * 1e6), (int) (lo * 1e6));
		}else{
			center = new GeoPoint(22244990, 113574830);
		}

		mapView.getController().setCenter(center);
		tencentMap.setZoom(16);

		Drawable oPoint = getResources().getDrawable(R.mipmap.company_lacation);
		int height = oPoint.getIntrinsicHeight();
		int weidth = oPoint.getIntrinsicWidth();
		// The bounds span the image's natural size; a drawable's bounds otherwise stay empty.
		oPoint.setBounds(0, 0, weidth, 0 + height);
		
		MyItemizedOverlay oItemizedOverlay = new MyItemizedOverlay(this, center, oPoint, "");
		// 将覆盖物绘制到地图上
		mapView.addOverlay(oItemizedOverlay);
		
		
		// The circle radius is the address's de value, the same value that isKaoQinFanWei compares
		// distances against.
		if (attendanceAddressVm != null) {
			LatLng latLng = new LatLng(attendanceAddressVm.getLa(), attendanceAddressVm.getLo());
			tencentMap.addCircle(new CircleOptions().center(latLng).radius(attendanceAddressVm.getDe())
					.fillColor(0x33208dff).strokeColor(0x8011).strokeWidth(50));
		}
			
		// 画多个点
		if (attendanceAddressVm != null && mAttendanceVm != null && mAttendanceVm.getAa() != null
				&& mAttendanceVm.getAa().size() > 1) {
			// Index 0 already has the overlay pin and its circle, so only later addresses go
			// through addCompanyMarkers; with three addresses, indexes 1 and 2 are added.
			List<SyAttendanceAddressVm> addressVms = mAttendanceVm.getAa();
			for (int i = 0; i < addressVms.size(); i++) {
				if (i >= 1) {
					addCompanyMarkers(addressVms.get(i));
				}
			}
		}

	}
	
	/**
	 * Overlay holding one draggable item at the first address; draw also writes each item's index
	 * under its point, so the single pin is labelled 0.
	 */
	private class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {

		private List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
		private XiaoQuMapActivity.OnTapListener onTapListener;
		private OverlayItem item;

		public MyItemizedOverlay(Context context, GeoPoint center1, Drawable oPoint, String address1) {
			super(boundCenterBottom(oPoint));
			item = new OverlayItem(center1, address1, "");
			item.setDragable(true);
			overlayItems.add(item);

			// populate runs after the items are added so the base class can read them through size
			// and createItem.
			populate();
		}

		@Override
		public void draw(Canvas canvas, MapView mapView) {
			super.draw(canvas, mapView);
			Projection projection = mapView.getProjection();

			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setTextSize(18);

			// The width of "Yy" is used as the vertical offset that puts each label below its
			// point.
			float fontHeight = paint.measureText("Yy");

			for (int i = 0; i < overlayItems.size(); i++) {

				Point out = new Point();
				projection.toPixels(overlayItems.get(i).getPoint(), out);

				float ww = paint.measureText(Integer.toString(i));

				// Each label is centered on x: an item at pixel (100, 200) whose label is 10 px
				// wide is drawn from x 95, at y 200 plus that offset.
				canvas.drawText(Integer.toString(i), out.x - ww / 2,
						out.y + fontHeight, paint);
			}

		}

		@Override
		protected OverlayItem createItem(int i) {
			return overlayItems.get(i);

		}

		@Override
		public int size() {
			return overlayItems.size();
		}

		public void setOnTapListener(XiaoQuMapActivity.OnTapListener onTapListener) {
			this.onTapListener = onTapListener;
		}

		@Override
		protected boolean onTap(int index) {
			OverlayItem item = overlayItems.get(index);
			setFocus(item);
			if (onTapListener != null) {
				onTapListener.onTap(item);
			}

			return true;
		}

		@Override
		public void onEmptyTap(GeoPoint geoPoint) {
			if (onTapListener != null) {
				onTapListener.onEmptyTap(geoPoint);
			}
		}

		private String gett() {
			return item.getTitle();

		}
	}
	
	/**
	 * Adds a hidden marker and a range circle for one address. Only the newest marker is kept
	 * because the previous one is removed first, while the circle from every call stays on the
	 * map.
	 */
	private void addCompanyMarkers(SyAttendanceAddressVm addressVm) {

		// 移除原来的Marker,一般都只有一个marker
		if (companyMarker != null) {
			companyMarker.remove();
		}

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(new LatLng(addressVm.getLa(), addressVm.getLo()));
		// 以图片中心作为锚点
		markerOptions.anchor(0.5f, 0.5f);
		// 图片旋转的角度
		markerOptions.rotation(0.5f);
		// Because of visible(false), only the circle shows for these addresses.
		markerOptions.title(addressVm.getNa()).visible(false);
		markerOptions.icon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.company_lacation)));

		companyMarker = tencentMap.addMarker(markerOptions);

		LatLng latLng = new LatLng(addressVm.getLa(), addressVm.getLo());
		tencentMap.addCircle(new CircleOptions().center(latLng).radius(addressVm.getDe()).fillColor(0x33208dff)
				.strokeColor(0x8011).strokeWidth(50));
	}

	/**
	 * Places a visible marker at mSelectedLocation, which must be non-null, and opens its info
	 * window with a title saying whether the spot is inside an attendance range.
	 */
	private void addMineMarkers() {

		// 移除原来的Marker,一般都只有一个marker
		if (meMarker != null) {
			meMarker.remove();
		}

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(new LatLng(mSelectedLocation.getLatitude(), mSelectedLocation.getLongitude()));
		// 以图片中心作为锚点
		markerOptions.anchor(0.5f, 0.5f);
		// 图片旋转的角度
		markerOptions.rotation(0.5f);
		if (isKaoQinFanWei(mSelectedLocation)) {
			markerOptions.title("已进入考勤范围").visible(true);
		}else{
			markerOptions.title("处于考勤范围外").visible(true);
		}
		markerOptions.icon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_point)));

		meMarker = tencentMap.addMarker(markerOptions);
		meMarker.showInfoWindow();
	}
	
	
	/**
	 * Returns true when the location lies within de of any address, checking in list order and
	 * stopping at the first match; returns false with no attendance data or no addresses. With de
	 * 200, a distance of 150 or exactly 200 counts as inside, and 201 does not.
	 */
	private boolean isKaoQinFanWei(LocationInfo locationInfo){
		if (mAttendanceVm == null) {
			return false;
		}
		List<SyAttendanceAddressVm> addressVms = mAttendanceVm.getAa();
		if (addressVms != null && addressVms.size() > 0) {
			for (int i = 0; i < addressVms.size(); i++) {
				SyAttendanceAddressVm addressVm = addressVms.get(i);
				double la = addressVm.getLa();
				double lo = addressVm.getLo();

				double de = addressVm.getDe();
				// Distance.GetDistance takes longitude before latitude for both points.
				double distance = Distance.GetDistance(locationInfo.getLongitude(), locationInfo.getLatitude(), lo, la);
				if (de >= distance) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Asks for POI-level results so onLocationChanged gets a POI list; removing locListener first
	 * keeps repeated taps on llLocation from registering it twice.
	 */
	private void location() {
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setAllowCache(true);//设置允许使用缓存定位
		request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
		request.setInterval(10L);
		TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
		locationManager.removeUpdates(locListener);//先注销后再注册一次.
		locationManager.requestLocationUpdates(request, locListener);
	}

	private TencentLocationListener locListener = new TencentLocationListener() {

		@Override
		public void onStatusUpdate(String s, int i, String s2) {

		}

		@Override
		public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
			// On success, the nearest POI within 1000 becomes the selection and updates stop. If
			// no POI qualifies, the selection is cleared and updates keep running, so a later fix
			// can still succeed.
			if (error == TencentLocation.ERROR_OK) {

				if (tencentLocation == null) {
					mSelectedLocation = null;
					return;
				}

				List<LocationInfo> locations = new ArrayList<LocationInfo>();

				List<TencentPoi> list = tencentLocation.getPoiList();

				if (list != null && list.size() > 0) {
					for (TencentPoi tencentPoi : list) {
						double distance = tencentPoi.getDistance();
						// POIs farther than 1000 are dropped, and one at exactly 1000 is kept.
						if (distance <= 1000) {
							LocationInfo location = new LocationInfo();
							location.setAddress(tencentPoi.getAddress());
							location.setName(tencentPoi.getName());
							location.setLatitude(tencentPoi.getLatitude());
							location.setLongitude(tencentPoi.getLongitude());

							location.setDistance(distance);

							locations.add(location);
						}
					}
				}

				if (locations.size() > 1) {
					// Sorts ascending by distance, so 300, 80 and 500 become 80, 300, 500 and
					// index 0 is the nearest.
					Collections.sort(locations, new Comparator<LocationInfo>() {
						@Override
						public int compare(LocationInfo lhs, LocationInfo rhs) {
							double leftDistance = lhs.getDistance();
							double rightDistance = rhs.getDistance();
							if (leftDistance < rightDistance) {
								return -1;
							} else if (leftDistance == rightDistance) {
								return 0;
							} else {
								return 1;
							}
						}
					});
				}

				if (locations.size() > 0) {
					LocationInfo first = locations.get(0);
					mSelectedLocation = new LocationInfo();
					mSelectedLocation.setAddress(first.getAddress());
					mSelectedLocation.setName(first.getName());
					mSelectedLocation.setLatitude(first.getLatitude());
					mSelectedLocation.setLongitude(first.getLongitude());
					
					// Shows the relocate control now that a result exists.
					llLocation.setVisibility(View.VISIBLE);
					
					// mSelectedLocation was set just above, so addMineMarkers and setAdress have a
					// location to use.
					addMineMarkers();
					setAdress(mSelectedLocation);
					updateLocation(locations, first);
					
					
					TencentLocationManager locationManager = TencentLocationManager.getInstance(KaoQinMapActivity.this);
					locationManager.removeUpdates(locListener);//定位成功后停止定位.
				} else {
					mSelectedLocation = null;
				}
			} else {
				// On error the relocate control appears so the user can retry, while updates stay
				// registered.
				llLocation.setVisibility(View.VISIBLE);
				mSelectedLocation = null;
				UiHelper.showToast(KaoQinMapActivity.this, "定位失败");
			}
		}
	};
	
	/**
	 * Writes the in-range verdict and the address into the result views; does nothing for null.
	 */
	private void setAdress(LocationInfo locationInfo) {

		if (locationInfo == null) {
			return;
		}
		boolean isKaoQinFanWei = isKaoQinFanWei(locationInfo);
		if (isKaoQinFanWei) {
			tvResult.setText("考勤范围内");
		}else{
			tvResult.setText("考勤范围外");
		}
		
		String address = locationInfo.getAddress();
		tvDiZhi.setText(address);
	}
	
	/**
	 * Marks the selected entry in the adapter, hands it the whole list and redraws; a null list
	 * also shows a failure toast.
	 */
	private void updateLocation(List<LocationInfo> locationInfos, LocationInfo selected) {

		mAdapter.setSelected(selected);
		mAdapter.setLocationResult(locationInfos);

		mAdapter.notifyDataSetChanged();

		if (locationInfos == null) {
			UiHelper.showToast(this, "定位失败", R.drawable.error);
		}
	}
	

	@Override
	public void onClick(View v) {
		// Only llWifi is registered with this listener, and its tap is passed to
		// SystemUtils.setWifi.
		if (v == llWifi) {
			// 设置 连接wifi
			SystemUtils.setWifi(this);
		}
		
	}

}
