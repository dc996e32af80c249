/*
 * Loads the full friend list off the UI thread and rebuilds the friend page's expandable list.
 * Children come from data, with the first default entry at index 0. Headers come from the static
 * groupList, with "我的好友" first. refreshFriends and the dialog dismissal run whatever the state.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.FriendExpandableAdapter;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 加载全部好友数据的类
 */
class FriendListLoadTask extends AsyncTask<String,Void,FriendResult>{

	final FriendActivity activity;
	
	FriendListLoadTask(FriendActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected FriendResult doInBackground(String... params) {
		return UserService.SendFriend(activity.loginInfo);
	}

	@Override
	protected void onPostExecute(FriendResult result) {
		super.onPostExecute(result);
		// The groups are rebuilt only when friendGroups already exists. A failed state shows the
		// server message.
		if(result.state.equals("1")){
			if(activity.friendGroups != null){
				activity.friendGroups.clear();
				FriendActivity.groupList.clear();
				// With null data the cleared list is kept, and only the default entry is added to
				// it.
				if(result.data != null) activity.friendGroups = result.data;
				if(result.defoultdata != null && result.defoultdata.size() > 0){
					activity.friendGroups.add(0, result.defoultdata.get(0));
				}
				activity.currentGroup = new GroupBean();
				activity.currentGroup.group_name = "我的好友";
				if(result.group != null && result.group.size() > 0) FriendActivity.groupList = result.group;
				// groupBeans and groupList become the same list, so the header inserted next also
				// lands in the static list.
				activity.groupBeans = FriendActivity.groupList;
				activity.groupBeans.add(0,activity.currentGroup);
				activity.friendAdapter = new FriendExpandableAdapter(activity,activity.groupBeans,activity.friendGroups);
				activity.friendList.setAdapter(activity.friendAdapter);
			}
		} else ToastUtil.showToast(result.msg, activity);
		// This runs on both success and failure, after any adapter replacement.
		activity.refreshFriends();
		LoadingDialog.dismiss();
	}

}
