/*
 * Message 1 puts the static UserSayActivity.sharedPhoto into iconView, so that field must hold the
 * picked bitmap before the message is sent.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 发表说说：消息1显示拍照选取的图片
 */
class SayHandler extends Handler {
	final UserSayActivity activity;

	SayHandler(UserSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.iconView.setImageBitmap(UserSayActivity.sharedPhoto);
		}
	}
}
