package com.peltarel.api.cache;

import com.android.volley.Cache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One cache operation with its key, optional entry and optional callback; ordered so the queue
 * serves requests in the order they were created.
 */
public class CacheRequest implements Comparable<CacheRequest> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long sequence = SEQUENCE.getAndIncrement();

    private Method method;
    private String key;
    private Cache.Entry entry;

    private CacheResponse response;

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Cache.Entry getEntry() {
        return entry;
    }

    public void setEntry(Cache.Entry entry) {
        this.entry = entry;
    }

    public CacheResponse getResponse() {
        return response;
    }

    public void setResponse(CacheResponse response) {
        this.response = response;
    }

    /**
     * The callback is optional; with none set the result is dropped.
     */
    public void onResponse(boolean success, Cache.Entry result) {
        if (response != null) {
            response.onCompleted(success, result);
        }
    }

    /**
     * The operations a request can carry. Queue order follows creation order, not the
     * declaration order of these constants.
     */
    public static enum Method {
        GET, PUT, REMOVE, REMOVE_PREFIX, CLEAR
    }

    public static CacheRequest newGetRequest(String key, CacheResponse response) {
        CacheRequest request = new CacheRequest();
        request.method = Method.GET;
        request.key = key;
        request.response = response;
        return request;
    }

    public static CacheRequest newPutRequest(String key, Cache.Entry entry,
                                             CacheResponse response) {
        CacheRequest request = new CacheRequest();
        request.method = Method.PUT;
        request.key = key;
        request.entry = entry;
        request.response = response;
        return request;
    }

    public static CacheRequest newRemoveRequest(String key,
                                                CacheResponse response) {
        CacheRequest request = new CacheRequest();
        request.method = Method.REMOVE;
        request.key = key;
        request.response = response;
        return request;
    }

    public static CacheRequest newRemovePrefixRequest(String key,
                                                      CacheResponse response) {
        CacheRequest request = new CacheRequest();
        request.method = Method.REMOVE_PREFIX;
        request.key = key;
        request.response = response;
        return request;
    }

    /**
     * No key is set; CLEAR requests are ordered by creation like any other request.
     */
    public static CacheRequest newClearRequest(CacheResponse response) {
        CacheRequest request = new CacheRequest();
        request.method = Method.CLEAR;
        request.response = response;
        return request;
    }

    /**
     * Orders requests by creation, so earlier requests are served first.
     */
    @Override
    public int compareTo(CacheRequest other) {
        return Long.compare(sequence, other.sequence);
    }

}
