/*
 * On the confirm button, saves the captured picture and returns its file path to the caller in the
 * "url" extra with result code 101. It then closes the camera screen.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CameraDoneClickListener implements OnClickListener {

	final MyCameraActivity activity;

	CameraDoneClickListener(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.savePicture();
		Intent data = new Intent();
		data.putExtra("url", activity.getOutputMediaFile(activity.typeImage).getPath());
		activity.setResult(101, data);
		activity.finish();
	}
}
