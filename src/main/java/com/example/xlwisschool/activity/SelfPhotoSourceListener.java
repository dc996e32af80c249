/*
 * Click handler for a photo source dialog in SelfActivity that starts one of two screens for a
 * result, using request code 101 for SelectPohtoActivity and 100 for the gallery pick, so the
 * activity can tell the results apart.
 */
package com.example.xlwisschool.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.example.xlwisschool.photo.SelectPohtoActivity;

class SelfPhotoSourceListener implements android.content.DialogInterface.OnClickListener {
	final SelfActivity activity;

	SelfPhotoSourceListener(SelfActivity selfActivity) {
		activity = selfActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// first option opens the in-app photo screen, any other the system gallery
		if (which == 0) {
			Intent intent = new Intent(activity.getApplicationContext(), SelectPohtoActivity.class);
			activity.startActivityForResult(intent, 101);
		} else {
			// ACTION_PICK on the external images URI lets the user choose one image from the
			// device's media store.
			Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(pickIntent, 100);
		}
	}
}
