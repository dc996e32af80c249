/*
 * Renames a group: alertPara goes to GroupService.SendAlertGroup in the background, and the result
 * is shown on the UI thread before the loading dialog closes. newGroupName must be set before
 * execute, because on success the box shows that value rather than anything from the server.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

//异步任务:群名修改
	class GroupAlertTask extends AsyncTask<String, Void, InvokeResult> {

		final UserBaseMsgActivity activity;

		GroupAlertTask(UserBaseMsgActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected InvokeResult doInBackground(String... params) {
			// alertPara must be filled by the activity before execute.
			return GroupService.SendAlertGroup(activity.alertPara);
		}

		@Override
		protected void onPostExecute(InvokeResult result) {
			super.onPostExecute(result);
			// Both outcomes show the server msg; only state "1" writes newGroupName into the
			// group name box.
			if (result.state.equals("1")) {
				ToastUtil.showToast(result.msg, activity);
				activity.groupNameEdit.setText(activity.newGroupName);
			} else {
				ToastUtil.showToast(result.msg, activity);
			}
			LoadingDialog.dismiss();
		}

	}
