/*
 * A static client for the server API and for image loading, built on Volley. init must run first.
 * It stores the context and the screen size, and creates the network RequestQueue, a
 * CacheRequestQueue over that queue's disk cache, and an ImageLoader backed by an in-memory
 * ImageMemCache sized from the app's memory class. Most endpoint methods ask ApiUrl for a URL and
 * pass it to one of three helpers: get, which issues a GET that is disk-cached unless told
 * otherwise; refresh, which invalidates the cached entry for the URL and then issues a cached GET;
 * or post, which issues a POST that is never cached. Results reach the IApiCallback through an
 * ApiResponse. Remote images go through the ImageLoader and use the view's tag to drop responses
 * meant for an earlier URL, while local files are decoded on the calling thread, downsampled and
 * kept in the same memory cache.
 */
package com.peltarel.api;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.peltarel.api.cache.CacheRequest;
import com.peltarel.api.cache.CacheRequestQueue;
import com.peltarel.api.cache.CacheResponse;
import com.peltarel.api.cache.ImageMemCache;
import com.peltarel.xfbroker.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Every member is static, so all callers share one queue, one disk cache and one bitmap cache.
 */
public class OpenApi {

    /**
     * 1024 * 1024 * 50 = 52,428,800 bytes.
     */
    private static final int DISK_CACHE_MAX_BYTES = 1024 * 1024 * 50;// 最大50M

    /**
     * Set by init and read later to load the default icon drawable in loadIconImage; it is null
     * until init runs.
     */
    private static Context          gContext      = null;

    /**
     * The single Volley queue for API calls and image fetches. Its disk cache is shared with
     * gCacheRequestQueue and is invalidated entry by entry by refresh.
     */
    private static RequestQueue     gRequestQueue = null;

    /**
     * Wraps the very Cache object owned by gRequestQueue, so a removal or clear it performs
     * changes what later cached GETs and image requests find on disk.
     */
    private static CacheRequestQueue gCacheRequestQueue;

    /**
     * Used only by the two remote view loaders. It looks in gImageMemCache first and fetches
     * misses through gRequestQueue.
     */
    private static ImageLoader      gImageLoader  = null;

    /**
     * Shared by the ImageLoader, whose keys follow Volley's "#W..#H..#S.." form plus the URL, and
     * by getBitmap, whose keys add a "#M" segment and a file path. The "#M" keeps local and remote
     * entries from colliding, and both kinds use one size budget.
     */
    private static ImageMemCache    gImageMemCache;
    
    /**
     * Read once in init, so these values keep the orientation the device had at that moment.
     * loadImage(File, ...) falls back to them when a view has no usable size.
     */
    private static int mScreenWidth;
    private static int mScreenHeight;
    
    /**
     * Must run before any request, cache or image method, because those methods dereference the
     * static fields set here. A second call replaces the queues and caches with new objects.
     */
    public static void init(Context context) {
        gContext = context;
        mScreenWidth = gContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = gContext.getResources().getDisplayMetrics().heightPixels;

         // Volley.newRequestQueue builds a queue with a disk cache in the app's cache directory
         // and starts its dispatcher threads.
         gRequestQueue = Volley.newRequestQueue(gContext);
         // Built on the queue's own Cache instance rather than on a new one, so removals hit the
         // same entries that GETs read.
         gCacheRequestQueue = CacheRequestQueue
         .newCacheRequestQueue(gRequestQueue.getCache());
        
        ActivityManager act = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes. For example, a value of 192 becomes 192 * 1048576 / 4 =
        // 50331648, a quarter of the per-app heap limit.
        int lruCacheSize = (act.getMemoryClass() * 1024 * 1024) / 4;

        gImageMemCache = new ImageMemCache(lruCacheSize);
        // The ImageLoader serves hits from gImageMemCache and sends misses through gRequestQueue,
        // which may still answer them from disk.
        gImageLoader = new ImageLoader(gRequestQueue, gImageMemCache);
    }

    /**
     * The sub-server URL is left as ApiUrl already holds it; use the four-argument form to change
     * it too. Only URLs built after this call see the new values, because URLs already built are
     * plain strings.
     */
    public static void setServerUrl(String baseUrl, String fileDownloadUrl, String fileUploadUrl) {
        ApiUrl.setBaseServerUrl(baseUrl);
        ApiUrl.setFileDownloadServerUrl(fileDownloadUrl);
        ApiUrl.setFileUploadServerUrl(fileUploadUrl);
    }
    
    /**
     * Same as the three-argument form, but it also sets the sub-server URL.
     */
    public static void setServerUrl(String baseUrl, String subServerUrl, String fileDownloadUrl, String fileUploadUrl) {
        ApiUrl.setBaseServerUrl(baseUrl);
        ApiUrl.setSubServerUrl(subServerUrl);
        ApiUrl.setFileDownloadServerUrl(fileDownloadUrl);
        ApiUrl.setFileUploadServerUrl(fileUploadUrl);
    }

    /**
     * Maps the name through ApiUrl.getPicUrl, the same mapping the loaders use, and queues a
     * removal of that URL's disk-cache entry with no response object. Nothing here touches
     * gImageMemCache, so a bitmap already decoded at some size can still come from memory.
     */
    public static void delImageCache(String imageName) {
        String imageUrl = ApiUrl.getPicUrl(imageName);
        removeCache(imageUrl, null);
    }

    /**
     * Width and height of 0 ask ImageRequest for the image at its full decoded size.
     */
    public static void preCacheImage(String imageName) {
        preCacheImage(imageName, 0, 0);
    }

    /**
     * Runs an ImageRequest with no listener, so the decoded bitmap is dropped. The lasting effect
     * is the response stored in Volley's disk cache, not an entry in gImageMemCache.
     */
    public static void preCacheImage(String imageName, int maxWidth, int maxHeight) {
        loadImage(imageName, maxWidth, maxHeight, null);
    }

    /**
     * Bypasses the ImageLoader and its memory cache: every call queues a new ImageRequest, which
     * Volley may answer from its disk cache. The image is decoded as RGB_565, at 2 bytes per pixel
     * with no alpha, and fitted inside maxWidth x maxHeight with FIT_CENTER; a 0 on a side leaves
     * that side unbounded.
     */
    public static void loadImage(String imageName, int maxWidth, int maxHeight,
            final ImageResponseListener listener) {
        String imageUrl = ApiUrl.getPicUrl(imageName);
        ImageRequest req = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The listener is optional; preCacheImage passes null. The callback runs on the
                // queue's delivery thread, which is the main thread for a queue made by
                // Volley.newRequestQueue.
                if (listener != null) {
                    listener.onResponse(bitmap);
                }
            }
        }, maxWidth, maxHeight, ScaleType.FIT_CENTER, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });

        // Queueing is asynchronous, so this method returns before any fetch or decode takes place.
        gRequestQueue.add(req);
    }

    // 加载头像
    public static void loadIconImage(String imageName, final ImageView view,
            final ProgressBar progressBar) {
        // Uses the same name-to-URL mapping as delImageCache, so deleting by the same image name
        // targets this URL's disk entry.
        final String imageUrl = ApiUrl.getPicUrl(imageName);

        // A null or blank URL returns before the tag, view or progress bar is touched, so the view
        // keeps whatever it showed before.
        if (imageUrl == null || imageUrl.trim().length() == 0) {
            return;
        }
        
        // getWidth and getHeight are 0 before the first layout pass. A 0 tells the ImageLoader to
        // decode without a bound on that side.
        int maxWidth = view.getWidth();
        int maxHeight = view.getHeight();
        // The scale type becomes part of the ImageLoader cache key and decides how ImageRequest
        // sizes the decoded bitmap.
        ScaleType scaleType = view.getScaleType();

        // 获取到此view的布局参数
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // A WRAP_CONTENT side is requested as 0 so that the image returns at its natural size on
        // that side instead of being clamped to the current measured size. For example, a view
        // measured at 200 x 120 with a wrap_content height requests 200 x 0.
        boolean wrapWidth = false, wrapHeight = false;
        if (params != null) {
            wrapWidth = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // 如果宽度是自适应的，就传进行去请求最原始的图片
        int width = wrapWidth ? 0 : maxWidth;
        // 如果高度是自适应的，就传进行去请求最原始的图片
        int height = wrapHeight ? 0 : maxHeight;

        // The URL tag lets the listener ignore answers for an earlier URL after the view, such as
        // a recycled list row, has been given a different one.
        view.setTag(imageUrl);
        ImageListener listener = null;
        listener = new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the spinner is hidden. The view keeps whatever the immediate
                // callback left, such as the default icon on a memory-cache miss.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(ImageContainer container, boolean isImmediate) {
                // A tag that no longer equals the container's URL means a later request now owns
                // the view, so this bitmap is discarded.
                Object o = view.getTag();
                if (o != null && o instanceof String) {
                    String url = (String) o;
                    if (container.getRequestUrl().equals(url)) {

                        if (container.getBitmap() != null) {
                            view.setImageBitmap(container.getBitmap());
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // Reached on the immediate callback that ImageLoader.get makes with a
                            // null bitmap on a memory-cache miss. The default icon therefore acts
                            // as a placeholder while the fetch runs, and the progress bar stays up
                            // until the real bitmap or an error arrives.
                            Drawable defaultIconBkg = gContext.getResources().getDrawable(
                                    R.drawable.default_icon1);
                            view.setImageDrawable(defaultIconBkg);
                        }
                    }
                }
            }
        };

        // The spinner is shown before get because a memory-cache hit calls onResponse
        // synchronously inside get, which hides it again at once; reversing the order would leave
        // it visible over a loaded image.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // ImageLoader.get must be called on the main thread; Volley throws otherwise.
        gImageLoader.get(imageUrl, listener, width, height, scaleType);

    }

    // 加载除头像外的图片
    public static void loadImage(String url, final ImageView view, final ProgressBar progressBar) {

        // Follows the same flow as loadIconImage, except that a null bitmap on the immediate miss
        // callback leaves the view's previous content in place instead of drawing a default icon.
        String imageUrl = ApiUrl.getPicUrl(url);

        if (imageUrl == null || imageUrl.trim().length() == 0) {
            return;
        }
        
        if (url.indexOf("http") == -1) {
            imageUrl = ApiUrl.getPicUrl(url);
        }
        
        // These are 0 until the view is laid out, and a 0 means that side is unbounded for the
        // decode.
        int maxWidth = view.getWidth();
        int maxHeight = view.getHeight();
        ScaleType scaleType = view.getScaleType();

        // 获取到此view的布局参数
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // For example, a layout width of match_parent measured at 1080 together with a
        // wrap_content height gives a request of 1080 x 0.
        boolean wrapWidth = false, wrapHeight = false;
        if (params != null) {
            wrapWidth = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // 如果宽度是自适应的，就传进行去请求最原始的图片
        int width = wrapWidth ? 0 : maxWidth;
        // 如果高度是自适应的，就传进行去请求最原始的图片
        int height = wrapHeight ? 0 : maxHeight;

        // The tag must be set before get: a memory-cache hit is delivered synchronously and checks
        // this tag straight away.
        view.setTag(imageUrl);

        ImageListener listener = null;
        listener = new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors clear only the spinner; nothing is drawn on the view.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(ImageContainer container, boolean isImmediate) {
                Object o = view.getTag();
                if (o != null && o instanceof String) {
                    String url = (String) o;
                    if (container.getRequestUrl().equals(url)) {
                        // The null bitmaps skipped here come from the immediate miss callback, so
                        // the progress bar keeps spinning until the network result.
                        if (container.getBitmap() != null) {
                            view.setImageBitmap(container.getBitmap());
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        };

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The requested size and scale type form the ImageLoader cache key, so the same URL shown
        // at two sizes is decoded and cached twice.
        gImageLoader.get(imageUrl, listener, width, height, scaleType);

    }

    /**
     * Works out a decode size for a local file from the view, then its layout params, then its
     * parent, and finally the screen, and decodes synchronously through the five-argument
     * overload. For example, an unlaid-out view with a fixed 300px width and a wrap_content height
     * gets 300 from its params for width; its height reads -2 from its params, the wrap rule turns
     * that into 0, and the screen height replaces it.
     */
    public static void loadImage(File file, final ImageView view, final ProgressBar progressBar) {

        int maxWidth = mScreenWidth;
        int maxHeight = mScreenHeight;
        
        // 获取到此view的布局参数
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth();
        int height = view.getHeight();


        // 如果view的宽度为0，就判断是否是写死的宽高
        if (width == 0 && params != null) {
            //如果不是写死的宽高就是匹配父布局
            if(params.width == ViewGroup.LayoutParams.MATCH_PARENT){
                // MATCH_PARENT resolves to the parent's current width, which is itself 0 if the
                // parent has not been laid out yet. In that case the screen-width fallback below
                // applies.
                width = ((View)view.getParent()).getWidth();
            }else {
                // For a fixed size this is the pixel value. For WRAP_CONTENT it is the negative
                // constant, which the wrap handling below replaces.
                width = params.width;
            }
        }
        if (height == 0 && params != null) {
            //如果不是写死的宽高就是匹配父布局   
            if(params.height == ViewGroup.LayoutParams.MATCH_PARENT){
                // Same parent lookup for height; a 0 result is later replaced by the screen
                // height.
                height = ((View)view.getParent()).getHeight();
            }else {
                height = params.height;
            }
        }

        // The wrap flags are rechecked from the params, so a wrap side ends up 0 even when a
        // measured size was found above.
        boolean wrapWidth = false, wrapHeight = false;
        if (params != null) {
            wrapWidth = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        
        // 如果宽度是自适应的，就传进行去请求最原始的图片
        int width2 = wrapWidth ? 0 : width;
        // 如果高度是自适应的，就传进行去请求最原始的图片
        int height2 = wrapHeight ? 0 : height;

        // 如果计算的宽度小于等于0，就采用屏幕宽度
        if(width2 <= 0){
            // Covers 0 from a wrap side, negative layout constants and unmeasured parents. Once
            // init has run the screen size is positive, so the overload's 0 x 0 early return is
            // never reached from this path.
            width2 = maxWidth;
        }
        // 如果计算的高度小于等于0，就采用屏幕高度
        if(height2 <= 0){
            height2 = maxHeight;
        }
        
        // Both sizes are positive here, and they bound the decoded bitmap together with the view's
        // scale type.
        loadImage(file, view, width2, height2, progressBar);

    }
    
    
    /**
     * Decodes on the calling thread, so a large file blocks it, and the view is changed directly,
     * which requires the UI thread. Either size may be 0, in which case that side is derived from
     * the other. A request of 0 x 0 returns before the tag or the spinner is touched.
     */
    public static  void  loadImage(final File file,final ImageView v,final int reqWidth, 
            final int reqHeight, final ProgressBar progressBar){
        
        if(reqWidth == 0 && reqHeight ==0){
            return;
        }

        ScaleType scaleType = v.getScaleType();

        // The File tag marks the view as showing a local image. The remote loaders replace it with
        // a URL string, which makes the check below skip the bitmap.
        v.setTag(file);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        Bitmap bitmap = null;
        try {
            // Any exception thrown while decoding is printed and leaves bitmap null. The view then
            // keeps its old image and only the spinner is hidden.
            bitmap = getBitmap(file, reqWidth, reqHeight, scaleType);
        } catch (Exception e) {
            e.printStackTrace();
        }

            if (bitmap != null) {
                Object o = v.getTag();
                // The test accepts any File, not only this one, and so only catches a view
                // retagged with a URL string. Returning here also leaves the progress bar visible.
                if (o == null || !(o instanceof File)) {
                    return;
                }
                v.setImageBitmap(bitmap);
            }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }
    

    /**
     * Returns a bitmap fitted to the request. It comes from gImageMemCache when the same file
     * version, size and scale type were decoded before; otherwise it is made by a bounds-only
     * decode, a power-of-two sampled decode and a final exact scale. A null result is returned and
     * nothing is cached when decoding yields no bitmap.
     */
    private static Bitmap getBitmap(File file, int reqWidth, int reqHeight, ScaleType scaleType) {
        // Check if the response is in cache

        String path = file.getAbsolutePath();
        // The capacity is only a starting size; the builder grows to fit the numeric parts.
        StringBuilder sb = new StringBuilder(path.length() + 12);
        // The key combines requested size, scale type, modification time and path. For example,
        // 720x1280 CENTER_CROP for /sdcard/a.jpg gives "#W720#H1280#S6#M<mtime>/sdcard/a.jpg". It
        // includes the file's modification time, so a file rewritten in place is decoded again.
        sb.append("#W").append(reqWidth).append("#H").append(reqHeight).append("#S").append(scaleType.ordinal()).append("#M").append(file.lastModified()).append(path);
        String key = sb.toString();

        // A hit skips all file access apart from the lastModified call already made for the key.
        Bitmap cachedBitmap = gImageMemCache.get(key);
        if (cachedBitmap != null) {
            // Return the cached response
            return cachedBitmap;
        } else {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds the decoder reads only the header, fills outWidth and
            // outHeight and returns null, so no pixel memory is spent.
            opt.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);

            int photoWidth = opt.outWidth;
            int photoHeight = opt.outHeight;

            // Width and height come from the same helper with primary and secondary swapped. For
            // example, a 4000 x 3000 photo requested at 720 x 1280 with CENTER_CROP gives 1706 x
            // 1280; the same request with FIT_CENTER gives 720 x 540.
            int desiredWidth = getResizedDimension(reqWidth, reqHeight, photoWidth, photoHeight, scaleType);
            int desiredHeight = getResizedDimension(reqHeight, reqWidth, photoHeight, photoWidth, scaleType);

            /*
             * Attempt to simplify our download by keeping the decoder from generating unnecessarily
             * large images
             */
            opt.inJustDecodeBounds = false;
            // Continuing the CENTER_CROP example, the ratios are 4000/1706 = 2.34 and 3000/1280 =
            // 2.34, so inSampleSize is 2 and the decoder yields 2000 x 1500.
            opt.inSampleSize = findBestSampleSize(photoWidth, photoHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
            // If necessary, scale down to the maximal acceptable size.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                // A 2000 x 1500 decode exceeds 1706 x 1280, so it is scaled to exactly that size
                // and the intermediate bitmap is recycled. A decode already inside both bounds is
                // kept as is, and may be smaller than requested.
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth,
                        desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }

            if (bitmap != null) {
                // The entry is keyed with the modification time, so an edited file gets a new
                // entry instead of the old bitmap.
                gImageMemCache.put(key,bitmap);
            }
            return bitmap;
        }
    }

    /**
     * Returns the largest power of two that does not exceed the smaller of the two size ratios,
     * and at least 1. Using the smaller ratio keeps the decode at least as large as desired on
     * both sides. For example, 4000 x 3000 down to 720 x 540 gives ratios of 5.56, so 4; 1000 x
     * 1000 down to 900 x 900 gives 1.11, so 1.
     */
    private static int findBestSampleSize(
            int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // n only doubles while the doubled value still fits under the ratio, so a ratio below 2
        // leaves it at 1.
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }


    /**
     * Computes one output side, the primary, from the bounds for both sides and the image's actual
     * size; callers invoke it twice with the roles swapped. The cases are checked in this order:
     * both bounds 0, FIT_XY, primary bound 0, secondary bound 0, CENTER_CROP, and finally a plain
     * fit inside both bounds.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
            int actualSecondary, ScaleType scaleType) {
        // 如果允许传递进来的宽度和高度都是0的时候，就直接返回实际的主值
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            // With no bounds at all the image keeps its own size, which matches the 0 x 0 meaning
            // used by the loaders.
            return actualPrimary;
        }
        // 充满拉伸时，直接使用最大主值
        if (scaleType == ScaleType.FIT_XY) {
            // 如果最大主值为0,那么返回实际的主值。
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            // FIT_XY stretches to the bounds, so a nonzero bound is used as is and the aspect
            // ratio is not kept.
            return maxPrimary;
        }

        if (maxPrimary == 0) {
            // If no maxPrimary is specified, the action is to respect the secondary and scale
            // accordingly.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            // For example, a primary bound of 0 and a secondary bound of 500 with an actual size
            // of 4000 x 3000 give 4000 * (500 / 3000) = 666, which keeps the aspect ratio.
            return (int) (actualPrimary * ratio);
        }

        // 主值不为0、第二个值为0时，直接返回主值
        if (maxSecondary == 0) {
            // When only the primary is bounded, the primary is just that bound; the other side is
            // settled by its own call through the zero-primary branch above.
            return maxPrimary;
        }
        // 实际图片第二边与主边的比例
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;

        // If ScaleType.CENTER_CROP is specified, the output should be the maximum size which fills
        // the primary
        // dimension while keeping the aspect ratio. Since the secondary dimension may be
        // truncated, we
        // calculate the minimum allowable value.

        // CENTER_CROP,主值*系数<第二参数的值,则按第二个值反算主值
        if (scaleType == ScaleType.CENTER_CROP) {
            // CENTER_CROP must cover both bounds, so the primary grows when the secondary would
            // fall short. For example, primary 720 and secondary 1280 with an actual size of 4000
            // x 3000 give 720 * 0.75 = 540 < 1280, so the primary becomes 1280 / 0.75 = 1706.
            if (resized * ratio < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
            return resized;
        }

        // 主值*系数>第二个值,则按第二个值反算主值
        if (resized * ratio > maxSecondary) {
            // Other scale types must fit inside both bounds. For example, primary 1280 and
            // secondary 720 with an actual size of 3000 x 4000 (ratio 1.333) give 1280 * 1.333 =
            // 1706 > 720, so the primary shrinks to 540.
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    /**
     * Queues removal of the entry for url on the queue that shares the network queue's disk cache.
     * response is handed to the request and may be null, as delImageCache passes it.
     */
    public static void removeCache(String url, CacheResponse response) {
        CacheRequest req = CacheRequest.newRemoveRequest(url, response);
        gCacheRequestQueue.add(req);
    }

    /**
     * Like removeCache, but the request is built from a prefix rather than a full URL; it runs on
     * the same shared disk cache.
     */
    public static void removePrefixCache(String prefix, CacheResponse response) {
        CacheRequest req = CacheRequest.newRemovePrefixRequest(prefix, response);
        gCacheRequestQueue.add(req);
    }

    /**
     * Kept private, so outside callers clear the whole disk cache only through the no-argument
     * form, with a null response.
     */
    private static void clearCache(CacheResponse response) {
        CacheRequest req = CacheRequest.newClearRequest(response);
        gCacheRequestQueue.add(req);
    }

    public static void clearCache() {
        clearCache(null);
    }

    /**
     * A cached GET: Volley may answer from the disk cache while the entry is fresh, so repeated
     * calls can skip the network.
     */
    private static void get(String url, IApiCallback apiCallback) {
        get(url, true, apiCallback);
    }

    /**
     * shouldCache decides whether the response is written to Volley's disk cache; false is used
     * where every call must reach the server.
     */
    private static void get(String url, boolean shouldCache, IApiCallback apiCallback) {
        ApiResponse response = new ApiResponse(url, apiCallback);
        // A GET carries no params object, so every input must already be in the URL.
        ApiRequest request = new ApiRequest(Request.Method.GET, url, null, response);
        request.setShouldCache(shouldCache);
        gRequestQueue.add(request);
    }

    private static void refresh(String url, IApiCallback apiCallback) {
        // fullExpire false only marks the entry as needing a refresh without deleting it. Volley
        // may then deliver the stale copy first and the network result after it, so the callback
        // can run twice.
        gRequestQueue.getCache().invalidate(url, false);
        get(url, apiCallback);
    }

    /**
     * post请求
     * 
     * @param url
     * @param params
     * @param apiCallback
     */
    private static void post(String url, ApiInputParams params, IApiCallback apiCallback) {
        // Used by every write and by several reads. params may be null, as in logout.
        ApiResponse response = new ApiResponse(url, apiCallback);
        ApiRequest request = new ApiRequest(Request.Method.POST, url, params, response);
        // POST outcomes belong to one call, so they are kept out of the disk cache and are never
        // replayed.
        request.setShouldCache(false);
        gRequestQueue.add(request);
    }

    /**
     * 登录
     * @param params
     * @param apiCallback
     */
    public static void login(ApiInputParams params, IApiCallback apiCallback) {
        // The credentials are passed as params of an uncached POST rather than placed in a
        // cacheable GET URL.
        String url = ApiUrl.getAccountLoginUrl();
        url = ApiUrl.getAccountLoginUrl();
        post(url, params, apiCallback);
    }

    /**
     * 退出登录
     * @param apiCallback
     */
    public static void logout(IApiCallback apiCallback) {
        // Posts with null params; the session is identified by whatever ApiRequest attaches.
        String url = ApiUrl.getAccountLogoutUrl();
        post(url, null, apiCallback);
    }


    
    /**
     * 注册接口
     * @param params
     * @param apiCallback
     */
    public static void register(ApiInputParams params, IApiCallback apiCallback) {
        // The registration fields go as POST params, and the result is never cached.
        String url = ApiUrl.getAccountRegistertUrl();
        url = ApiUrl.getAccountRegistertUrl();
        post(url, params, apiCallback);
    }

    /**
     * An uncached GET, so the dictionary is fetched from the server on every call.
     */
    public static void updateCommonDict(IApiCallback apiCallback) {
        String url = ApiUrl.getCommonDictUrl();
        get(url, false, apiCallback);
    }

    public static void getAllArea(IApiCallback apiCallback) {
        // An uncached GET, so the area list is never served from the disk cache.
        String url = ApiUrl.getALLAreaUrl();
        url = ApiUrl.getALLAreaUrl();
        get(url, false, apiCallback);
    }


    
    /**
     * 获取二手房源
     * @param params
     * @param apiCallback
     */
    public static void getMySaleHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // With force, refresh invalidates the cached page first; otherwise a cached GET may be
        // answered from disk. refresh and the cache both look entries up by this params-built URL,
        // so each parameter set has its own entry.
        String url = ApiUrl.getMySaleHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取商铺房源
     * @param params
     * @param apiCallback
     */
    public static void getMySaleShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // The same cache rule as the sale-house list: invalidate then fetch on force, otherwise a
        // GET the disk cache may answer.
        String url = ApiUrl.getMySaleShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取写字楼房源
     * @param params
     * @param apiCallback
     */
    public static void getMySaleOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // force chooses between invalidate-then-fetch and a cached GET for this office list URL.
        String url = ApiUrl.getMySaleOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * With force false, a fresh cached copy for the same params is returned without a network
     * trip.
     */
    public static void getAllSaleHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllSaleHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * force true marks the cached entry stale first, so the server is asked again even within the
     * cache lifetime.
     */
    public static void getAllSaleShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllSaleShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * Another list read through the refresh-or-cached-GET choice; only the URL builder differs
     * from the neighbouring methods.
     */
    public static void getAllSaleOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllSaleOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 我的租房房源
     */
    public static void getMyRentHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // Distinct params build distinct URLs, so pages of this rent list are cached
        // independently.
        String url = ApiUrl.getMyRentHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取交易流程列表
     * @param params
     * @param apiCallback
     */
    public static void getTradingFlowList(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // Reads the trading flow list through the refresh-or-cached-GET choice.
        String url = ApiUrl.getTradingFlowList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 同意拒绝交易流程
     * @param params
     * @param apiCallback
     */
    public static void SyTradingDispose(ApiInputParams params, IApiCallback apiCallback) {
        // params are passed to the URL builder and also handed to post as the request params; the
        // result is never cached.
        String url = ApiUrl.SyTradingDispose(params);
        post(url, params, apiCallback);
    }
    
    
    
    /**
     *    获取交易流程步骤
     */
    public static void getSyGetStepLine(ApiInputParams params, boolean force, IApiCallback apiCallback) {
    	// force decides whether the step list is fetched fresh or may come from the disk cache.
    	String url = ApiUrl.getSyGetStepLine(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
	}

    

    /**
     *    获取已审核交易流程步骤
     */
    public static void getMySyGetStepLine(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // The same pattern as getSyGetStepLine, using a different URL builder.
        String url = ApiUrl.getMySyGetStepLine(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
	}

    
    
    /**
     * 我的租房房源
     */
    public static void getMyRentShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set, in which case the entry is invalidated first.
        String url = ApiUrl.getMyRentShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的租房房源
     */
    public static void getMyRentOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getMyRentOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * refresh on force; otherwise a GET that Volley may serve from disk.
     */
    public static void getAllRentHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllRentHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * refresh on force; otherwise a cached GET.
     */
    public static void getAllRentShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllRentShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * refresh on force; otherwise a cached GET.
     */
    public static void getAllRentOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllRentOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的求购房源
     */
    public static void getMyToBuyHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // With force false, results may be as old as the cached entry allows.
        String url = ApiUrl.getMyToBuyHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的求购房源
     */
    public static void getMyToBuyShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // The same refresh-or-cached-GET choice as the other to-buy lists.
        String url = ApiUrl.getMyToBuyShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的求购房源
     */
    public static void getMyToBuyOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // The same refresh-or-cached-GET choice as the other to-buy lists.
        String url = ApiUrl.getMyToBuyOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * A cached list read with an optional forced refresh.
     */
    public static void getAllToBuyHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllToBuyHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * A cached list read with an optional forced refresh.
     */
    public static void getAllToBuyShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllToBuyShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * A cached list read with an optional forced refresh.
     */
    public static void getAllToBuyOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllToBuyOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的求租房源
     */
    public static void getMyToRentHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // force true invalidates the entry and then fetches; force false may reuse the disk copy.
        String url = ApiUrl.getMyToRentHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的求租房源
     */
    public static void getMyToRentShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // The same refresh-or-cached-GET choice.
        String url = ApiUrl.getMyToRentShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的求租房源
     */
    public static void getMyToRentOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // The same refresh-or-cached-GET choice.
        String url = ApiUrl.getMyToRentOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * A cached list read with an optional forced refresh.
     */
    public static void getAllToRentHouse(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllToRentHouseUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * A cached list read with an optional forced refresh.
     */
    public static void getAllToRentShop(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllToRentShopUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * A cached list read with an optional forced refresh.
     */
    public static void getAllToRentOffice(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        String url = ApiUrl.getAllToRentOfficeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 查看售房需求详情
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void viewSaleDemandDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A detail read whose cache entry is keyed on the params-built URL; force discards that
        // entry first.
        String url = ApiUrl.viewSaleDemandUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void  viewRentDemandDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // The same refresh-or-cached-GET choice for this detail URL.
        String url = ApiUrl.viewRentDemandUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void  viewDemandExtend(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // The same refresh-or-cached-GET choice for this detail URL.
        String url = ApiUrl.viewDemandExtendUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void  viewToBuyDemandDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // The same refresh-or-cached-GET choice for this detail URL.
        String url = ApiUrl.viewToBuyDemandUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void  viewToRentDemandDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // The same refresh-or-cached-GET choice for this detail URL.
        String url = ApiUrl.viewToRentDemandUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 查看不同类型需求的基本信息
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void  getSingleDemandDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A single detail read; force invalidates its cached copy before fetching.
        String url = ApiUrl.getSingleDemandUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 根据求租房源 ID获取智能推荐售房需求
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSmartRecommendBuyDemand(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // With force false, recommendations may come from the disk cache.
        String url = ApiUrl.getRecommendBuyDemandUrl(params);
        if(force){
            refresh(url, apiCallback);
        }else{
            get(url, apiCallback);
        }
    }
    
    /**
     * 根据售房房源 ID获取智能推荐售房需求
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSmartRecommendSaleDemand(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // With force false, recommendations may come from the disk cache.
        String url = ApiUrl.getRecommendSaleDemandUrl(params);
        if(force){
            refresh(url, apiCallback);
        }else{
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取小区总数及ID及名字列表
     * @param params
     * @param apiCallback
     */
    public static void getHouseRepository(ApiInputParams params, IApiCallback apiCallback){
        ApiUrl.getHouseRepositoryUrl(params);
        // An uncached GET, so each call reaches the server and there is no force option.
        String url = ApiUrl.getHouseRepositoryUrl(params);
        get(url, false, apiCallback);
    }
    
    
    /**
     * 实时查询学校列表
     * @param params
     * @param apiCallback
     */
    public static void getHouseSchool(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET, so results are never served from disk.
        String url = ApiUrl.getHouseSchoolUrl(params);
        get(url, false,apiCallback);
    }
    
    
    
    /**
     * 获取已被使用的需求的信息
     * @param params
     * @param apiCallback
     */
    public static void getDemandByIndent(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getDemandByIndent(params);
        get(url, false, apiCallback);
    }
    
    /**
     * 收藏房源
     * @param params
     * @param apiCallback
     */
    public static void favoriteDemand(ApiInputParams params, IApiCallback apiCallback){
        // The URL takes no params; everything is sent as POST params, uncached.
        String url = ApiUrl.favoriteDemandUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 房源等级调整
     * @param params
     * @param apiCallback
     */
    public static void setDemandLevel(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST with the params as the request params.
        String url = ApiUrl.setDemandLevelUrl();
        post(url, params, apiCallback);
    }
    
    public static void getGuangBoInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getGuangBoInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    /**
     * 获取广播公告列表
     * @param apiCallback
     */

    
    public static void getGuangBoList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A list read that refresh can invalidate on force.
        String url = ApiUrl.getGuangBoListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取公告列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getBulletinList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A list read that refresh can invalidate on force.
        String url = ApiUrl.getBulletinListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    /**
     * 获取公告内容
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getBulletinInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A detail read that refresh can invalidate on force.
        String url = ApiUrl.getBulletinInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    

    /**
     * 添加广播公告
     * @param apiCallback
     */
    public static void addGuangBo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST; the URL is fixed and all data is in params.
        String url = ApiUrl.addGuangBoUrl();
        post(url, params, apiCallback);
    }
    
    
    /**
     * 广播房源
     * @param params
     * @param apiCallback
     */
    public static void guangboDemand(ApiInputParams params, IApiCallback apiCallback){
        String url = ApiUrl.guangboDemandUrl();
        // An uncached POST with a fixed URL.
        post(url, params, apiCallback);
    }
    
    /**
     * 跟进房源
     * @param params
     * @param apiCallback
     */
    public static void followDemand(ApiInputParams params, IApiCallback apiCallback){
        String url = ApiUrl.followDemandUrl();
        url = ApiUrl.followDemandUrl();
        // An uncached POST with a fixed URL.
        post(url, params, apiCallback);
    }
    
    /**
     * 添加实勘
     * @param params
     * @param apiCallback
     */
    public static void AddTakeLook(ApiInputParams params, IApiCallback apiCallback){
        String url = ApiUrl.AddTakeLook();
        url = ApiUrl.AddTakeLook();
        // An uncached POST with a fixed URL.
        post(url, params, apiCallback);
    }
    
    /**
     * 添加广播点评
     * @param params
     * @param apiCallback
     */
    public static void addFollowReview(ApiInputParams params, IApiCallback apiCallback){
        String url = ApiUrl.addFollowReviewUrl();
        // An uncached POST with a fixed URL.
        post(url, params, apiCallback);
    }
    
    /**
     * 添加广播点评
     * @param params
     * @param apiCallback
     */
    public static void addFollowDecide(ApiInputParams params, IApiCallback apiCallback){
        String url = ApiUrl.addFollowDecideUrl();
        // An uncached POST with a fixed URL.
        post(url, params, apiCallback);
    }
    
    
    /**
     * 获取广播点评列表信息
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getFollowInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getFollowInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取广播跟进列表信息
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getDemandFollowList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getDemandFollowListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取广播点评列表信息
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getGuangBoReviewList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getGuangBoReviewListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    
    /**
     * 获取跟进点评列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getFollowReviewList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getFollowReviewListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取跟进列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getFollowList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getFollowListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }

    
    /**
     * 获取跟进列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getMyFollowList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getMyFollowListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取我的广播列表
     * @param params
     * @param force
     * @param apiCallback
     */

    
    public static void getMyGuangBoList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getMyGuangBoListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * Adds each file to the caller's params under file_1, file_2 and so on in array order, so
     * params is modified. A null or empty array posts params without files. For example, three
     * files become file_1, file_2 and file_3.
     */
    public static void uploadDemandImage(ApiInputParams params, File[] files,
            IApiCallback apiCallback) {

        if (files != null && files.length > 0) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                params.put(String.format("file_%d", (i + 1)), files[i]);
            }
        }

        String url = ApiUrl.uploadDemandImageUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * Uses the same file_N numbering as uploadDemandImage and posts the result, uncached, to the
     * related-photo URL.
     */
    public static void uploadRelatedPhoto(ApiInputParams params, File[] files,
            IApiCallback apiCallback) {
        if (files != null && files.length > 0) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                params.put(String.format("file_%d", (i + 1)), files[i]);
            }
        }
        Log.i("TAG", "" + ApiUrl.uploadRelatedPhotoUrl());
        // The URL is fetched after the files are added; the order does not matter because the
        // builder takes no params.
        String url = ApiUrl.uploadRelatedPhotoUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * A single file is sent as file_1, the same key the array overloads give the first file.
     */
    public static void AppUploadFileRelated(ApiInputParams params,File file,
            IApiCallback apiCallback) {
        params.put(String.format("file_%d", (1)), file);
        Log.i("TAG", "" + ApiUrl.uploadRelatedPhotoUrl());
        String url = ApiUrl.AppUploadFileRelated();
        post(url, params, apiCallback);
    }
    
    /**
     * The array overload numbers files from file_1, and a null or empty array sends params alone.
     */
    public static void AppUploadFileRelated(ApiInputParams params, File[] files,
            IApiCallback apiCallback) {
        if (files != null && files.length > 0) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                params.put(String.format("file_%d", (i + 1)), files[i]);
            }
        }
        Log.i("TAG", "" + ApiUrl.uploadRelatedPhotoUrl());
        String url = ApiUrl.AppUploadFileRelated();
        post(url, params, apiCallback);
    }
    
    /**
     * The single file goes under file_1 and is posted to the related-photo URL.
     */
    public static void AppUploadRelatedPhoto(ApiInputParams params, File file,
            IApiCallback apiCallback) {
        params.put(String.format("file_%d", (1)), file);
        Log.i("TAG", "" + ApiUrl.uploadRelatedPhotoUrl());
        String url = ApiUrl.uploadRelatedPhotoUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * The file is put under the chatimg key, so params must be non-null.
     */
    public static void uploadChatImage(ApiInputParams params, File file,
            IApiCallback apiCallback) {
        params.put("chatimg", file);
        String url = ApiUrl.uploadChatImageUrl();
        post(url, params, apiCallback);
    }

    public static void uploadIcon(ApiInputParams params, File file, IApiCallback apiCallback) {
        // The file is put under the icon key before posting, which modifies the caller's params.
        params.put("icon", file);
        String url = ApiUrl.uploadIconUrl();
        url = ApiUrl.uploadIconUrl();
        post(url, params, apiCallback);
    }

    public static void uploadAppLog(ApiInputParams params, File file, IApiCallback apiCallback) {
        // The file is put under the log key; this overload returns at once and reports through
        // apiCallback.
        params.put("log", file);
        Log.i("TAG", "Url" + ApiUrl.uploadAppLogUrl());
        String url = ApiUrl.uploadAppLogUrl();
        post(url, params, apiCallback);
    }

    /**
     * A blocking variant: it waits for the upload and returns the parsed result, or null after an
     * interruption or a request error. It must run off the main thread, since the queue delivers
     * results there and a blocked main thread would never receive them.
     */
    public static ApiBaseReturn uploadAppLog(ApiInputParams params, File file) {
        params.put("log", file);
        String url = ApiUrl.uploadAppLogUrl();
        // RequestFuture is both the success and the error listener, so get() returns the response
        // or throws ExecutionException carrying the VolleyError.
        RequestFuture<ApiBaseReturn> future = RequestFuture.newFuture();
        // The same future is passed in both listener positions, in place of an ApiResponse.
        ApiRequest request = new ApiRequest(Request.Method.POST, url, params, future, future);
        request.setShouldCache(false);
        gRequestQueue.add(request);
        try {
            // get() waits with no timeout until the response is delivered.
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached after either exception, so callers must handle null.
        return null;
    }
    
    public static void setViewPhone(ApiInputParams params, IApiCallback apiCallback) {
        
        String url = ApiUrl.getViewPhoneUrl();
        // An uncached POST with the params as the request params.
        post(url, params, apiCallback);
        
    }
    
    
    
    
    
    /**
     * 与我相关消息列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getRelatedMe(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getRelatedMeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取图片或者二维码
     * @param params
     * @param force
     * @param apiCallback
     */
    
    public static void GetAppQRCodeUrl(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetAppQRCodeUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void getMessageRemind(IApiCallback apiCallback){
        String url = ApiUrl.getMessageRemindUrl();
        // Always refreshes, so every call invalidates the entry; any stale copy Volley still
        // delivers is followed by the network answer.
        refresh(url, apiCallback);
    }
    
    
    /**
     * 与我相关消息列表
     * @param force
     * @param apiCallback
     */
    public static void getRelatedMeUnread(boolean force, IApiCallback apiCallback){
        // The URL takes no params, so there is a single cache entry for the unread count.
        String url = ApiUrl.getRelatedMeUnreadUrl();
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取聊天记录
     * @param params
     * @param apiCallback
     */
    public static void getChatMessageList(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET, so chat history is always fetched from the server.
        String url = ApiUrl.getChatMessageListUrl(params);
        get(url, false, apiCallback);
    }
    
    
    
    
    /**
     * 发送聊天消息
     * @param params
     * @param apiCallback
     */
    public static void sendChatMessage(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.sendChatMessageUrl();
        post(url, params, apiCallback);
    }
    
    
    
    /**
     * 聊天
     * @param params
     * @param apiCallback
     */
    public static void getUserChatMessageList(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getUserChatMessageListUrl(params);
        get(url, false, apiCallback);
    }
    
    
    public static void getBrokerOnline(ApiInputParams params, IApiCallback apiCallback){
        // A read done by POST, so it is never cached.
        String url = ApiUrl.getBrokerOnlineUrl();
        post(url, params, apiCallback);
    }
    
    public static void getBrokerInfo(ApiInputParams params, IApiCallback apiCallback){
        // A read done by POST, so it is never cached.
        String url = ApiUrl.getBrokerInfoUrl();
        post(url, params, apiCallback);
    }
    
    
    
    /**
     * 获取通讯录列表信息
     * @param apiCallback
     */
    public static void getAddressBook(IApiCallback apiCallback){
        // An uncached GET with a URL built without params.
        String url = ApiUrl.getAddressBookUrl();
        get(url, false,apiCallback);
    }


    /**
     * 获取通讯录列表列表
     * @param params
     * @param apiCallback
     */
    public static void getAddressBook(ApiInputParams params,IApiCallback apiCallback){
        Log.v("net", "addressBook");
        // This overload builds its URL from params but is likewise an uncached GET.
        String url = ApiUrl.getAddressBookUrl(params);
        get(url, false, apiCallback);
    }
    
    public static void getDepartmentAddressBook(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getDepartmentAddressBookUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取版本号
     * @param params
     * @param apiCallback
     */
    public static void getAppUpgrade(ApiInputParams params, IApiCallback apiCallback){
        ApiUrl.getAppUpgradeUrl(params);
        // An uncached GET, so the upgrade check always reaches the server.
        String url = ApiUrl.getAppUpgradeUrl(params);
        get(url, false, apiCallback);
    }
    
    public static void getTvAppUpgrade(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getTvAppUpgradeUrl(params);
        get(url, false, apiCallback);
    }

    /**
     * 获取客户信息
     * @param params
     * @param apiCallback
     */
    public static void getCustomerInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getCustomerInfoUrl(params);
        get(url, false,apiCallback);
    }

    /**
     * 获取出售房源的基本需求
     * @param params
     * @param apiCallback
     */
    public static void getSaleDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getSaleDemandInfoUrl(params);
        get(url, false, apiCallback);
    }
    /**
     * 获取出租房源基本需求
     * @param params
     * @param apiCallback
     */
    public static void getRentDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getRentDemandInfoUrl(params);
        get(url, false, apiCallback);
    }
    
    /**
     * 求购房源的基本需求
     * @param params
     * @param apiCallback
     */
    public static void getToBuyDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getToBuyDemandInfoUrl(params);
        get(url, false, apiCallback);
    }
    
    /**
     * 获取经纪人基本信息
     * @param params
     * @param apiCallback
     */
    public static void GetMyInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.GetMyInfo(params);
        get(url, false, apiCallback);
    }
    
    /**
     * 获取审核列表
     * @param params
     * @param apiCallback
     */
    public static void GetMyInfoApproveList(ApiInputParams params, IApiCallback apiCallback){
    	// An uncached GET.
    	String url = ApiUrl.GetMyInfoApproveList(params);
    	get(url, false ,apiCallback);
    }
    
    
    /**
     * 欢迎广告
     * @param params
     * @param apiCallback
     */
    public static void WelComeAd(ApiInputParams params, IApiCallback apiCallback){
        ApiUrl.WelComeAd(params);
        // An uncached GET.
        String url = ApiUrl.WelComeAd(params);
        get(url, false, apiCallback);
    }
    
    
    
    /**
     * 求租房源的基本需求
     * @param params
     * @param apiCallback
     */
    public static void getToRentDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getToRentDemandInfoUrl(params);
        get(url, false, apiCallback);
    }
    
    /**
     * 查看需求的照片
     * @param params
     * @param apiCallback
     */
    public static void getDemandImages(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getDemandImagesUrl(params);
        get(url, false, apiCallback);
    }

    /**
     * 保存客户信息
     * @param params
     * @param apiCallback
     */
    public static void saveCustomerInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.saveCustomerInfoUrl();
        post(url, params, apiCallback);
    }
    /**
     * 组长,秘书渠道经理，副总经理在中介端指定置业经理跟进中介客户，用电话号码
     * @param params
     * @param apiCallback
     */
    public static void AddNewHouseSalesDemandByCustomerPhone(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.AddNewHouseSalesDemandByCustomerPhone();
        post(url, params, apiCallback);
    }
    /**
     * 中介码转交e房通或电话转交经济人跟进
     * @param params
     * @param apiCallback
     */
    public static void EditNewHouseSalesDemand(ApiInputParams params,IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.EditNewHouseSalesDemand();
        post(url, params, apiCallback);
    }
    
    /**
     * 收集中介实勘信息
     * @param params
     * @param apiCallback
     */
    public static void AddNHArriveVisit(ApiInputParams params,IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.AddNHArriveVisit();
        post(url, params, apiCallback);
    }
    
    /**
     * 申请实勘
     * @param params
     * @param apiCallback
     */
    public static void ApplyNHArriveVisit(ApiInputParams params,IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.ApplyNHArriveVisit();
        post(url, params, apiCallback);
    }
    
    
    /**
     * 保存出售房源的基本需求
     * @param params
     * @param apiCallback
     */
    public static void saveSaleDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.saveSaleDemandInfoUrl();
        post(url, params, apiCallback);
    }
    /**
     * 保存出租房源基本需求
     * @param params
     * @param apiCallback
     */
    public static void saveRentDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.saveRentDemandInfoUrl();
        post(url, params, apiCallback);
    }
    /**
     * 保存求购房源的基本需求
     * @param params
     * @param apiCallback
     */
    public static void saveToBuyDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.saveToBuyDemandInfoUrl();
        post(url, params, apiCallback);
    }
    /**
     * 保存求租房源基本需求
     * @param params
     * @param apiCallback
     */
    public static void saveToRentDemandInfo(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.saveToRentDemandInfoUrl();
        post(url, params, apiCallback);
    }
    
    public static void deleteDemandPhoto(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.deleteDemandPhotoUrl();
        post(url, params, apiCallback);
    }
    
    
    public static void setDemandPhotoType(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.setDemandPhotoTypeUrl();
        post(url, params, apiCallback);
    }
    
    
    /**
     * 为房源添加照片
     * @param params
     * @param apiCallback
     */
    public static void addDemandPhoto(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.addDemandImgUrl();
        post(url, params, apiCallback);
    }

    
    public static void checkHouseRepeat(ApiInputParams params,IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.checkHouseRepeatUrl();
        post(url, params, apiCallback);
    }
    
    public static void setShareHouse(ApiInputParams params,IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.setShareHouseUrl();
        post(url, params, apiCallback);
    }
    
    
    public static void getTvShowData(ApiInputParams params,IApiCallback apiCallback){
        ApiUrl.getTvShowDataUrl(params);
    	// An uncached GET built from params.
    	String url = ApiUrl.getTvShowDataUrl(params);
        get(url, false, apiCallback);
    }
    
    public static void GetNewHouseALLDemandNewList(ApiInputParams params,IApiCallback apiCallback){
        ApiUrl.GetNewHouseALLDemandNewList(params);
    	// An uncached GET built from params.
    	String url = ApiUrl.GetNewHouseALLDemandNewList(params);
        get(url, false, apiCallback);
    }
    
    /**
     * 获取工作组列表
     * @param params
     * @param apiCallback
     */
    public static void getWorkGroupList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getWorkGroupListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取工作组详细
     * @param params
     * @param apiCallback
     */
    public static void getWorkGroupDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getWorkGroupDetailUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    
    /**
     *   处理交易流程
     */
    public static void SyDisposeTrading(ApiInputParams params, IApiCallback apiCallback){
    	// params feed both the URL builder and the POST params.
    	String url = ApiUrl.SyDisposeTrading(params);
    	post(url, params, apiCallback);
    }
    
    
    
    
    /**
     *    交易流程审批
     *    
     */
    public static void SyTradingFlowExam(ApiInputParams params, IApiCallback apiCallback){
    	// params feed both the URL builder and the POST params.
    	String url = ApiUrl.SyTradingFlowExam(params);
    	post(url, params, apiCallback);
    }
    
    
    
    
    /**
     *    锁定
     */
    public static void SyTradingLocked(ApiInputParams params, IApiCallback apiCallback){
    	// params feed both the URL builder and the POST params.
    	String url = ApiUrl.SyTradingLocked(params);
    	post(url, params, apiCallback);
    }
    
    
    /**
     *    解锁
     */
    
    public static void SyTradingFrozen(ApiInputParams params, IApiCallback apiCallback){
    	// params feed both the URL builder and the POST params.
    	String url = ApiUrl.SyTradingFrozen(params);
    	post(url, params, apiCallback);
    }
    
    
    
    /**
     * 获取工作组广播
     * @param params
     * @param apiCallback
     */
    public static void getWorkGroupGuangBoList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getWorkGroupGuangBoListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 工作组权限
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getWorkGroupPermission(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getWorkGroupPermissionUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 工作组成员列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getWorkGroupMembers(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getWorkGroupMembersUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 添加工作组申请
     * @param params
     * @param apiCallback
     */
    public static void applyJointWorkGroup(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.getWorkGroupApplyJointUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 添加工作组邀请
     * @param params
     * @param apiCallback
     */
    public static void inviteWorkGroup(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.getWorkGroupInviteUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 解散工作组
     * @param params
     * @param apiCallback
     */
    public static void getWorkGroupDisposeView(ApiInputParams params, IApiCallback apiCallback){
        // An uncached GET.
        String url = ApiUrl.getWorkGroupDisposeViewUrl(params);
        get(url, false,apiCallback);
    }
    
    /**
     * 解散工作组
     * @param params
     * @param apiCallback
     */
    public static void disposeWorkGroup(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.getWorkGroupDisposeUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 移除会员
     * @param params
     * @param apiCallback
     */
    public static void removeWorkGroupMember(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.getWorkGroupRemoveMemberUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 更改工作组管理员
     * @param params
     * @param apiCallback
     */
    public static void updateWorkGroupAdmin(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.getWorkGroupUpdateAdminUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 保存工作组
     * @param params
     * @param apiCallback
     */
    public static void saveWorkGroup(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.getWorkGroupSaveUrl();
        post(url, params, apiCallback);
    }
    
    
    /**
     * 修改手机号码
     * @param params
     * @param apiCallback
     */
    public static void editPhone(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.getEditPhoneUrl();
        post(url, params, apiCallback);
        
    }
    
    /**
     * 修改密码
     * @param params
     * @param apiCallback
     */
    public static void editPassword(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.getEditPasswordUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 获取置业经理佣金列表
     * @param params
     * @param apiCallback
     */
    public static void GetNewHouseCommissionList(ApiInputParams params, IApiCallback apiCallback){
        ApiUrl.GetNewHouseCommissionList();
        // A list read done by POST, so it is never cached.
        String url = ApiUrl.GetNewHouseCommissionList();
        post(url, params, apiCallback);
    }
    
    
    /**
     * 获取新楼盘报备列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNewHouseListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
  /*
   * 置业地图首页
   */
    public static void PinControlTableNewHouseList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.PinControlTableNewHouseList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    /*
     *  获取所有新楼盘名列表
     */
      public static void GetAllProjectName(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.GetAllProjectName(params);
          if (force) {
              refresh(url, apiCallback);
          } else {
              get(url, apiCallback);
          }
      }
    
    /**
     * 新楼盘基本信息
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNewHouseInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 报备新楼盘
     * @param params
     * @param apiCallback
     */
    public static void addNewHouseDemand(ApiInputParams params, IApiCallback apiCallback){
        ApiUrl.getAddNewHouseDemandUrl(params);
        // The posted URL is built with null params; the request's params are passed to post
        // separately.
        String url = ApiUrl.getAddNewHouseDemandUrl(null);
        post(url, params, apiCallback);
    }
    
    /**
     * 我的新楼盘报备列表
     */
    public static void getMyNewHouseDemand(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // The else branch runs only when force is false, so passing force makes that GET uncached;
        // force true still goes through refresh, which issues a cached GET.
        String url = ApiUrl.getMyNewHouseDemandUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, force,apiCallback);
        }
    }
    
    /*
     * 置业地图感兴趣
     */
       public static void NewHouseIntentionList(ApiInputParams params, boolean force, IApiCallback apiCallback){
           // As in getMyNewHouseDemand, a non-forced call is an uncached GET.
           String url = ApiUrl.NewHouseIntentionList(params);
           if (force) {
               refresh(url, apiCallback);
           } else {
               get(url, force,apiCallback);
           }
       }
       /*
        * 获取实勘计调列表
        */
          public static void GetDemandArriveVisitList(ApiInputParams params, boolean force, IApiCallback apiCallback){
              // As in getMyNewHouseDemand, a non-forced call is an uncached GET.
              String url = ApiUrl.GetDemandArriveVisitList(params);
              if (force) {
                  refresh(url, apiCallback);
              } else {
                  get(url, force,apiCallback);
              }
          }
    
    /**
     * 新楼盘报备列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseDemandManagerListUrl(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // As in getMyNewHouseDemand, a non-forced call is an uncached GET.
        String url = ApiUrl.getNewHouseDemandManagerListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, force,apiCallback);
        }
    }
    
    /**
     * 获取所属新楼盘报备列表
     * @param params
     * @param force
     * @param apiCallback
     */
      public static void getSubordinateNewHouseDemand(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.getSubordinateNewHouseDemandUrl(params);
          if (force) {
              refresh(url, apiCallback);
          } else {
              get(url, apiCallback);
          }
      }
    
   /*
    * 新楼盘实勘列表
    */
      public static void getTakeLookForViewUrl(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.getTakeLookForViewUrl(params);
          if (force) {
              refresh(url, apiCallback);
          } else {
              get(url, apiCallback);
          }
      }
    /**
     * 获取我的小区信息列表
     * @param params
     * @param force
     * @param apiCallback
     */
      public static void GetCustomerTakeLookList(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.GetCustomerTakeLookList(params);
          if (force) {
              refresh(url, apiCallback);
          } else {
              get(url, apiCallback);
          }
      }
    
    /**
     *开心报查询
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetHappyNewspaperStatus(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetHappyNewspaperStatus(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    
    /**
     * 获取经理列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseDemandManagerList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // Builds the same URL as getNewHouseDemandManagerListUrl, but a non-forced call here may
        // be answered from the disk cache.
        String url = ApiUrl.getNewHouseDemandManagerListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 新楼盘(按销售大类：全民营销，置买，分销，整体等查询)
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseDemandNewlList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNewHouseDemandNewlListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取所有新护短经理列表
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getHomeSubordinateNewHouseDemandManagerList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getHomeSubordinateNewHouseDemandManagerListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 我的带班
     * @param params
     * @param force
     * @param apiCallback
     */
      public static void getMyDauBanFragment(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.getMyDauBanFragmentUrl(params);
          if (force) {
              refresh(url, apiCallback);
          } else {
              get(url, apiCallback);
          }
      }
    
      /*
       * 提交考试
       */
        public static void SubmitExamResult(ApiInputParams params,IApiCallback apiCallback){
            // params feed both the URL builder and the POST params.
            String url = ApiUrl.SubmitExamResult(params);
            post(url, params, apiCallback);
        }
        
        /*
         * 提交点赞
         */
          public static void SubmitExamSpResult(ApiInputParams params,IApiCallback apiCallback){
              // params feed both the URL builder and the POST params.
              String url = ApiUrl.SubmitExamSpResult(params);
              post(url, params, apiCallback);
          }
      
      /*
       * 开心报列表
       */
      public static void GetHappyNewspaperList(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.GetHappyNewspaperList(params);
          if (force) {
              refresh(url, apiCallback);
          } else {
              get(url, apiCallback);
          }
      }
      
    // 新楼盘报备点击事件
    public static void getNewHouseDemandInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNewHouseDemandInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    
    /**
     * 锁定,解锁房源
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSyViewApplyInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getSyViewApplyInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     *
     * 点小人任务
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetNHSalesCallDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetNHSalesCallDetail(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 任务小人
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getPinControlDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getPinControlDetail(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 新楼盘要勘情况
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseFollowList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNewHouseFollowListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 新楼盘要勘情况详情
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseFollowInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNewHouseFollowInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 盘控编辑报备接口
     * @param params
     * @param apiCallback
     */
    public static void editNewHouseDemand(ApiInputParams params, IApiCallback apiCallback){
        ApiUrl.editNewHouseDemandUrl();
        // An uncached POST with a fixed URL.
        String url = ApiUrl.editNewHouseDemandUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 经纪人协议相关
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getAgreementList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getAgreementListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 经纪人具体协议相关
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getAgreementDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getAgreementDetailUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的协议
     * @param force
     * @param apiCallback
     */
    public static void getMyAgreement(boolean force, IApiCallback apiCallback){
        // The URL takes no params, so it has a single cache entry.
        String url = ApiUrl.getMyAgreementUrl();
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    
    /**
     * 获取我的积分
     * @param force
     * @param apiCallback
     */
    public static void getIntegralIndex(boolean force, IApiCallback apiCallback){
        // The URL takes no params, so it has a single cache entry.
        String url = ApiUrl.getIntegralIndexUrl();
            if (force) {
                refresh(url, apiCallback);
            } else {
                get(url, apiCallback);
            }
        }
    
    /**
     * 获取积分变化记录
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getIntegralList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getIntegralListUrl(params);
            if (force) {
                refresh(url, apiCallback);
            } else {
                get(url, apiCallback);
            }
    }
    
    /**
     * 获取转赠积分
     * @param params
     * @param apiCallback
     */
    public static void transmitGetIntegral(ApiInputParams params,IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.getTransmitIntegralUrl();
        post(url,params,apiCallback);
    }
    
    /**
     * 获取积分统计
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getIntegralStatistic(ApiInputParams params, boolean force,IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getIntegralStatisticUrl(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
        
    }
    
    /**
     * 获取首页广告
     * @param force
     * @param apiCallback
     */
    public static void getIndexAd(boolean force,IApiCallback apiCallback){
        // The URL takes no params, so it has a single cache entry.
        String url = ApiUrl.getIndexAdUrl();
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }

    /**
     * 获取帮助列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getHelpList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getHelpListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取帮助
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getHelpDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getHelpDetailUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取日程动态
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getMyScheduleDynamic(ApiInputParams params, boolean force,IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getMyScheduleDynamicUrl(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    } 

    /**
     * 获取个人祥光
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getAppInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getAppInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    } 
    
    /**
     * 获取考勤任务
     * @param force
     * @param apiCallback
     */
    public static void getAttendanceTask( boolean force, IApiCallback apiCallback){
   
        // force is not read; every call is an uncached GET.
        String url = ApiUrl.getBrokerAttendanceTaskUrl();
        get(url, false, apiCallback);
    }
    /**
     * 获取考勤任务
     */
    public static void getAttendanceTask(ApiInputParams params, boolean force,
            IApiCallback apiCallback) {

        // force is not read; every call is an uncached GET built from params.
        String url = ApiUrl.getBrokerAttendanceTaskUrl(params);
        get(url, false, apiCallback);
    }

    /**
     * 获取打卡状况
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getPunchCardState(ApiInputParams params, boolean force,
            IApiCallback apiCallback) {

        // force is not read; the state is fetched by uncached POST.
        String url = ApiUrl.getPunchCardStateUrl();
        post(url, params, apiCallback);
    }

    /**
     * 上传考勤
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void upLoadAttendance(ApiInputParams params, boolean force,
            IApiCallback apiCallback) {

        // force is not read; this is an uncached POST.
        String url = ApiUrl.getupLoadAttendanceUrl();
        post(url, params, apiCallback);
    }

    /**
    * 判断打卡方式
    */
    public static void getBrokerAttendanceConfig(

    IApiCallback apiCallback) {

        // An uncached GET.
        String url = ApiUrl.getBrokerAttendanceConfigUrl();
    
        get(url, false, apiCallback);
    }

    /**
     * 获取客户列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getCustomerList(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getCustomerList(params);
        if(force){
            refresh(url, apiCallback);
        }else{
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取网签列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSyGetMyExamList(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getSyGetMyExamList(params);
        if(force){
            refresh(url, apiCallback);
        }else{
            get(url, apiCallback);
        }
    }

    /**
     * 获取人员申请
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getPsnApplication(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getPsnApplication(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);

        }
    }

    /**
     * 获取认筹列表-写字楼
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNHSalesCallList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNHSalesCallList(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    } 
    
    /**
     * 获取招聘信息列表
     */
    public static void GetWorkShiftJobShare(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetWorkShiftJobShare(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    
    
    /**
     * 获取招聘申请列表
     */
    public static void GetWorkShiftJobShareRecord(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetWorkShiftJobShareRecord(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    
    /**
     * 获取招聘信息
     */
    public static void GetWorkShiftJobShareDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetWorkShiftJobShareDetail(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    
    
    /**
     * 隐藏号码
     */
    public static void EditHidingPhoneToOpen(ApiInputParams params,IApiCallback apiCallback){
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.EditHidingPhoneToOpen(params);
        post(url, params,apiCallback);
    }
    
    /**
     * 获取招聘列表
     */
    public static void GetMyWorkShiftJobShare(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this list is fetched by POST, so it is never served from the disk
        // cache.
        String url = ApiUrl.GetMyWorkShiftJobShare(params);
        post(url, params, apiCallback);
    }
    /**
     * 招聘信转求租房源
     */
    public static void ChangeToSalesDemand(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.ChangeToSalesDemand(params);
        post(url, params, apiCallback);
    }
    /**
     * 获取认筹列表-写字楼模板
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void SyGetProcessType(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.SyGetProcessType(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    /**
     * 获取招聘设置信息
     */
    public static void GetManageProjectInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetManageProjectInfo(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    /**
     * 价格统计
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetWorkShiftJobShareData(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetWorkShiftJobShareData(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    /**
     * 是否有这列功能
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetMyWorkShiftProjectRole(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetMyWorkShiftProjectRole(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }

    /**
     * 获取工作人员
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetWorkShiftMan(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetWorkShiftMan(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }

    /**
     * 更改上班下班
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void ChagneWorkManStatus(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // Goes through the cached GET path, so with force false an earlier response for the same
        // URL may be returned from disk without reaching the server.
        String url = ApiUrl.ChagneWorkManStatus(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }

    /**
     * 删除个人
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void DeleteWorkShiftMan(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force true goes through refresh, which issues a cached GET; force false issues an
        // uncached GET.
        String url = ApiUrl.DeleteWorkShiftMan(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url, false, apiCallback);
        }
    }

    /**
     * 交易数据查询
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void TradingManageList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.TradingManageList(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }

    /**
     * 报备案场
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void SyAddHouseOrder(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.SyAddHouseOrder(params);
        post(url,params,apiCallback);
    }

    /**
     * 接电话
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void AddNHSalesCallJson(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.AddNHSalesCallJson(params);
        post(url,params,apiCallback);
    }
    
    /**
     * 获取员工电话情况
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void AllotNHSalesCallJson(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.AllotNHSalesCallJson(params);
        post(url,params,apiCallback);
    }

    /**
     * 认筹玛电话
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void EditNHSalesCall(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.EditNHSalesCall(params);
        post(url,params,apiCallback);
    }
    
    /**
     * 接线保存
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void SyAddAppointment(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.SyAddAppointment(params);
        post(url,params,apiCallback);
    }
    
    public static void GetDepartmentListJson(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetDepartmentListJson(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    
    public static void SyEditNetSign(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.SyEditNetSign(params);
        post(url,params,apiCallback);
    }

    public static void SyEditAfterSale(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.SyEditAfterSale(params);
        post(url,params,apiCallback);
    }

    /**
     * 务催
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getReminder(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getReminder(params);
        if(force){
            refresh(url,apiCallback);
        }else{
            get(url,apiCallback);
        }
    }
    public static void SendRemind(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.SendRemind(params);
        post(url,params,apiCallback);
    }
    
    /**
     * 根据规则自动计算分配比例
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void SyAutoComputeDist(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.SyAutoComputeDist(params);
        post(url,params,apiCallback);
    }
   /*
    * 交易流程编辑交易员
    */
   public static void SyEditTradingPersons(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // force is not read; this is an uncached POST.
       String url = ApiUrl.SyEditTradingPersons(params);
       post(url,params,apiCallback);
   }
   
   public static void SyEditPaymentDetail(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // force is not read; this is an uncached POST.
       String url = ApiUrl.SyEditPaymentDetail(params);
       post(url,params,apiCallback);
   }
   
   public static void SyEditDistribution(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // force is not read; this is an uncached POST.
       String url = ApiUrl.SyEditDistribution(params);
       post(url,params,apiCallback);
   }
   
   /*
    * 交易流程审核
    */
   public static void SyViewTradingManage(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.SyViewTradingManage(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   public static void AddNewProcess(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // Goes through the cached GET path, so with force false a stored response for the same URL
       // may be reused.
       String url = ApiUrl.AddNewProcess(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   
   
   /*
    * 客户合上维护统计
    */
   public static void GetProjectDataIncrement(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.GetProjectDataIncrement(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 成交统计
    */
   public static void GetDealIncrement(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.GetDealIncrement(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 预约排行榜
    */
   
   public static void GetAppointmentRanking(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.GetAppointmentRanking(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 获取外楼盘上周自动排名
    */
   public static void GetHouseOrderYJRanking(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.GetHouseOrderYJRanking(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 近30天
    */
   public static void GetNearly30DaysStatistical(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.GetNearly30DaysStatistical(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 申请表单提交
    */
   public static void SubmitApplyForm(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // force is not read; this is an uncached POST.
       String url = ApiUrl.SubmitApplyForm(params);
       post(url,params,apiCallback);
   }
   /*
    * 增加工作人员
    */
   public static void AddWorkShiftMan(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // force is not read; this is an uncached POST.
       String url = ApiUrl.AddWorkShiftMan(params);
       post(url,params,apiCallback);
   }

   public static void ChangeWorkShiftManSoft(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // force is not read; this is an uncached POST.
       String url = ApiUrl.ChangeWorkShiftManSoft(params);
       post(url,params,apiCallback);
   }
   /*
    * 删除开心报
    */
   public static void DeleteHappyNewspaper(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // An uncached GET is used for a delete, so every call reaches the server.
       String url = ApiUrl.DeleteHappyNewspaper(params);
       get(url, false, apiCallback);
   }
   /*
    * 新楼盘报备申请盘
    */
   public static void getAddNewApply(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // Goes through the cached GET path unless force is set.
       String url = ApiUrl.getAddNewApplyUrl(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   /*
    * 实勘绩效列表
    */
   public static void GetPerformanceAppraisalList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.GetPerformanceAppraisalList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 新楼盘交易申请
    */
   public static void AddTradingApply(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // Goes through the cached GET path, so with force false a stored response for the same URL
       // may be reused.
       String url = ApiUrl.AddTradingApply(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   public static void GetTodayHappyNewspaperListView(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.GetTodayHappyNewspaperListView(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   
   public static void SyAddTradingManage(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // Goes through the cached GET path, so with force false a stored response for the same URL
       // may be reused.
       String url = ApiUrl.SyAddTradingManage(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 预约列表
    */
   public static void AppointmentList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.AppointmentList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 认筹列表
    */
   public static void HouseOrderList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.HouseOrderList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   /*
    * 网签列表
    */
   public static void NetSignList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.NetSignList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }

   public static void AgreementList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.AgreementList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }

   public static void NHMortgageList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.NHMortgageList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }

   public static void NHOneOffPaymentList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.NHOneOffPaymentList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   public static void NHHirePurchaseList(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.NHHirePurchaseList(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }

   public static void NHTicketFiling(ApiInputParams params, boolean force, IApiCallback apiCallback){
       // A cached read unless force is set.
       String url = ApiUrl.NHTicketFiling(params);
       if(force){
           refresh(url,apiCallback);
       }else{
           get(url,apiCallback);
       }
   }
   
   /*
    * 置业地图
    */
 public static void GetNewHouseSalesDemandList(ApiInputParams params, boolean force, IApiCallback apiCallback){
     // A cached read unless force is set.
     String url = ApiUrl.GetNewHouseSalesDemandList(params);
     if(force){
         refresh(url,apiCallback);
     }else{
         get(url,apiCallback);
     }
 }
 
      public static void getPlanningModeling(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.getPlanningModeling(params);
          if(force){
              refresh(url,apiCallback);
          }else{
              get(url,apiCallback);
          }
      }
      
      
      public static void getPinControlView(ApiInputParams params, boolean force, IApiCallback apiCallback){
          // A cached read unless force is set.
          String url = ApiUrl.getPinControlView(params);
          if(force){
              refresh(url,apiCallback);
          }else{
              get(url,apiCallback);
          }
      }
      
      
      public static void getCustomerDetail(ApiInputParams params, boolean force,IApiCallback apiCallback) {
          // A cached read unless force is set.
          String url = ApiUrl.getCustomerDetailUrl(params);
          if(force){
              refresh(url,apiCallback);
          }else{
              get(url,apiCallback);
          }
      }

      /*
       * 置业经理佣金案场
       */
        public static void NewHouseSalesDemandDetail(ApiInputParams params, boolean force,IApiCallback apiCallback) {
            // A cached read unless force is set.
            String url = ApiUrl.NewHouseSalesDemandDetail(params);
            if(force){
                refresh(url,apiCallback);
            }else{
                get(url,apiCallback);
            }
        }
      /*
       * 置业经理佣金详情
       */
        public static void getCustomerDeta(ApiInputParams params, boolean force,IApiCallback apiCallback) {
            // A cached read unless force is set.
            String url = ApiUrl.getCustomerDetaUrl(params);
            if(force){
                refresh(url,apiCallback);
            }else{
                get(url,apiCallback);
            }
        }

        public static void SaveHappyNewsPaper(ApiInputParams params, boolean force,IApiCallback apiCallback) {
            // An uncached GET is used, and force is ignored.
            String url = ApiUrl.SaveHappyNewsPaper(params);
                get(url, false, apiCallback);
        }
        
    /**
     * 推荐扫码
     *
     * @param params
     * @param apiCallback
     */
    public static void postTuiJianSao(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached POST with a fixed URL.
        String url = ApiUrl.getTuiJianSaoMaUrl();
        post(url, params, apiCallback);
    }

    /**
     * 首页扫码
     *
     * @param params
     * @param apiCallback
     */
    public static void postSouYeSao(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached POST with a fixed URL.
        String url = ApiUrl.getShouYeSaoMaUrl();
        post(url, params, apiCallback);
    }
    
    public static void getUserNameOrTel(ApiInputParams params, boolean force,IApiCallback apiCallback) {
    	// force is not read; the search is an uncached POST.
    	String url = ApiUrl.getUserNameOrTelUrl();
        post(url, params, apiCallback);
	}
    
    /*
     * 搜寻经纪人
     */
    
    
    public static void GetBrokerNameOrTel(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // force is not read; the search is an uncached POST.
        String url = ApiUrl.GetBrokerNameOrTel();
        post(url, params, apiCallback);
    }
    
    /*
     * 获取员工列表
     */

    public static void SyGetMemberList(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.SyGetMemberList();
        post(url, params, apiCallback);
    }
    /*
     * 认筹回收再分配
     */

    public static void GetNHSalesCallSalesmans(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.GetNHSalesCallSalesmans();
        post(url, params, apiCallback);
    }
    
    public static void addNewHouseDemandReAgain(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached POST with a fixed URL.
        String url = ApiUrl.getAddNewHouseDemandReAgainUrl();
        post(url, params, apiCallback);
    }

    public static void checkNewHouseDemand(ApiInputParams params, IApiCallback apiCallback) {

        ApiUrl.getCheckNewHouseDemandUrl();
        // An uncached POST with a fixed URL.
        String url = ApiUrl.getCheckNewHouseDemandUrl();
        post(url, params, apiCallback);
    }

    
    public static void IsCanAddDemand(ApiInputParams params, IApiCallback apiCallback) {
        ApiUrl.IsCanAddDemand();
        // An uncached POST with a fixed URL.
        String url = ApiUrl.IsCanAddDemand();
        post(url, params, apiCallback);
    }
    

    
    /**
     * 公盘
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getHomeNewHouseDemandPublicList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getHomeNewHouseDemandPublicListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 报备审核
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetTakeLookApprovalList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetTakeLookApprovalList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 点小人详情
     * @param force
     * @param apiCallback
     */
    public static void getDianXiaoRenWuListUrl(boolean force, IApiCallback apiCallback){
        // The URL takes no params, so it has a single cache entry.
        String url = ApiUrl.getDianXiaoRenWuListUrl();
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 我的喜客列表
     * @param force
     * @param apiCallback
     */
    public static void getXiKeList(boolean force, IApiCallback apiCallback){
        // The URL takes no params, so it has a single cache entry.
        String url = ApiUrl.getXiKeListUrl();
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void getXiKeList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // This overload builds its URL from params, so each parameter set is cached apart from the
        // no-argument form.
        String url = ApiUrl.getXiKeListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 喜客详情
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getXiKeDetail(ApiInputParams params,  boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getXiKeDetailUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 注册登陆页面公告
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetRegisterNoticeAgreement(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // params are not read; the URL is built without them.
        String url = ApiUrl.GetRegisterNoticeAgreement();
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 注册条款页面
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetRegisterTiaoKuanAgreement(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetRegisterTiaoKuanAgreement(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 注册合同展示
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void AppRegisterSignerTkPdf(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.AppRegisterSignerTkPdf(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取我的注册合同
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetMyRegisterContract(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetMyRegisterContract(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 新手引导
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetAppOperatioGuide(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // params are not read; the URL is built without them.
        String url = ApiUrl.GetAppOperatioGuide();
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 行业注册列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetRegisterIndustry(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // params are not read; the URL is built without them.
        String url = ApiUrl.GetRegisterIndustry();
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
     /**
     * 喜客求租求购
     * @param params
     * @param apiCallback
     */
    public static void postXiKeDemand(ApiInputParams params, IApiCallback apiCallback){
        String url = ApiUrl.postXiKeDemandUrl();
        url = ApiUrl.postXiKeDemandUrl();
        // An uncached POST with a fixed URL.
        post(url, params, apiCallback);
    }
    
    
     /**
     * 喜客跟进
     * @param params
     * @param apiCallback
     */
    public static void followXiKeDemand(ApiInputParams params, IApiCallback apiCallback){
        String url = ApiUrl.followXiKeDemandUrl();
        url = ApiUrl.followXiKeDemandUrl();
        // An uncached POST with a fixed URL.
        post(url, params, apiCallback);
    }
    
    public static void getSendSmsVerfiyCode(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached POST, so each call asks the server again.
        String url = ApiUrl.getAccountSendSmsVerfiyCode();
        post(url, params, apiCallback);
    }
    public static void checkSmsVerfiyCode(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.checkSmsVerfiyCodeUrl();
        post(url, params, apiCallback);
    }
    
    public static void resetPassword(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.resetPasswordUrl();
        post(url, params, apiCallback);
    }
    
    
    /**
     * 获取手机验证码
     * @param params
     * @param apiCallback
     */
    public static void getVerification(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached POST.
        String url = ApiUrl.getVerificationUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 加入公司
     * @param params
     * @param apiCallback
     */
    public static void getJoinCompany(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached POST.
        String url = ApiUrl.getJoinCompanyUrl();
        post(url, params, apiCallback);
    }
    
    
    /*
     * 修改个人信息
     */
    public static void EditUserPresonInfor(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.EditUserPresonInfor();
        post(url, params, apiCallback);
    }
    
    /*
     * 发送照片审核
     */
    public static void SendPhotoApprove(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.SendPhotoApprove();
        post(url, params, apiCallback);
    }
    
    /*
     * 再次审核
     */
    public static void MyInfoApproveAgain(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST.
        String url = ApiUrl.MyInfoApproveAgain();
        post(url, params, apiCallback);
    }
    
    
    /**
     * 加入公司
     * @param params
     * @param apiCallback
     */
    public static void getRegissteredCompany(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached POST.
        String url = ApiUrl.getRegissteredCompanyUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 获取拨打云通讯状态
     * @param force
     * @param apiCallback
     */
    public static void getYunTongXunStatus(boolean force,IApiCallback apiCallback){
        String url = ApiUrl.getYunTongXunStatusUrl();
        // force is not read; this posts with null params and is never cached.
        post(url, null,  apiCallback);
    }
    
    
    /**
     * 获取回呼
     * @param params
     * @param apiCallback
     */
    public static void getCallBack(ApiInputParams params,  IApiCallback apiCallback) {
        // The URL is built with null params; the params go to post.
        String url = ApiUrl.getCallBackUrl(null);
        post(url, params, apiCallback);
    }
    
    /**
     * 我的拨打记录
     * @param params
     * @param apiCallback
     */
    public static void getMyCallRecord(ApiInputParams params,  IApiCallback apiCallback) {
        // The URL is built with null params; the params go to post.
        String url = ApiUrl.getMyCallRecordUrl(null);
        post(url, params, apiCallback);
    }
    
    /**
     * 客户拨打记录
     * @param params
     * @param apiCallback
     */
    public static void getCustomerCallRecord(ApiInputParams params,  IApiCallback apiCallback) {
        // The URL is built with null params; the params go to post.
        String url = ApiUrl.getCustomerCallRecordUrl(null);
        post(url, params, apiCallback);
    }
    
    public static void UpdateTakeLookTime(ApiInputParams params, IApiCallback apiCallback){
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.UpdateTakeLookTime(params);
        post(url, params, apiCallback);
    }

    
    /**
     * 置业推荐
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseRecommendation(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // force is not read; this is an uncached POST.
        String url = ApiUrl.getNewHouseRecommendationUrl();
        post(url,params, apiCallback);
    }

    
    /**
     * 获取地址
     * @param params
     * @param apiCallback
     */
    public static void getCommonConfig(ApiInputParams params,  IApiCallback apiCallback) {
        // An uncached POST.
        String url = ApiUrl.getCommonConfigUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 新楼盘（推荐）（签到人员）
     * 
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getNewHouseSalesList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getNewHouseSalesListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 下属新楼盘（推荐）（下属签到人员）
     * 
     * @param params
     * @param force
     * @param apiCallback
     */

    
    public static void getSubordinateNewHouseSalesList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getSubordinateNewHouseSalesListUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void GetAdvertorialList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetAdvertorialList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    public static void GetAdvertorialInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetAdvertorialInfo(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    public static void GetPosterList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetPosterList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    public static void GetPosterInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetPosterInfo(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     *    分配销售人员json
     */
    public static void getAllotSalesManJson(ApiInputParams params,  IApiCallback apiCallback) {
    	// An uncached POST with a fixed URL.
    	String url = ApiUrl.getAllotSalesManJsonUrl();
        post(url, params, apiCallback);
	}
    public static void getSalesManNameOrTel(ApiInputParams params, IApiCallback apiCallback){
    	// An uncached POST with a fixed URL.
    	String url = ApiUrl.getSalesManNameOrTelUrl();
        post(url, params, apiCallback);
    }
    
    public static void getRecommendLevel(ApiInputParams params, IApiCallback apiCallback){
        // An uncached POST with a fixed URL.
        String url = ApiUrl.getRecommendLevelUrl();
        post(url, params, apiCallback);
    }
    
    public static void getPersonCard(ApiInputParams params, File file, IApiCallback apiCallback) {
        // The file is put under the file key before posting, which modifies the caller's params.
        params.put("file", file);
        String url = ApiUrl.getPersonCardUrl();
        post(url, params, apiCallback);
    }
    
    public static void faceCheckExistByImageFormForApp(ApiInputParams params, File file, IApiCallback apiCallback) {
        // The image is put under the photoImage key.
        params.put("photoImage", file);
        // An absolute URL that does not come from ApiUrl, so setServerUrl has no effect on this
        // call.
        String url = "http://face.example:8080/ima/facedetection/faceCheckExistByImageFormForApp";
        post(url, params, apiCallback);
    }
    
    public static void getCodeTuijian(ApiInputParams params, IApiCallback apiCallback) {
    	// params feed both the URL builder and the POST params.
    	String url = ApiUrl.getCodeTuijianUrl(params);
        post(url, params, apiCallback);
	}
    
    /*
     * 获取日报列表
     */
    public static void getMyDailyWorkReport(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getyMyDailyWorkReportUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取下属日报
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSubDailyWorkReport(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getSubDailyWorkReportUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    public static void getCodeDaiKan(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.getCodeDaiKanUrl(params);
        post(url, params, apiCallback);
    }
    
    /**
     * 获取微信说说
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetDialogue(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.GetDialogue(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取微信说说
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetSpeech(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.GetSpeech(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 添加日报
     * @param params
     * @param apiCallback
     */
    public static void addDailyWorkReportReview(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.getDailyWorkReportReviewUrl(params);
        post(url, params, apiCallback);
    }
    
    /**
     * 获取日报详细
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void  getDetailWorkReport(ApiInputParams params, boolean force, IApiCallback apiCallback) {

        // A cached read unless force is set.
        String url = ApiUrl.getDetailWorkReportUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 添加日报
     * @param params
     * @param apiCallback
     */
    public static void getAddDailyWorkReport(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.getAddDailyWorkReportUrl(params);
        post(url, params, apiCallback);
    }
    
    /**
     * 追加日报
     * @param params
     * @param apiCallback
     */
    public static void getDeleteDailyWorkReport(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.getDeleteDailyWorkReportUrl(params);
        post(url, params, apiCallback);
    }
    
    /**
     * 删除日报评论
     * @param params
     * @param apiCallback
     */
    public static void getDeleteDailyWorkReportReview(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.getDeleteDailyWorkReportReviewUrl(params);
        post(url, params, apiCallback);
    }
    
    public static void getHourseRecommendInfo(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.getHourseRecommendInfoUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取工作组二维码
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSmeCodeImg(ApiInputParams params,String url, boolean force, IApiCallback apiCallback){
        // params are not read; the caller supplies the full URL, and that URL is the cache key
        // refresh invalidates.
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
  
    }
    
    /*
     * 全员开心报
     */
    public static void GetALLHappyNewsPaperList(ApiInputParams params, boolean force, IApiCallback apiCallback){
        // A cached read unless force is set.
        String url = ApiUrl.GetALLHappyNewsPaperList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 
     * 置业推荐
     */
    public static void getNewHouseDemandRecommendStatus(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.getNewHouseDemandRecommendStatusUrl(params);
        post(url, params, apiCallback);
    }
    
    /**
     * 
     * 获取置业助手经纪人相关信息
     */
    public static void getEditNewHouseRecommendStatus(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.getEditNewHouseRecommendStatusUrl(params);
        post(url, params, apiCallback);
    }
    
    
    /**
     * 
     * 判断课程是否为洗客专享
     */
    public static void getIsBrokerWashUser(ApiInputParams params, IApiCallback apiCallback) {
        // An uncached GET.
        String url = ApiUrl.getIsBrokerWashUserUrl(params);
        get(url, false, apiCallback);
    }
    
    
    /**
     * 
     * 置业推荐 - 住场推荐列表
     */
    public static void getZhuChang(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getZhuChangUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取考勤设置
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getAttendanceConfig(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getAttendanceConfigUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 刷脸考勤
     * @param params
     * @param apiCallback
     */
    public static void getAddAttendanceImg(ApiInputParams params,  IApiCallback apiCallback) {

        String url = ApiUrl.getAddAttendanceImgUrl();
        // An uncached POST with a fixed URL.
        url = ApiUrl.getAddAttendanceImgUrl();
        post(url, params, apiCallback);
    }
    
    /**
     * 扫码考勤
     * @param params
     * @param apiCallback
     */
    public static void getAttendanceCard(ApiInputParams params, IApiCallback apiCallback){
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.getAttendanceCardUrl(params);
        post(url, params, apiCallback);
    }
    
    
    /**
     * 考勤打卡
     * @param params
     * @param apiCallback
     */
    public static void getMonthAttendanceDatad(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getMonthAttendanceDatadUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     *考勤
     */
    public static void getDayAttendanceCard(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getDayAttendanceCardUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 获取下属考勤统计
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSubAttendanceStat(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getSubAttendanceStatUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 考勤统计
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSubAttendanceTypeStat(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getSubAttendanceTypeStatUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 考勤打卡地点
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void getSpecificSubAttendanceTypeStat(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getSpecificSubAttendanceTypeStatUrl(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    

    
    
    /**
     * 获取该楼盘经纪人电话信息列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetProjectSalesman(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.GetProjectSalesman(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 案场找人
     * @param params
     * @param apiCallback
     */
    public static void RecommendTurnSalesDemandJson(ApiInputParams params,IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.RecommendTurnSalesDemandJson(params);
        post(url, params, apiCallback);
    }
    
    
    /**
     * 获取经纪人当前权限
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetPermissionDepartmentList(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.GetPermissionDepartmentList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 对账统计
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void GetStatisticalStatement(ApiInputParams params, boolean force,IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.GetStatisticalStatement(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    
    /**
     * 软抛转客户
     * @param params
     * @param apiCallback
     */
    public static void EditOneNewHouseRecommend(ApiInputParams params,  IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.EditOneNewHouseRecommend(params);
        post(url, params, apiCallback);
    }
    
    /**
     * 软抛转客户
     * @param params
     * @param apiCallback
     */
    public static void RecommendProcessApply(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.RecommendProcessApply(params);
        post(url, params, apiCallback);
    }
    /**
     * 移动端获取委托列表
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void UserDelegateList(ApiInputParams params, boolean  force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.UserDelegateList(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    /**
     * 获取项目相关联的在控项目（仅限外联）接机委托项目(外联联动，)
     * @param params
     * @param force
     * @param apiCallback
     */

    
    public static void GetProjectOnSite(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.GetProjectOnSite(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    /**
     * 委托自主接机接口
     * @param params
     * @param apiCallback
     */
    public static void DisposeUniversalMarketing(ApiInputParams params, IApiCallback apiCallback) {
        // params feed both the URL builder and the POST params.
        String url = ApiUrl.DisposeUniversalMarketing(params);
        post(url, params, apiCallback);
    }
    
    /**
     * 我的委托（项目拓客）
     * @param params
     * @param force
     * @param apiCallback
     */
    public static void ManageDelegate(ApiInputParams params, boolean force,  IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.ManageDelegate(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
    
    /**
     * 申请加入列表
     * @param params
     * @param apiCallback
     */
    public static void ApplyAgencyRegisterList(ApiInputParams params, boolean force, IApiCallback apiCallback) {

        // A cached read unless force is set.
        String url = ApiUrl.ApplyAgencyRegisterList(params);
        if(force){
            refresh(url, apiCallback);
        }else{
            get(url, apiCallback);
        }
    }
    
    /**
     * 获取我的个人信息
     * @param params
     * @param apiCallback
     */
    public static void getUserInfo(ApiInputParams params, boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set.
        String url = ApiUrl.getUserInfo(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }

    /*
     * 新增部门
     */
    public static void AddDepartmentJson(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.AddDepartmentJson(params);
        post(url, params, apiCallback);
    }    

    /*
     * 新增公司组织架构
     */
    public static void EditDepartment(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.EditDepartment(params);
        post(url, params, apiCallback);
    }    

   /*
    * 编辑部门
    */
    public static void EditDepartmentJson(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.EditDepartmentJson(params);
        post(url, params, apiCallback);
    }
   /*
    * 添加员工
    */
    public static void AddEmployeeJson(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.AddEmployeeJson(params);
        post(url, params, apiCallback);
    }
   /*
    * 删除员工
    */
    public static void UpdateUserInfoJson(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.UpdateUserInfoJson(params);
        post(url, params, apiCallback);
    }

   /*
    * 删除部门
    */
    public static void DeleteDepartment(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.DeleteDepartment(params);
        post(url, params, apiCallback);
    }

   /*
    * 保存员工银行信息
    */
    public static void SaveEmployeeAccountInfoJson(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.SaveEmployeeAccountInfoJson(params);
        post(url, params, apiCallback);
    }

   /*
    * 同意经纪人加入公司
    */
    public static void AcceptAgencyRequestJoin(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.AcceptAgencyRequestJoin(params);
        post(url, params, apiCallback);
    }

   /*
    * 拒绝经纪人加入公司
    */
    public static void RefuseRequestJoin(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // force is not read; this is an uncached POST.
        String url = ApiUrl.RefuseRequestJoin(params);
        post(url, params, apiCallback);
    }

   /*
    * 获取经纪人注册流程页面
    */
    public static void AgencyRegisterDetails(ApiInputParams params,boolean force, IApiCallback apiCallback) {
        // A cached read unless force is set, in which case refresh invalidates the entry first.
        String url = ApiUrl.AgencyRegisterDetails(params);
        if (force) {
            refresh(url, apiCallback);
        } else {
            get(url, apiCallback);
        }
    }
}
