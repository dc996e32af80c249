/*
 * Sends a delete request built from the activity's request object on a background thread, then
 * shows the server message on the UI thread. When the state is "1" the screen is also unregistered
 * and finished. The loading dialog is dismissed on both paths.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 进行活动的删除
 */
class ActDeleteTask extends AsyncTask<String,Void,InvokeResult>{

	final ActManagerActivity activity;
	
	ActDeleteTask(ActManagerActivity activity){
		
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		// activity.request is read here on the worker thread, so it must be filled in before
		// execute is called.
		return UserService.SendActDelete(activity.request);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")){
			ToastUtil.showToast(result.msg, activity);
			InitApplication.create(activity).removeActivity(activity);
			activity.finish();
		}
		else ToastUtil.showToast(result.msg, activity);
		LoadingDialog.dismiss();
	}
}
