/*
 * Runs on a worker looper and turns each queued ImageTask into a bitmap. A path containing "dcim"
 * (any case) is decoded straight from the file. Any other path is tried in the owner's disk cache,
 * then fetched through owner.loadBytes, decoded and written to both caches. The result goes to
 * owner.resultHandler as a what 2 message, and a what 3 message quits this thread's looper.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DecodeHandler extends Handler {
	final ThumbnailLoader owner;
	
	public DecodeHandler(ThumbnailLoader owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg){
		if(msg!=null) {
			switch(msg.what) {
				case 1:
					Bitmap bitmap = null;
					if(msg.obj!=null && msg.obj instanceof ImageTask ){
						ImageTask task = (ImageTask)msg.obj;
						String url = task.path;
						// A null path breaks out of the switch before anything is posted, so no
						// what 2 message goes out for that task.
						if(url == null) {
							break;
						}
						if(url.toLowerCase().contains("dcim")){
							BitmapFactory.Options options = new BitmapFactory.Options(); 
							options.inSampleSize = 1;
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(url, options);
							int scaleW = options.outWidth;
			                int scaleH = options.outHeight;
			                int bitmapSize4 = 4 * scaleW * scaleH;
			                int suitableSize = 2000000;
			                // Sample size grows with pixel count: a 4000x3000 image gives
			                // 4*4000*3000/2,000,000 = 24, while anything under 500,000 pixels
			                // gives 0.
			                int inSampleSize = bitmapSize4 / suitableSize;
			                options.inSampleSize = inSampleSize;
							options.inJustDecodeBounds = false;
							bitmap = BitmapFactory.decodeFile(url, options);
							// Only a nonzero width and height crop to that exact size; bitmaps
							// from this branch go to the memory cache but never to the disk cache.
							if(task.width != 0 && task.height !=0) {
					        	bitmap = ThumbnailUtils.extractThumbnail(bitmap, task.width, task.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
					        	this.owner.freshlyLoaded = true;
					        }
						} else {
							bitmap = this.owner.diskCache.getBitmap(url);
						}
						if(bitmap != null) {
							if(task.width != 0 && task.height !=0) {
					            	// Sized keys append width and height to the path, so "/a.jpg"
					            	// at 100x100 becomes "/a.jpg100100"; an existing entry is
					            	// kept, not replaced.
					            	if(this.owner.memoryCache.get(url + task.width + task.height) == null) {
					            		this.owner.memoryCache.put(url + task.width + task.height, bitmap);
					            	} 
					         } else if(this.owner.memoryCache.get(url) == null) {
					            	this.owner.memoryCache.put(url, bitmap);
					        }
						} else {
							// Reached only when no bitmap was found; an OutOfMemoryError here is
							// swallowed, and the null result is still posted.
							try {
				            	byte[] data = this.owner.loadBytes(url);
				             
				            	if(data != null ) { 
				            		BitmapFactory.Options options = new BitmapFactory.Options(); 
				    				options.inSampleSize = 1;
				    				options.inJustDecodeBounds = true;
				    				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				    				int scaleW = options.outWidth;
				                    int scaleH = options.outHeight;
				                    int bitmapSize4 = 4 * scaleW * scaleH;
				                    // Above 1,200,000 bytes at four bytes per pixel (600x600 gives
				                    // 1,440,000), each side is halved; smaller images decode at
				                    // full size.
				                    if (bitmapSize4 > 1200000) {
				                        options.inSampleSize = 2;
				                    }
				                    options.inJustDecodeBounds = false;
				                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				                    if(task.width != 0 && task.height !=0) {
				                    	bitmap = ThumbnailUtils.extractThumbnail(bitmap, task.width, task.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				                    }
					                if(bitmap != null && url != null ) {
					                	if(task.width != 0 && task.height !=0) {
							            		this.owner.diskCache.put(url + task.width + task.height, bitmap);
							            		this.owner.memoryCache.put(url + task.width + task.height, bitmap);
							            } else {
							            		this.owner.diskCache.put(url, bitmap);
							            		this.owner.memoryCache.put(url, bitmap);
							            }
					                	 // Marks the bitmap as freshly loaded rather than read
					                	 // from the disk cache; the result side passes this flag
					                	 // to showBitmap and then clears it.
					                	 this.owner.freshlyLoaded = true;
					                }
				            	} 
				            	
							} catch (OutOfMemoryError e){
							}
								
						} 
					}
					if(this.owner.resultHandler != null){
		    			   this.owner.resultHandler.sendMessage(this.owner.resultHandler.obtainMessage(2,bitmap));
					}
					
					break;
				case 3:
					Looper.myLooper().quit();
			}
		}
	}	
}
