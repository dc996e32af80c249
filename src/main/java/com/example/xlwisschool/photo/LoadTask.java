/*
 * Background job for ImageLoader: decodes the path, posts the bitmap (possibly null) to the result
 * handler, then caches it in memory.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

class LoadTask implements Runnable {
	final ImageLoader loader;
    private final String path;
    private final Point size;
    private final Handler handler;
    
    LoadTask(ImageLoader loader, String path, Point size, Handler handler) {
    	this.loader = loader;
        this.path = path;
        this.size = size;
        this.handler = handler;
    }
    
	@Override
	public void run() {
		// A null size becomes 0 by 0.
		int maxWidth = this.size == null ? 0 : this.size.x;
        int maxHeight = this.size == null ? 0 : this.size.y;
        Bitmap bitmap = loader.decodeSampled( this.path, maxWidth, maxHeight);
        Message message = handler.obtainMessage();
        message.obj = bitmap;
        handler.sendMessage(message);
        // Runs after posting; putToMemory skips null bitmaps and paths already cached.
        loader.putToMemory(path, bitmap);
	}
}
