/*
 * Deletes the group in discussBean off the UI thread. On state "1" the entry at selectedIndex is
 * removed from groups and the adapter is notified. The server message is shown and the dialog is
 * closed either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 删除群组
 */
class GroupDeleteTask extends AsyncTask<String,Void,InvokeResult>{

	final DiscussActivity activity;
	
	GroupDeleteTask(DiscussActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		// discussBean is read here while selectedIndex is read later, so both must refer to the
		// same chosen group until this task finishes.
		return GroupService.SendGroupDelete(activity.discussBean);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")){
			ToastUtil.showToast(result.msg, activity);
			activity.groups.remove(activity.selectedIndex);
			activity.discussAdapter.notifyDataSetChanged();
		}
		else ToastUtil.showToast(result.msg, activity);
		LoadingDialog.dismiss();
	}
}
