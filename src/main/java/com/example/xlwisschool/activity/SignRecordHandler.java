/*
 * Message 1 copies jokeResult.data into signTipText, so jokeResult must be set before the message
 * is sent. Other messages are ignored.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 签到后笑话取回：消息1把笑话放进对话框
 */
class SignRecordHandler extends Handler {
	final SignRecordActivity activity;

	SignRecordHandler(SignRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.signTipText.setText(activity.jokeResult.data);
		}
	}
}
