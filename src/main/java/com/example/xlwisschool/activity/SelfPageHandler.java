package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs posted work on the thread whose Looper it was created on.
 */
class SelfPageHandler extends Handler {

	final SelfPageActivity activity;
	SelfPageHandler(SelfPageActivity selfPageActivity) {
		super();
		activity = selfPageActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 1: show the prepared bitmap, 2: upload the picked photo to the current album
		switch (msg.what) {
			// Unknown message codes are ignored.
			default:
				break;

			case 1:
				activity.previewImage.setImageBitmap(activity.tempBitmap);
				break;

			case 2:
				activity.uploadPhoto(activity.encodedPhoto, activity.albumId);
				break;
		}
	}
}
