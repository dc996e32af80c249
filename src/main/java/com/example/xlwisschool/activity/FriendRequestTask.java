/*
 * Fetches pending friend requests off the UI thread. On state "1" they are stored in the static
 * requestList and requestView is shown; otherwise requestView is hidden. The loading dialog is
 * closed in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.model.out.FriendRequestResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;

/**
 * 获取好友请求
 */
class FriendRequestTask extends AsyncTask<String,Void,FriendRequestResult>{

	final FriendActivity activity;
	
	FriendRequestTask(FriendActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected FriendRequestResult doInBackground(String... params) {
		return GroupService.SendFriendRequest(activity.loginInfo);
	}

	@Override
	protected void onPostExecute(FriendRequestResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")){
			// The list is stored even when empty, so requestView shows whenever the state is "1".
			FriendActivity.requestList = result.data;
			activity.requestView.setVisibility(View.VISIBLE);
		}
		else activity.requestView.setVisibility(View.GONE);
		LoadingDialog.dismiss();
	}
}
