/*
 * Holds the SelfActivity it belongs to and keeps Handler's default message handling.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;

/**
 * 头像界面的Handler（当前没有消息发给它）
 */
class AvatarHandler extends Handler {
	final SelfActivity activity;

	AvatarHandler(SelfActivity activity) {
		this.activity = activity;
	}
}
