/*
 * Reports a friend-group delete on the UI thread. A what of 1 is the failure case and only shows a
 * toast. A what of 2 removes the entry at selectedGroupPos from friendGroups and refreshes the
 * adapter. Both close the loading dialog.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 好友界面的UI
 */
class FriendHandler extends Handler{

	final FriendActivity activity;
	
	FriendHandler(FriendActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			LoadingDialog.dismiss();
			ToastUtil.showToast("对不起删除数据失败", activity);
			break;
		case 2:
			LoadingDialog.dismiss();
			// selectedGroupPos must still point at the deleted entry when this message arrives,
			// since removal is by position.
			activity.friendGroups.remove(activity.selectedGroupPos);
			activity.friendAdapter.notifyDataSetChanged();
			ToastUtil.showToast("删除数据成功", activity);
			break;

		default:
			break;
		}
	}
}
