/*
 * Runs on a background thread and lists external JPEG and PNG images, oldest modified first, into
 * the activity's imagePaths. It then sends what 1 to the activity's handler so SelectPhotoHandler
 * builds the grid on that handler's thread.
 */
package com.example.xlwisschool.photo;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

class ImageScanTask implements Runnable {
	final SelectPohtoActivity activity;
	
	ImageScanTask(SelectPohtoActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.activity.contentResolver = this.activity.getContentResolver();
        Cursor cursor = this.activity.contentResolver.query(imageUri, null,MediaStore.Images.Media.MIME_TYPE + "=? or "+ MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
	        while (cursor.moveToNext()) {
	            // DATA holds the file path, which the adapter and loaders use as the key.
	            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
	            this.activity.imagePaths.add(path);
	            
	        }
        cursor.close();
        this.activity.handler.sendEmptyMessage(1);
		
	}
}
