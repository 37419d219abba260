/*
 * Receives each result with its ApiStatus, successes and errors alike.
 */
package com.peltarel.api;

public interface IApiCallback {

    void onApiResult(ApiStatus apiStatus, ApiBaseReturn result);

}
