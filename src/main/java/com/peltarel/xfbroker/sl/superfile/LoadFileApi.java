/*
 * Retrofit service that fetches the raw response body from a full URL supplied per call.
 */
package com.peltarel.xfbroker.sl.superfile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
