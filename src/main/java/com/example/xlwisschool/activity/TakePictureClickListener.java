package com.example.xlwisschool.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TakePictureClickListener implements OnClickListener {

	final MyCameraActivity activity;

	TakePictureClickListener(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The bytes arrive later in pictureCallback; the buttons switch to confirm and retake at
		// once. Without a camera there is nothing to take.
		if (activity.camera == null)
			return;
		activity.camera.takePicture(null, null, activity.pictureCallback);
		activity.captureButton.setVisibility(View.INVISIBLE);
		activity.okButton.setVisibility(View.VISIBLE);
		activity.cancelButton.setVisibility(View.VISIBLE);
	}
}
