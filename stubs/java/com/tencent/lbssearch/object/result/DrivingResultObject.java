// Stand-in for the Tencent map search SDK's driving route result.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class DrivingResultObject extends RoutePlanningObject {
	public Result result = new Result();

	public static class Result {
		public List<Route> routes = new ArrayList<Route>();
	}

	public static class Route {
		public List<Location> polyline = new ArrayList<Location>();
	}
}
