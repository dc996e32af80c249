/*
 * Acts on welcome-screen messages on the UI thread. What 1 opens the main screen if PrefsUtil
 * reports a login, or the login screen otherwise, and then finishes the welcome screen. What 2
 * shows welcomeBitmap as the welcome image's background.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.util.PrefsUtil;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// 判断登录状态
			Class<?> tempClass = null;
			if (PrefsUtil.getInstance(activity).isLogin()) {
				tempClass = MainActivity.class;
			} else {
				tempClass = LoginActivity.class;
			}
			Intent intent = new Intent(activity, tempClass);
			activity.startActivity(intent);
			// Finished so that Back does not return to the welcome screen.
			activity.finish();
		} else if (msg.what == 2) {
			// WelcomeImageThread sends 2 only after it has stored a non-null bitmap.
			activity.welcomeImage.setBackgroundDrawable(new BitmapDrawable(activity.welcomeBitmap));
		}
	}

}
