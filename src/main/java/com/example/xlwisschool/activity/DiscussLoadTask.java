/*
 * Fetches the user's groups off the UI thread and keeps the raw result on the activity. On success
 * it binds a fresh adapter over the returned list. On any result the loading view is hidden and
 * the loading dialog dismissed.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.adapter.DiscussGroupAdapter;
import com.example.xlwisschool.model.out.DiscussResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 加载群组信息
 */
class DiscussLoadTask extends AsyncTask<String,Void,DiscussResult>{

	final DiscussActivity activity;
	
	DiscussLoadTask(DiscussActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected DiscussResult doInBackground(String... params) {
		// The result is also saved on the activity from the worker thread, before onPostExecute
		// runs.
		activity.discussResult = GroupService.SendGetDiscuss(activity.loginInfo);
		return activity.discussResult;
	}

	@Override
	protected void onPostExecute(DiscussResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")){
			activity.groups = result.data;
			// Each load gets a new adapter over the new list. An empty list shows a toast.
			activity.discussAdapter = new DiscussGroupAdapter(activity, activity.groups);
			activity.discussList.setAdapter(activity.discussAdapter);
			if(activity.groups == null || activity.groups.size() == 0) ToastUtil.showToast("对不起没有搜索到相应的数据", activity);
			// On success the server message is always shown as well, after the empty-list toast
			// when that one fired.
			ToastUtil.showToast(result.msg, activity);
		}
		else ToastUtil.showToast(result.msg, activity);
		activity.loadingView.setVisibility(View.GONE);
		LoadingDialog.dismiss();
	}
}
