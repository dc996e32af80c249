/*
 * Receives the article text on the main thread. A what 200 message stores msg.obj's string in
 * articleBody, shows it in itemText and passes it to loadSkill; other codes are ignored.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {

	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 200) {
			activity.articleBody = msg.obj.toString();
			activity.itemText.setText(activity.articleBody);
			activity.loadSkill(activity.articleBody);
		}
	}
}
