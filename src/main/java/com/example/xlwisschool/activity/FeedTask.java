/*
 * Submits user feedback: feedPara goes to UserService.SendFeed in the background. On state "1" it
 * thanks the user, finishes the activity and stores the login name and feedback text in the local
 * feed table; any other state shows the server's msg. The loading dialog is closed either way.
 */
package com.example.xlwisschool.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DatabaseHelper;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

// 异步任务，发送意见
class FeedTask extends AsyncTask<String, Void, InvokeResult> {

	final UserFeedActivity activity;

	FeedTask(UserFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return UserService.SendFeed(activity.feedPara);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("意见提交成功,感谢您宝贵的意见", activity);
			// finish only asks for the screen to close, so the database write below still runs.
			activity.finish();
			activity.database = DatabaseHelper.getInstance(activity).getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("username", PrefsUtil.getInstance(activity).getLoginInfo().name);
			// The same text that was sent to the server, taken from feedPara.
			contentValues.put("content", activity.feedPara.content);
			DbOperations.getInstance();
			DbOperations.insertRowWith(AppConfig.feedDbName, contentValues, activity.database);
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

}
