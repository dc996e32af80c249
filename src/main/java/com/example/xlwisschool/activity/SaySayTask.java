/*
 * Publishes a post: sayParams goes to UserService.SendSaySay in the background. State "1" shows a
 * success toast and finishes the activity, any other state shows the server's msg, and the loading
 * dialog is closed either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class SaySayTask extends AsyncTask<String, Void, InvokeResult> {

	final UserSayActivity activity;

	SaySayTask(UserSayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return UserService.SendSaySay(activity.sayParams);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("发表说说成功", activity);
			activity.finish();
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

}
