/*
 * Changes a remark: alertPara goes to GroupService.SendAlertRemark in the background, and the
 * loading dialog closes once the result is shown. newRemark must be set before execute, because on
 * success the box shows that value rather than anything from the server.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

//异步任务:备注修改
	class RemarkAlertTask extends AsyncTask<String, Void, InvokeResult> {

		final UserBaseMsgActivity activity;

		RemarkAlertTask(UserBaseMsgActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected InvokeResult doInBackground(String... params) {
			// alertPara must be filled by the activity before execute.
			return GroupService.SendAlertRemark(activity.alertPara);
		}

		@Override
		protected void onPostExecute(InvokeResult result) {
			super.onPostExecute(result);
			// Both outcomes show the server msg; only state "1" writes newRemark into the remark
			// box.
			if (result.state.equals("1")) {
				ToastUtil.showToast(result.msg, activity);
				activity.remarkEdit.setText(activity.newRemark);
			} else {
				ToastUtil.showToast(result.msg, activity);
			}
			LoadingDialog.dismiss();
		}

	}
