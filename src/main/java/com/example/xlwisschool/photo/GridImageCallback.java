/*
 * Sets a loaded bitmap on the grid cell whose tag still equals the requested path; a null bitmap
 * or a cell rebound to another path is ignored.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;
import android.widget.ImageView;

class GridImageCallback implements ImageCallback {
	final PhotoGridAdapter adapter;
	
	GridImageCallback(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String path) {
		ImageView image = (ImageView)this.adapter.gridView.findViewWithTag(path);
		if(bitmap != null){
			if(image != null) {
				image.setImageBitmap(bitmap);
			}
		}
	}
}
