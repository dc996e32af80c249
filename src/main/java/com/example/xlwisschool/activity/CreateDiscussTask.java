/*
 * Creates a group from the activity's newDiscuss object off the UI thread, then shows the server
 * message on the UI thread. Only a state of "1" unregisters and closes the screen. The loading
 * dialog is dismissed on both paths.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 创建群组
 */
class CreateDiscussTask extends AsyncTask<String,Void,InvokeResult>{

	final DiscussAddActivity activity;
	
	CreateDiscussTask(DiscussAddActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		// newDiscuss is read here on the worker thread, so it has to be complete before execute is
		// called.
		return GroupService.SendCreateDiscuss(activity.newDiscuss);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")){
			ToastUtil.showToast(result.msg, activity);
			//不要忘记在remove一个Activity后销毁这个Activity
			InitApplication.create(activity).removeActivity(activity);
			activity.finish();
		}
		else ToastUtil.showToast(result.msg, activity);
		LoadingDialog.dismiss();
	}
}
