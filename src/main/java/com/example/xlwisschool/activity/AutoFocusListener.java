/*
 * Receives autofocus results from the camera for MyCameraActivity and takes no action on them.
 */
package com.example.xlwisschool.activity;

import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;

class AutoFocusListener implements AutoFocusCallback {

	final MyCameraActivity activity;

	AutoFocusListener(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {

	}
}
