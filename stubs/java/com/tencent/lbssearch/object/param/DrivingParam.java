// Stand-in for the Tencent map search SDK's driving route request.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class DrivingParam extends RoutePlanningParam {
	private DrivingPolicy policy;

	public DrivingParam from(Location from) {
		setFrom(from);
		return this;
	}

	public DrivingParam to(Location to) {
		setTo(to);
		return this;
	}

	public DrivingParam policy(DrivingPolicy policy) {
		this.policy = policy;
		return this;
	}
}
