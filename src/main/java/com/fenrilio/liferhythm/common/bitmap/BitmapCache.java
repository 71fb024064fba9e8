/*
 * Process-wide LRU cache of bitmaps by string key, sized in bytes to one eighth of the VM's
 * maximum heap. getInstance creates it lazily, and clearCache empties it and drops the singleton
 * so the next getInstance builds a fresh one.
 */
package com.fenrilio.liferhythm.common.bitmap;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache extends LruCache<String, Bitmap> {
	private static BitmapCache instance = null;

	private BitmapCache() {
		// For example, a 64 MB heap limit gives an 8 MB budget, and the least recently used
		// entries are evicted once their summed sizes exceed it.
		super((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	public synchronized static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}

		return instance;
	}

	/**
	 * Bytes per row times rows, e.g. 400 × 100 gives 40000, so entries are counted in the same
	 * unit as the byte budget.
	 */
	protected int sizeOfBitmap(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Callers that still hold the old instance keep an emptied cache that is no longer the
	 * singleton.
	 */
	public void clearCache() {
		evictAll();
		instance = null;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizeOfBitmap(key, value);
	}
}
