/*
 * Delivers a LoadTask result on the thread that created this handler by calling the callback with
 * msg.obj and the stored path; every message is treated as a result.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class LoadResultHandler extends Handler {
	final ImageLoader loader;
    private final String path;
    private final ImageCallback callback;
    
    LoadResultHandler(ImageLoader loader, ImageCallback callback, String path) {
    	this.loader = loader;
        this.callback = callback;
        this.path = path;
    }
    
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.callback.onImageLoaded((Bitmap) msg.obj, this.path);
	}
}
