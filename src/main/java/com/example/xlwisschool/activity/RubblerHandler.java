/*
 * Handles messages for RubblerActivity on the looper of the thread that created it. Message 1
 * shows the activity's pendingText and disables scratching through the static
 * Text_Rubbler.isEnable flag. It also resets the draw button's label.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.guaguale.Text_Rubbler;
import com.example.xlwisschool.util.ToastUtil;

class RubblerHandler extends Handler {

	final RubblerActivity activity;

	RubblerHandler(RubblerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			ToastUtil.showToast(activity.pendingText, activity);
			Text_Rubbler.isEnable = false;
			activity.drawButton.setText("开始刮奖");
			break;
		default:
			break;
		}
	}
}
