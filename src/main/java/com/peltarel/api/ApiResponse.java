/*
 * Adapts Volley's callbacks to one IApiCallback. Successful replies arrive through onApiResponse,
 * which ApiRequest.deliverResponse calls directly, so onResponse does nothing; errors become an
 * ApiBaseReturn with SC_NETWORK_ERROR.
 */
package com.peltarel.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class ApiResponse implements Response.Listener<ApiBaseReturn>, Response.ErrorListener {
    private IApiCallback callback;
    private String url;

    public ApiResponse(String url, IApiCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiBaseReturn response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The status code stays 0 and the body null when Volley got no HTTP response at all, such
        // as on a timeout or a connection failure.
        int mStatusCode = 0;
        String mResponse = null;
        if (error.networkResponse != null) {
            mStatusCode = error.networkResponse.statusCode;
            if (error.networkResponse.data != null && error.networkResponse.data.length > 0) {
                try {
                    mResponse = new String(error.networkResponse.data,
                            HttpHeaderParser.parseCharset(error.networkResponse.headers));
                } catch (UnsupportedEncodingException e) {
                    mResponse = new String(error.networkResponse.data);
                }
            }
        }
        ApiBaseReturn abr = new ApiBaseReturn();
        abr.setStatusCode(ApiBaseReturn.SC_NETWORK_ERROR);

        // Error results are final, so completed is true and no further delivery is marked as
        // pending.
        onApiResponse(new ApiStatus(url, true, mStatusCode, mResponse), abr);
    }

    public void onApiResponse(ApiStatus apiStatus, ApiBaseReturn Result) {
        // With no callback set, results are dropped.
        if (callback != null) {
            callback.onApiResult(apiStatus, Result);
        }
    }

}
