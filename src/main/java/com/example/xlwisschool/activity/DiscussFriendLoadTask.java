/*
 * Loads the user's friends off the UI thread and rebuilds the expandable contact list used when
 * picking group members. Children come from data, with the first default entry put at index 0.
 * Headers come from the static groupList, with a "我的好友" group put first, so headers and children
 * line up by index. The new adapter is given the activity's handler and the flag "1".
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.DiscussExpandableAdapter;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 创建群组的时候加载好友数据
 */
class DiscussFriendLoadTask extends AsyncTask<String,Void,FriendResult>{

	final DiscussAddActivity activity;
	
	DiscussFriendLoadTask(DiscussAddActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected FriendResult doInBackground(String... params) {
		return UserService.SendFriend(activity.loginInfo);
	}

	@Override
	protected void onPostExecute(FriendResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")){
			// The list is rebuilt only if groupChildLists already exists.
			if(activity.groupChildLists != null){
				activity.groupChildLists.clear();
				DiscussAddActivity.groupList.clear();
				// When data is null the cleared list stays in place, so only the default entry
				// below ends up in it.
				if(result.data != null) activity.groupChildLists = result.data;
				if(result.defoultdata != null && result.defoultdata.size() > 0){
					activity.groupChildLists.add(0, result.defoultdata.get(0));
				}
				activity.currentGroup = new GroupBean();
				activity.currentGroup.group_name = "我的好友";
				// If the server sends no groups, the just-cleared groupList is kept and only the
				// "我的好友" header remains.
				if(result.group != null && result.group.size() > 0) DiscussAddActivity.groupList = result.group;
				activity.groupBeans = DiscussAddActivity.groupList;
				// groupBeans is the same list object as groupList, so this header is also inserted
				// into the static list.
				activity.groupBeans.add(0,activity.currentGroup);
				activity.leftAdapter = new DiscussExpandableAdapter(activity,activity.groupBeans,activity.groupChildLists, activity.handler, "1");
				activity.leftList.setAdapter(activity.leftAdapter);
			} 
		}
		else ToastUtil.showToast(result.msg, activity);
		// The dialog is dismissed on every path. A non-"1" state shows the server message.
		LoadingDialog.dismiss();
	}
}
