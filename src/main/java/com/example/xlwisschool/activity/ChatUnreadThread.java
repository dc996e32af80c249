/*
 * Runs a chat request for the current user and friend on its own thread. It builds a new ChatBean
 * from the stored user id and the friend's userid, keeps it on the activity, and hands control
 * back through the activity's handler. friendBean must already be set before start() is called.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.PrefsUtil;

class ChatUnreadThread extends Thread {

	final ChatActivity activity;

	ChatUnreadThread(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatBean = new ChatBean();
		activity.chatBean.userid = PrefsUtil.getInstance(activity).getUserId();
		activity.chatBean.friend = activity.friendBean.moreinfo.userid;
		// This network call runs off the UI thread, and the result is written to
		// activity.msgResult here.
		activity.msgResult = UserService.SendChatMsg(activity.chatBean);
		// Message 5 is sent only on a non-null result, since ChatHandler case 5 reads
		// msgResult.state.
		if (activity.msgResult != null) {
			activity.handler.sendEmptyMessage(5);
		}
	}

}
