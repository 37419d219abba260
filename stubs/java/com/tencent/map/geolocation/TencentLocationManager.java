// Stand-in for the Tencent location SDK's manager (com.tencent.map.geolocation): no GPS, cell or
// network positioning. Each request reports, on the caller's looper and again every interval (at
// least 1 s) until removeUpdates, the place given by the system properties stub.location.lat and
// stub.location.lon (degrees, GCJ-02), with stub.location.address, .name and .city.
// Without lat/lon the listener gets error 404 and no location.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
	public static final int COORDINATE_TYPE_GCJ02 = 1;
	private static final int ERROR_UNKNOWN = 404;

	private static TencentLocationManager sInstance;
	private final Map<TencentLocationListener, TencentLocationRequest> requests = new HashMap<TencentLocationListener, TencentLocationRequest>();
	private int coordinateType = COORDINATE_TYPE_GCJ02;

	private TencentLocationManager() {
	}

	public static synchronized TencentLocationManager getInstance(Context context) {
		if (sInstance == null)
			sInstance = new TencentLocationManager();
		return sInstance;
	}

	public void setCoordinateType(int type) {
		coordinateType = type;
	}

	public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
		requests.put(listener, request);
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		final Handler handler = new Handler(looper);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (requests.get(listener) != request)
					return;
				TencentLocation location = TencentLocation.fromSettings(request.getRequestLevel());
				if (location == null)
					listener.onLocationChanged(null, ERROR_UNKNOWN, "没有可用的位置");
				else
					listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
				if (requests.get(listener) == request)
					handler.postDelayed(this, Math.max(1000, request.getInterval()));
			}
		});
		return 0;
	}

	/** null removes every listener. */
	public void removeUpdates(TencentLocationListener listener) {
		if (listener == null)
			requests.clear();
		else
			requests.remove(listener);
	}

	public void startIndoorLocation() {
	}

	public void stopIndoorLocation() {
	}
}
