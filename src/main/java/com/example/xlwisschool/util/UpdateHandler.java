/*
 * Toasts through the static UpdateChecker.context for codes 1 and 2 and ignores any other code.
 * The no-argument Handler constructor binds to the Looper of the thread that creates it.
 */
package com.example.xlwisschool.util;

import android.os.Handler;
import android.os.Message;

/**
 * Tells the user when the download could not start because external storage is not mounted (what 1),
 * or when it failed on the way (what 2).
 */
class UpdateHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ToastUtil.showToast("对不起,没有可用的存储卡,无法下载新版本", UpdateChecker.context);
		} else if (msg.what == 2) {
			ToastUtil.showToast("对不起,新版本下载失败", UpdateChecker.context);
		}
	}
}
