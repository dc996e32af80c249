/*
 * Leaves the group in discussBean off the UI thread. When the state is "1" the entry at
 * selectedIndex is dropped from groups, so the list redraws without it. The server message is
 * shown and the dialog is closed either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 退出群组
 */
class GroupExitTask extends AsyncTask<String,Void,InvokeResult>{

	final DiscussActivity activity;
	
	GroupExitTask(DiscussActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return GroupService.SendGroupExit(activity.discussBean);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")){
			ToastUtil.showToast(result.msg, activity);
			// Removal is by position, so selectedIndex must still match discussBean's row when the
			// reply comes back.
			activity.groups.remove(activity.selectedIndex);
			activity.discussAdapter.notifyDataSetChanged();
		}
		else ToastUtil.showToast(result.msg, activity);
		LoadingDialog.dismiss();
	}
}
