/*
 * Opens the gallery for a tapped photo by passing its grid position to showGallery, behind a click
 * gate held in SuspendableDelayThread's static ready flag.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.util.SuspendableDelayThread;

class PhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SelfPageActivity activity;
	PhotoItemClickListener(SelfPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// ignore repeated clicks until the delay thread re-enables them
		if (SuspendableDelayThread.ready) {
			// The gate is closed before showGallery runs and before the delay thread, constructed
			// with 1000, is started.
			SuspendableDelayThread.clearReady();
			activity.showGallery(position);
			new SuspendableDelayThread(1000).start();
		}
	}
}
