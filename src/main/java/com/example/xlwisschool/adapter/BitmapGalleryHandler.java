/*
 * Same as BannerHandler but for BitmapGalleryAdapter: message 0 redraws the adapter and any other
 * code does nothing. Exceptions are swallowed.
 */
package com.example.xlwisschool.adapter;

import android.os.Handler;
import android.os.Message;

class BitmapGalleryHandler extends Handler {
	final BitmapGalleryAdapter adapter;

	BitmapGalleryHandler(BitmapGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		try {
			switch (message.what) {
			default:
				break;
			case 0:
				this.adapter.self.notifyDataSetChanged();
				break;
			}
			super.handleMessage(message);
		} catch (Exception e) {
		}
	}
}
