/*
 * Runs on the thread that created it, shows each what 2 bitmap on its task's view, then lets the
 * owner start the next task.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DecodeResultHandler extends Handler {
	final ThumbnailLoader owner;
	
	DecodeResultHandler(ThumbnailLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg != null){
			switch(msg.what){
			case 2:
				// Pairs the result with the head of taskQueue, so results must arrive in queue
				// order; the tag check below skips views rebound to another path.
				ImageTask task = this.owner.taskQueue.remove();
				if(task != null  && task.imageView != null && task.imageView.getTag() != null && task.path != null
						&& msg.obj instanceof Bitmap && msg.obj!=null ) {
					Bitmap bitmap = (Bitmap) msg.obj;
					String url = (String) task.imageView.getTag();
					if(task.path.equals(url)){ 
						this.owner.showBitmap(task.imageView,bitmap,this.owner.freshlyLoaded);
						this.owner.freshlyLoaded=false;
					}
				}
			}
		}
		
		// Runs for every message, so a skipped or null result still lets the queue advance.
		this.owner.idle = true;
		if(this.owner.workerHandler!=null) {
			this.owner.processNextTask();
		}
	}
}
