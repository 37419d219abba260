// Stand-in for the Tencent location SDK's request: it holds the level and interval the stand-in
// manager uses; cache and GPS settings change nothing here.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
	public static final int REQUEST_LEVEL_POI = 4;

	private int requestLevel;
	private long interval = 10000;
	private boolean allowCache;
	private boolean allowGPS;

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setRequestLevel(int level) {
		requestLevel = level;
		return this;
	}

	public int getRequestLevel() {
		return requestLevel;
	}

	public TencentLocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	public TencentLocationRequest setAllowCache(boolean allow) {
		allowCache = allow;
		return this;
	}

	public TencentLocationRequest setAllowGPS(boolean allow) {
		allowGPS = allow;
		return this;
	}
}
