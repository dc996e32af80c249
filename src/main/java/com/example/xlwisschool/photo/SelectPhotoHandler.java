/*
 * Handles what 1 from ImageScanTask on the activity's thread: copies the scanned paths into
 * selectedPaths in reverse order, creates the adapter once and attaches it to the grid.
 */
package com.example.xlwisschool.photo;

import android.os.Handler;
import android.os.Message;

class SelectPhotoHandler extends Handler {
	final SelectPohtoActivity activity;
	
	SelectPhotoHandler(SelectPohtoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Reversing puts the most recently modified image first: scanned [a, b, c] becomes [c,
			// b, a].
			for (int i = this.activity.imagePaths.size() - 1; i >= 0; i--) { 
				String path = this.activity.imagePaths.get(i);
						this.activity.selectedPaths.add(path);
			}
			
			if (this.activity.photoAdapter == null) {
				this.activity.photoAdapter = new PhotoGridAdapter(this.activity, this.activity.selectedPaths, this.activity.gridView);
			}
			this.activity.gridView.setAdapter(this.activity.photoAdapter);
			this.activity.photoAdapter.notifyDataSetChanged();
			break;
		}
	}
}
