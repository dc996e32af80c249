package com.example.xlwisschool.adapter;

import java.util.TimerTask;

class GuidePlayResetTask extends TimerTask {
	final GuidePlayGallery gallery;

	GuidePlayResetTask(GuidePlayGallery guidePlayGallery) {
		gallery = guidePlayGallery;
	}

	@Override
	public void run() {
		// Restarts the carousel once; cancel() stops further timer runs.
		gallery.imageActivity.resumeBanner();
		cancel();
	}

}
