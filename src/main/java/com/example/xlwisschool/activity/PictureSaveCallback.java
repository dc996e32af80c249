/*
 * Receives the picture bytes from the camera and keeps a copy in MyCameraActivity.pictureData. A
 * null result is only logged and leaves any earlier data in place.
 */
package com.example.xlwisschool.activity;

import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.util.Log;

class PictureSaveCallback implements PictureCallback {
	final MyCameraActivity activity;

	PictureSaveCallback(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		if (data == null) {
			Log.i("MyPicture", "picture taken data: null");
			return;
		} else {
			Log.i("MyPicture", "picture taken data: " + data.length);
		}
		activity.pictureData = new byte[data.length];
		activity.pictureData = data.clone();
	}
}
