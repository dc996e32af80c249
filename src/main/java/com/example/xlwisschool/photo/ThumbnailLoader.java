/*
 * Application-wide thumbnail loader with a memory LRU cache, a disk cache and one background
 * HandlerThread. display shows a cached bitmap at once; otherwise it queues a task in
 * pendingTasks. processNextTask hands one task at a time to the worker as message 1, moving it
 * into taskQueue and clearing idle. Results come back through resultHandler.
 */
package com.example.xlwisschool.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;

/**
 * 缩略图加载：内存缓存+磁盘缓存，一个后台线程按顺序逐张解码
 */
public class ThumbnailLoader {

	private static ThumbnailLoader instance;

	boolean freshlyLoaded;
	boolean idle = true;
	DiskImageCache diskCache;
	LruCache<String, Bitmap> memoryCache;
	Handler resultHandler;
	Handler workerHandler;
	/** 已交给后台线程、等待结果的任务 */
	LinkedList<ImageTask> taskQueue = new LinkedList<ImageTask>();
	private LinkedList<ImageTask> pendingTasks = new LinkedList<ImageTask>();

	private ThumbnailLoader(Context context) {
		diskCache = DiskImageCache.open(context, DiskImageCache.getCacheDirectory(context, "thumbnail"), 5 * 1024 * 1024);
		memoryCache = new ThumbnailLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
		resultHandler = new DecodeResultHandler(this);
		HandlerThread thread = new HandlerThread("thumbnail");
		thread.start();
		workerHandler = new DecodeHandler(this, thread.getLooper());
	}

	/**
	 * The singleton is created on the first call with the application context, so it keeps no
	 * activity alive.
	 */
	public static ThumbnailLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ThumbnailLoader(context.getApplicationContext());
		}
		return instance;
	}

	public void display(ImageView imageView, String path, int width, int height) {
		// The cache key joins path, width and height: "a.jpg" at 100 by 50 gives "a.jpg10050".
		Bitmap bitmap = memoryCache.get(path + width + height);
		if (bitmap != null) {
			showBitmap(imageView, bitmap, false);
			return;
		}
		ImageTask task = new ImageTask();
		task.path = path;
		task.width = width;
		task.height = height;
		task.imageView = imageView;
		pendingTasks.add(task);
		processNextTask();
	}

	void processNextTask() {
		// No statement here sets idle back to true, so while a task is out, new tasks wait in
		// pendingTasks.
		if (idle && !pendingTasks.isEmpty()) {
			ImageTask task = pendingTasks.removeFirst();
			taskQueue.add(task);
			idle = false;
			workerHandler.obtainMessage(1, task).sendToTarget();
		}
	}

	byte[] loadBytes(String url) {
		try {
			// A path starting with http is downloaded and anything else is read as a local file;
			// any IOException returns null.
			InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	void showBitmap(ImageView imageView, Bitmap bitmap, boolean fresh) {
		imageView.setImageBitmap(bitmap);
	}
}
