/*
 * One-shot timer task that sets bannerResumed to false on the gallery's imageActivity, then
 * cancels itself.
 */
package com.example.xlwisschool.adapter;

import java.util.TimerTask;

class GuideResetTask extends TimerTask {
	final GuideGallery gallery;

	GuideResetTask(GuideGallery guideGallery) {
		gallery = guideGallery;
	}

	@Override
	public void run() {
		gallery.imageActivity.bannerResumed = false;
		cancel();
	}
}
