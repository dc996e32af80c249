/*
 * Posts the job information in the activity's jobSendParam through UserService.SendJobMsg off the
 * UI thread, then on the UI thread reports the outcome and dismisses the loading dialog.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

// 信息发布异步任务
class JobMsgTask extends AsyncTask<String, Integer, InvokeResult> {

	final PublishJobInforActivity activity;

	JobMsgTask(PublishJobInforActivity activity) {
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return UserService.SendJobMsg(activity.jobSendParam);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		// State "1" means success and closes the publishing screen; otherwise the server's msg is
		// shown and the screen stays open.
		if (result.state.equals("1")) {
			ToastUtil.showToast("发布信息成功", activity);
			activity.finish();
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}
}
