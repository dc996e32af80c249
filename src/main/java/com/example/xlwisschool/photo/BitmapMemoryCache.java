/*
 * LRU bitmap cache for ImageLoader whose capacity and entry sizes are both in kilobytes.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageLoader的内存缓存，大小以KB计
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {
	final ImageLoader owner;

	BitmapMemoryCache(ImageLoader owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Integer division rounds down. A 100x100 ARGB_8888 bitmap has 400 row bytes, so
		// 40000/1024 counts as 39, and bitmaps under 1 KB count as 0.
		return value.getRowBytes() * value.getHeight() / 1024;
	}
}
