/*
 * Runs cache operations on one background thread. Callers wrap each operation in a CacheRequest
 * and add it; the dispatcher thread takes requests from a priority queue in creation order,
 * applies each to the wrapped Volley Cache and calls the request's callback on that same thread.
 * Requests wait in the queue until start has run, and the cache is initialized on the dispatcher
 * before the first request is served.
 */
package com.peltarel.api.cache;

import android.os.Process;

import com.android.volley.Cache;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

public class CacheRequestQueue {

    /**
     * Ordered by CacheRequest's creation sequence, so requests run in the order they were added.
     */
    private final PriorityBlockingQueue<CacheRequest> mCacheQueue = new PriorityBlockingQueue<CacheRequest>();
    private Cache mCache;
    private CacheDispatcher mCacheDispatcher;

    /**
     * Does not start a dispatcher; requests added before start() stay queued until one runs.
     */
    public CacheRequestQueue(Cache cache) {

        this.mCache = cache;
    }

    public static CacheRequestQueue newCacheRequestQueue(Cache cache) {
        CacheRequestQueue queue = new CacheRequestQueue(cache);

        queue.start();

        return queue;
    }

    public void start() {
        // Stops any running dispatcher first, so only one thread keeps taking requests; the old
        // one finishes any request in progress and then exits.
        stop();

        this.mCacheDispatcher = new CacheDispatcher();
        this.mCacheDispatcher.start();
    }

    public void stop() {
        if (mCacheDispatcher != null) {

            mCacheDispatcher.quit();

        }
    }

    public void add(CacheRequest request) {
        mCacheQueue.add(request);

    }

    public class CacheDispatcher extends Thread {

        private volatile boolean mQuit = false;

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Runs on the dispatcher thread, so the caller of start() does not wait for it, and
            // every start() repeats it.
            mCache.initialize();

            while (true) {
                try {

                    // Drains the whole queue, then checks again after a 50 ms sleep instead of
                    // blocking in take() on an empty queue.
                    while (mCacheQueue.size() > 0) {

                        CacheRequest request = mCacheQueue.take();

                        doRequest(request);
                    }

                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt without quit() is ignored and serving continues; only the mQuit
                    // flag ends the thread.
                    if (mQuit) {
                        return;
                    }

                }
            }
        }

        public void quit() {
            mQuit = true;

            // Wakes the thread from sleep or take so it sees mQuit right away.
            interrupt();
        }

    }

    private void doRequest(CacheRequest request) {

        switch (request.getMethod()) {
            case CLEAR:

                mCache.clear();
                request.onResponse(true, null);
                break;

            case GET:

                Cache.Entry entry = mCache.get(request.getKey());
                // A miss reports false with a null entry.
                request.onResponse(entry != null, entry);
                break;
            case PUT:

                mCache.put(request.getKey(), request.getEntry());
                request.onResponse(true, request.getEntry());
                break;
            case REMOVE:

                mCache.remove(request.getKey());
                request.onResponse(true, null);
                break;
            case REMOVE_PREFIX:

                // Volley's Cache lists no keys: they are read from the disk cache's own index,
                // under its lock, and each one that starts with the prefix is removed.
                boolean removed = true;
                synchronized (mCache) {
                    try {
                        // Works only when the cache's own class declares a Map field named
                        // mEntries; for any other Cache class this throws, and false is reported.
                        Field entries = mCache.getClass().getDeclaredField("mEntries");
                        entries.setAccessible(true);
                        // Keys are copied to an array first, so remove() can change the map inside
                        // the loop without a ConcurrentModificationException. Example: prefix "a"
                        // over keys "ab" and "ba" removes only "ab"; an empty prefix removes every
                        // key.
                        for (Object key : ((Map<?, ?>) entries.get(mCache)).keySet().toArray()) {
                            if (((String) key).startsWith(request.getKey())) {
                                mCache.remove((String) key);
                            }
                        }
                    } catch (ReflectiveOperationException e) {
                        removed = false;
                    }
                }
                request.onResponse(removed, null);
                break;
        }
    }
}
