/*
 * Sends a group chat message off the UI thread. doInBackground sends activity.chatBean through
 * GroupService.SendGroupChat and stores the reply in chatResult, which GroupMessageHandler's what
 * 1 branch later reads for voice and image paths.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.example.xlwisschool.model.out.ChatResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class SendGroupChatTask extends AsyncTask {

	final ChatGroupActivity activity;
	String messageType;

	public SendGroupChatTask(ChatGroupActivity context, String messageType) {
		super();
		this.activity = context;
		this.messageType = messageType;
	}

	protected ChatResult sendGroupChat(String... params) {
		activity.chatResult = GroupService.SendGroupChat(activity.chatBean);
		return activity.chatResult;
	}

	protected void handleResult(ChatResult result) {
		super.onPostExecute(result);

		// On state "1" the handler gets what 1 with messageType ("0", "1" or "2") as obj;
		// otherwise the server message is toasted. The loading dialog closes either way.
		if (result.state.equals("1")) {
			activity.message = Message.obtain();
			activity.message.what = 1;
			activity.message.obj = messageType;
			activity.handler.sendMessage(activity.message);

		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendGroupChat((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ChatResult) result);
	}
}
