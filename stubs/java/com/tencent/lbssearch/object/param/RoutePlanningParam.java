// Stand-in for the Tencent map search SDK's route request base.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class RoutePlanningParam {
	public enum DrivingPolicy {
		LEAST_DISTANCE
	}

	private Location from;
	private Location to;

	void setFrom(Location from) {
		this.from = from;
	}

	void setTo(Location to) {
		this.to = to;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}
}
