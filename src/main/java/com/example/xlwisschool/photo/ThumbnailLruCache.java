/*
 * Memory LRU cache of bitmaps for ThumbnailLoader, sized in bytes: each entry weighs its row bytes
 * times its height, so a 100x100 ARGB_8888 bitmap counts 400 * 100 = 40,000.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class ThumbnailLruCache extends LruCache<String, Bitmap> {
	final ThumbnailLoader owner;
	
	ThumbnailLruCache(ThumbnailLoader owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}
	
	protected int bitmapSize(String key, Bitmap bitmap) {
		return bitmap.getRowBytes()*bitmap.getHeight();
	}
	
	@Override  
	protected int sizeOf(String key, Bitmap value) {
		return this.bitmapSize(key, value);
	} 
}
