// Stand-in for the Tencent map search SDK's result listener.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {
	void onSuccess(int statusCode, BaseObject object);

	void onFailure(int statusCode, String responseString, Throwable throwable);
}
