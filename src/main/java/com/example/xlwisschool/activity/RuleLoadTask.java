/*
 * Fetches the user rules text in the background and shows it in contentView on state "1", or the
 * server's msg otherwise. The loading view and the dialog are hidden in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.model.out.RuleResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

//异步任务，获取用户规则
	class RuleLoadTask extends AsyncTask<String, Void, RuleResult> {

		final ChangeRuleActivity activity;

		RuleLoadTask(ChangeRuleActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected RuleResult doInBackground(String... params) {
			// The result is also kept on the activity; it is written from the background thread.
			activity.ruleResult = UserService.SendRule("");
			return activity.ruleResult;
		}

		@Override
		protected void onPostExecute(RuleResult result) {
			super.onPostExecute(result);
			if (result.state.equals("1")) {
				activity.contentView.setText(result.data);
			} else {
				ToastUtil.showToast(result.msg, activity);
			}
			// Hidden whatever the state, so a failure does not leave the spinner showing.
			activity.loadingView.setVisibility(View.GONE);
			LoadingDialog.dismiss();
		}

	}
