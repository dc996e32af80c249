/*
 * Loads images by URL into ImageViews. displayImage serves a hit from the process-wide memory
 * cache at once; otherwise it downloads on a shared three-thread pool, caches the bitmap and posts
 * it to the main thread. The view's tag always holds the last URL asked for it, so a late download
 * for a reused view is dropped.
 */
package com.example.xlwisschool.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 网络图片加载：后台下载、内存缓存，显示到ImageView（按tag防止错位）
 */
public class ImageLoader {

	/**
	 * Capped at 8 MiB of bitmap bytes and shared by every ImageLoader; the least recently used
	 * entries are evicted first.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void displayImage(final String url, final ImageView view) {
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap bitmap = cache.get(url);
		view.setTag(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = HttpUtil.downloadBitmap(url);
				// A failed download is neither cached nor shown, so the next call for this URL
				// tries again.
				if (loaded == null) {
					return;
				}
				cache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(view.getTag())) {
							view.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
}
