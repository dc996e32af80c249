/*
 * Message 1 expects activity.bitmap to be set already; it shows that bitmap and hides loadingView.
 * Any other message leaves both views untouched.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 大图下载完成：消息1显示图片并隐藏加载动画
 */
class ImageHandler extends Handler {
	final BitImageActivity activity;

	ImageHandler(BitImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.imageView.setImageBitmap(activity.bitmap);
			activity.loadingView.setVisibility(View.GONE);
		}
	}
}
