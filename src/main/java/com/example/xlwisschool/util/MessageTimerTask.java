package com.example.xlwisschool.util;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class MessageTimerTask extends TimerTask {

	/**
	 * Static, so creating another task redirects the messages of every existing task to the newest
	 * handler.
	 */
	private static Handler handler;

	private MessageTimerTask(Handler handler) {
		MessageTimerTask.handler = handler;
	}

	public static MessageTimerTask create(Handler handler) {
		return new MessageTimerTask(handler);
	}

	@Override
	public void run() {

		Message message = Message.obtain();
		// Each run posts empty message 50.
		message.what = 50;
		MessageTimerTask.handler.sendEmptyMessage(message.what);

	}
}
