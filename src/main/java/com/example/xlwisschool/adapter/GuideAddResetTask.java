/*
 * One-shot timer task that resumes the banner of the gallery's imageActivity, then cancels itself
 * so it does not run again.
 */
package com.example.xlwisschool.adapter;

import java.util.TimerTask;

class GuideAddResetTask extends TimerTask {
	final GuideAddGallery gallery;

	GuideAddResetTask(GuideAddGallery guideAddGallery) {
		gallery = guideAddGallery;
	}

	@Override
	public void run() {
		gallery.imageActivity.resumeBanner();
		cancel();
	}
}
