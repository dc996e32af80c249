/*
 * Starts the image source chosen in MarktSendActivity's photo dialog; the request code tells the
 * activity's result handling which source answered.
 */
package com.example.xlwisschool.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.xlwisschool.photo.SelectPohtoActivity;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {

	final MarktSendActivity activity;

	PhotoPickDialogListener(MarktSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 opens the in-app SelectPohtoActivity with request code 101; any other item opens
		// the system gallery picker with request code 100.
		if (which == 0) {
			Intent intent = new Intent(activity.getApplicationContext(), SelectPohtoActivity.class);
			activity.startActivityForResult(intent, 101);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 100);
		}
	}
}
