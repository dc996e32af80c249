/*
 * Loads the friend list in the background and rebuilds the expandable friend picker on the UI
 * thread. doInBackground calls UserService.SendFriend with loginInfo. onPostExecute passes the
 * result to handleResult, which replaces childLists and the static groupBeans and sets a new
 * DiscussExpandableAdapter on addFriendList.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.DiscussExpandableAdapter;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class LoadFriendsTask extends AsyncTask{
	final ChatGroupActivity activity;
	LoadFriendsTask(ChatGroupActivity activity){
		super();
		this.activity=activity;
	}
	
	protected FriendResult loadFriends(String... params) {
		return UserService.SendFriend(activity.loginInfo);
	}
	
	protected void handleResult(FriendResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			// When childLists is null, only result.msg is toasted. The loading dialog is dismissed
			// whatever the state.
			if (activity.childLists != null) {
				activity.childLists.clear();
				ChatGroupActivity.groupBeans.clear();
				if (result.data != null) {
					activity.childLists = result.data;
				}
				if (result.defoultdata != null&&result.defoultdata.size()>0) {
					// The first default entry is placed in front of the friend lists, at index 0.
					activity.childLists.add(0,result.defoultdata.get(0));
				}

				activity.groupBean = new GroupBean();
				activity.groupBean.group_name = "我的好友";

				if (result.group != null && result.group.size() > 0) {
					ChatGroupActivity.groupBeans = result.group;
				}
				// groupList is the same list as groupBeans, so the header group added at index 0
				// is also the first entry of groupBeans.
				activity.groupList = ChatGroupActivity.groupBeans;
				activity.groupList.add(0, activity.groupBean);

				activity.groupAdapter = new DiscussExpandableAdapter(activity,
						activity.groupList, activity.childLists,
						activity.handler,"0");
				activity.addFriendList.setAdapter(activity.groupAdapter);
			} else {
				ToastUtil.showToast(result.msg, activity);
			}
		}
		LoadingDialog.dismiss();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadFriends((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((FriendResult)result);
	}
}
