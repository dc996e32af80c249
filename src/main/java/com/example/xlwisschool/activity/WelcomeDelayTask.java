package com.example.xlwisschool.activity;

import android.os.AsyncTask;

// 异步任务，让欢迎页面停留一段时间
class WelcomeDelayTask extends AsyncTask<String, Void, String> {

	final WelcomeActivity activity;

	WelcomeDelayTask(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// params[0] is the delay in milliseconds, e.g. "3000" waits 3 s. A non-numeric value
			// skips the wait, and message 1 is still sent; a cancel interrupts it and sends none.
			Thread.sleep(Integer.parseInt(params[0]));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.handler.sendEmptyMessage(1);
	}

}
