/*
 * Caches bitmaps by URL through soft references, so the garbage collector may free them under
 * memory pressure, after which get returns null.
 */
package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片的内存缓存（按 url），内存紧张时可被回收
 */
public class MemoryCache {
	/**
	 * synchronizedMap locks each single call, but a get followed by a put is not atomic.
	 */
	private Map<String, SoftReference<Bitmap>> cache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public Bitmap get(String url) {
		SoftReference<Bitmap> ref = cache.get(url);
		// Returns null both for a URL that was never cached and for a bitmap already reclaimed;
		// the emptied entry stays in the map.
		return ref == null ? null : ref.get();
	}

	public void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}

	public void clear() {
		cache.clear();
	}
}
