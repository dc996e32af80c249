/*
 * Increments the banner's currentPosition, then sends an empty message so scrollHandler performs
 * the actual page change.
 */
package com.example.xlwisschool.banner;

public class AutoScrollTask implements Runnable {
	final BannerView banner;
	public AutoScrollTask(BannerView banner) {
		this.banner = banner;
	}

	public void run() {
		banner.currentPosition++;
		banner.scrollHandler.obtainMessage().sendToTarget();
	}
	
}
