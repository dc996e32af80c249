/*
 * Publishes a complaint: tuckParams goes to UserService.SendTuck in the background. State "1"
 * shows a thank-you toast and finishes the activity, any other state shows the server's msg, and
 * the loading dialog is closed either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

//异步任务，发表吐槽
class TuckTask extends AsyncTask<String, Void, InvokeResult> {

	final UserTuckActivity activity;

	TuckTask(UserTuckActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return UserService.SendTuck(activity.tuckParams);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("吐槽成功,欢迎再次吐槽", activity);
			activity.finish();
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

}
