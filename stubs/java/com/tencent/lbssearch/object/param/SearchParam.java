// Stand-in for the Tencent map search SDK's place search request.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class SearchParam {
	private String keyword;
	private Nearby boundary;

	public SearchParam keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SearchParam boundary(Nearby boundary) {
		this.boundary = boundary;
		return this;
	}

	/** A circle of r metres round a point. */
	public static class Nearby {
		private Location point;
		private int r;

		public Nearby point(Location point) {
			this.point = point;
			return this;
		}

		public Nearby r(int r) {
			this.r = r;
			return this;
		}
	}
}
