/*
 * Sends the user's reply to a friend request in the background, then shows the server's message
 * and closes the loading dialog back on the UI thread. The request it sends is adapter.loginInfo,
 * which FriendRequestAdapter.respondToRequest fills just before it starts this task. The strings
 * passed to execute are ignored.
 */
package com.example.xlwisschool.adapter;

import android.os.AsyncTask;

import com.example.xlwisschool.activity.FriendActivity;
import com.example.xlwisschool.model.out.FriendRequestResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class AcceptRequestTask extends AsyncTask<String, Integer, FriendRequestResult> {
	final FriendRequestAdapter adapter;
	public String status;
	public int position;

	public AcceptRequestTask(FriendRequestAdapter adapter, String status,
			int position) {
		this.adapter = adapter;
		this.status = status;
		this.position = position;
	}

	@Override
	protected FriendRequestResult doInBackground(String... params) {
		return GroupService.SendAcceptRequest(adapter.loginInfo);
	}

	@Override
	protected void onPostExecute(FriendRequestResult result) {
		super.onPostExecute(result);
		// On state "1" the status that was sent ("1" to accept, "2" to refuse) is copied into the
		// row's tag. getView then hides that row's refuse view, and the list is redrawn.
		if (result.state.equals("1")) {
			ToastUtil.showToast(result.msg, adapter.context);
			if (status.equals("1")) {
				FriendActivity.needRefresh = "Yes";
				FriendActivity.requestList.get(position).tag = "1";
				adapter.notifyDataSetChanged();
			} else if (status.equals("2")) {
				FriendActivity.needRefresh = "Yes";
				FriendActivity.requestList.get(position).tag = "2";
				adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showToast(result.msg, adapter.context);
		}
		LoadingDialog.dismiss();
	}
}
