package com.peltarel.api.cache;

import com.android.volley.Cache;

/**
 * One cache operation with its key, optional entry and optional callback; ordered so the queue
 * serves lower Method ordinals first.
 */
public class CacheRequest implements Comparable<CacheRequest> {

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
     * Declaration order sets queue priority through ordinal(): GET runs before PUT, and CLEAR
     * last. Reordering constants changes processing order.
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
     * No key is set, so CLEAR requests compare equal among themselves.
     */
    public static CacheRequest newClearRequest(CacheResponse response) {
        CacheRequest request = new CacheRequest();
        request.method = Method.CLEAR;
        request.response = response;
        return request;
    }

    /**
     * Same method orders by key; if either key is null the result is 0, so order among such
     * requests is unspecified.
     */
    @Override
    public int compareTo(CacheRequest other) {
        if (other.method != method) {
            // Ordinals are small, so the subtraction cannot overflow.
            return method.ordinal() - other.method.ordinal();
        }
        if (other.key != null && key != null) {
            return key.compareTo(other.key);
        }
        return 0;
    }

}
