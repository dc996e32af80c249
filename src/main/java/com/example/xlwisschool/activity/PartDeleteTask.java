/*
 * Runs a delete request for PartManagerActivity. doInBackground sends activity.comBean through
 * UserService, and onPostExecute on the UI thread shows the server's message and closes the screen
 * on success. comBean must be filled before execute, because it is read off the UI thread.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * Deletes activity.comBean on a worker thread; only state "1" counts as success and closes the
 * manager screen.
 */
class PartDeleteTask extends AsyncTask<String, Integer, InvokeResult> {

	final PartManagerActivity activity;

	PartDeleteTask(PartManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return UserService.SendJobDelete(activity.comBean);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		// The same msg field is shown on both branches; only the removal and the finish differ.
		if (result.state.equals("1")) {
			ToastUtil.showToast(result.msg, activity);
			// Removes the activity from the application's list before finish(), so both happen
			// only on success.
			InitApplication.create(activity).removeActivity(activity);
			activity.finish();
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		// The loading dialog is dismissed on both outcomes.
		LoadingDialog.dismiss();
	}
}
