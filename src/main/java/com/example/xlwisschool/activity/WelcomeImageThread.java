/*
 * Downloads the welcome picture on its own thread and stores it on the activity. Only a non-null
 * bitmap posts message 2, so the handler updates the view on the UI thread.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.util.HttpUtil;

//获取欢迎页面图片的线程
class WelcomeImageThread extends Thread {

	final WelcomeActivity activity;

	WelcomeImageThread(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.welcomeBitmap = HttpUtil.downloadBitmap(AppConfig.baseApiUrl + "/Uploadfile/app/welcome.jpg");
		if (activity.welcomeBitmap != null) {
			activity.handler.sendEmptyMessage(2);
		}

	}

}
