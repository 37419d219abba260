/*
 * Callback that receives each cache operation's outcome on the dispatcher thread.
 */
package com.peltarel.api.cache;

import com.android.volley.Cache;

public interface CacheResponse {

    void onCompleted(boolean success, Cache.Entry entry);

}
