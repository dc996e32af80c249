/*
 * Requests a verification code: passBean goes to UserService.SendEmail off the UI thread, then the
 * server's msg is shown whatever the state and the loading dialog is closed. passBean must be
 * filled before execute.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

// 异步任务，获取验证码
class EmailTask extends AsyncTask<String, Void, InvokeResult> {

	final UserPassActivity activity;

	EmailTask(UserPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return UserService.SendEmail(activity.passBean);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast(result.msg, activity);
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}
}
