/*
 * Describes one delivery of an API result: the URL, whether more deliveries may follow, the HTTP
 * status and, for errors, the body text.
 */
package com.peltarel.api;

public class ApiStatus {
    public final String url;
    public final boolean completed;
    public final int statusCode;
    public final String response;

    /**
     * Shorter forms default to completed true, status 200 and no body.
     */
    public ApiStatus(String url) {
        this(url, true, 200, null);
    }

    public ApiStatus(String url, boolean completed) {
        this(url, completed, 200, null);
    }

    public ApiStatus(String url, boolean completed, int statusCode) {
        this(url, completed, statusCode, null);
    }

    public ApiStatus(String url, boolean completed, int statusCode, String response) {
        this.url = url;
        this.completed = completed;
        this.statusCode = statusCode;
        this.response = response;
    }
}
