package com.peltarel.api.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** In-memory bitmap cache by key, bounded by the bitmaps' bytes; shared by the image loader and OpenApi. */
public class ImageMemCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public ImageMemCache(int maxSizeBytes) {
		super(maxSizeBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
