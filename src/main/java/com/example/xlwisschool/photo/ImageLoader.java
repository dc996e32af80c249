/*
 * Process-wide singleton that returns a bitmap from its memory cache at once or decodes it on one
 * background thread. On a miss, load queues a LoadTask, returns null and later hands the result to
 * the callback through a LoadResultHandler. The task also stores the bitmap in memory for later
 * calls, and misses are decoded one at a time in request order.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader{
    private static ImageLoader INSTANCE = new ImageLoader();
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private LruCache<String, Bitmap> memoryCache;
    
    private ImageLoader() {
        // The heap limit in kilobytes, divided by 16: a 64 MB limit gives 65536 / 16 = 4096.
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 16;
        this.memoryCache = new BitmapMemoryCache(this,cacheSize);
    }

    private Bitmap getFromMemory(String path) {
        return memoryCache.get(path);
    }

    Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is fixed at 10 whatever width and height are passed.
        options.inSampleSize = 10;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    void putToMemory(String path, Bitmap bitmap) {
        if (getFromMemory(path) == null && bitmap != null) {
        	memoryCache.put(path, bitmap);
        }
    }

    public Bitmap load(String path, Point size, ImageCallback callback) {
         Bitmap bitmap = getFromMemory(path);
         // Created on the calling thread, which therefore needs a Looper; a handler is built on
         // every call, even on a cache hit.
         LoadResultHandler resultHandler = new LoadResultHandler(this, callback, path);
         if(bitmap == null) {
        LoadTask loadTask = new LoadTask(this, path, size, resultHandler);
        executor.execute(loadTask);
         }
         return bitmap;
    }

    public Bitmap load(String path, ImageCallback callback) {
        return load(path, null, callback);
    }
}
