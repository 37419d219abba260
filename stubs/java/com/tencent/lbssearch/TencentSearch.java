// Stand-in for the Tencent map search SDK (com.tencent.lbssearch): no search server is called.
// Answers come on the main thread from what was asked: a driving route is the straight line from
// the start to the end, and a place search finds nothing (an empty result list).
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;

public class TencentSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public TencentSearch(Context context) {
	}

	public void getDirection(DrivingParam param, final HttpResponseListener listener) {
		if (param.getFrom() == null || param.getTo() == null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailure(-1, "起点或终点为空", null);
				}
			});
			return;
		}
		DrivingResultObject.Route route = new DrivingResultObject.Route();
		route.polyline.add(param.getFrom());
		route.polyline.add(param.getTo());
		DrivingResultObject obj = new DrivingResultObject();
		obj.result.routes.add(route);
		answer(listener, obj);
	}

	public void search(SearchParam param, HttpResponseListener listener) {
		answer(listener, new SearchResultObject());
	}

	private void answer(final HttpResponseListener listener, final BaseObject obj) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(200, obj);
			}
		});
	}
}
