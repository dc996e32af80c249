/*
 * Each message smoothly scrolls the banner to currentPosition, already advanced by AutoScrollTask,
 * then calls startAutoScroll again.
 */
package com.example.xlwisschool.banner;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final BannerView banner;

	AutoScrollHandler(BannerView banner){
		this.banner = banner;
	}

    @Override
    public void handleMessage(Message msg) {
        banner.setCurrentItem(banner.currentPosition, true);
        banner.startAutoScroll();
    }
}
