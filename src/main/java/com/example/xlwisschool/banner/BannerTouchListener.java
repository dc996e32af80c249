package com.example.xlwisschool.banner;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class BannerTouchListener implements View.OnTouchListener {
	final BannerView banner;

	public BannerTouchListener(BannerView banner) {
		this.banner = banner;
	}

	public boolean onTouch(View v, MotionEvent event) {
		banner.touchPoint.x = event.getX();
		banner.touchPoint.y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下的时间
			banner.touchDownTime = System.currentTimeMillis();

			// Pending auto-scroll is stopped while the finger is down.
			banner.scrollHandler.removeCallbacksAndMessages(null);
			banner.downPoint.x = event.getX();
			banner.downPoint.y = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A tap is an up within 500 ms of the down, at the down's x. onItemClickListener must
			// be set or this throws. The index is reduced to 0..size-1.
			if (System.currentTimeMillis() - banner.touchDownTime <= 500
					&& banner.downPoint.x == banner.touchPoint.x) {
				banner.onItemClickListener.onItemClick(banner.selectedPosition % banner.imageUrls.size());
			}
			// Auto-scroll restarts after both up and cancel.
			banner.startAutoScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			banner.scrollHandler.removeCallbacks(banner.autoScrollTask);
			Log.i("d", (banner.touchPoint.x - banner.downPoint.x) + "----" + (banner.touchPoint.y - banner.downPoint.y));

			break;
		case MotionEvent.ACTION_CANCEL:
			banner.startAutoScroll();
			break;
		default:
			break;
		}
		// Every event is consumed so the view keeps receiving the whole gesture.
		return true;
	}

}
