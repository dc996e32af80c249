/*
 * Lets the user retake a photo: the camera preview restarts and the buttons return to capture
 * mode, hiding confirm and cancel until the next shot.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RetakeClickListener implements OnClickListener {

	final MyCameraActivity activity;

	RetakeClickListener(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.camera.startPreview();
		activity.captureButton.setVisibility(View.VISIBLE);
		activity.okButton.setVisibility(View.INVISIBLE);
		activity.cancelButton.setVisibility(View.INVISIBLE);
	}
}
