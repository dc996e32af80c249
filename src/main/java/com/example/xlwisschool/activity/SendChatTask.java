/*
 * Sends a one-to-one chat message off the UI thread and reports the outcome to ChatActivity.
 * activity.sendBean must be set before execute. doInBackground sends it through
 * UserService.SendChat and also keeps the reply in activity.chatResult. If the state is "1",
 * onPostExecute posts what 1 with the unchanged messageType; otherwise it toasts the server
 * message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.example.xlwisschool.model.out.ChatResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class SendChatTask extends AsyncTask {

	final ChatActivity activity;
	String messageType;

	public SendChatTask(ChatActivity context, String messageType) {
		super();
		this.activity = context;
		this.messageType = messageType;
	}

	protected ChatResult sendChat(String... params) {
		activity.chatResult = UserService.SendChat(activity.sendBean);
		return activity.chatResult;
	}

	protected void handleResult(ChatResult result) {
		super.onPostExecute(result);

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
		return sendChat((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ChatResult) result);
	}
}
