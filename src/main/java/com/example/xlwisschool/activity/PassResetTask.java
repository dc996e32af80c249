/*
 * Submits a password change: alertPara goes to UserService.SendAlertPass in the background. State
 * "1" shows a success toast and finishes the activity, any other state shows the server's msg, and
 * the loading dialog is closed in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

// 异步任务，密码重置
class PassResetTask extends AsyncTask<String, Void, InvokeResult> {

	final UserPassActivity activity;

	PassResetTask(UserPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return UserService.SendAlertPass(activity.alertPara);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("修改密码成功", activity);
			activity.finish();
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

}
