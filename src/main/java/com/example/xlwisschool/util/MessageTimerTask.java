package com.example.xlwisschool.util;

import android.os.Handler;

import java.util.TimerTask;

public class MessageTimerTask extends TimerTask {

	/**
	 * Each task posts to the handler it was created with.
	 */
	private Handler handler;

	private MessageTimerTask(Handler handler) {
		this.handler = handler;
	}

	public static MessageTimerTask create(Handler handler) {
		return new MessageTimerTask(handler);
	}

	@Override
	public void run() {

		// Each run posts empty message 50.
		handler.sendEmptyMessage(50);

	}
}
