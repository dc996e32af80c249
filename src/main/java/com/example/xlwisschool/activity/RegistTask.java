/*
 * Registers a new user. loginInfo is sent through UserService.SendRegist in the background. On
 * success, the returned user id is written into loginInfo and saved with the username, school and
 * login flag in PrefsUtil. MainActivity is then opened and the registration screen is closed.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.example.xlwisschool.model.out.RegistResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

class RegistTask extends AsyncTask<String, Integer, RegistResult> {

	final RegistActivity activity;

	RegistTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected RegistResult doInBackground(String... params) {
		return UserService.SendRegist(activity.loginInfo);
	}

	@Override
	protected void onPostExecute(RegistResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("注册成功,我们将对您的注册信息进行保密，不会将您的联系方式，用于未告知的地方。", activity);
			// userid is set before setLoginInfo below, so the saved login info carries the new id.
			activity.loginInfo.userid = result.data;
			PrefsUtil.getInstance(activity).clearHeadImage();
			PrefsUtil.getInstance(activity).setUsername(activity.username);
			PrefsUtil.getInstance(activity).setUserId(result.data);
			PrefsUtil.getInstance(activity).setUserSchool(activity.loginInfo.shool);
			PrefsUtil.getInstance(activity).setLoginInfo(activity.loginInfo);
			PrefsUtil.getInstance(activity).setLogin(true);
			activity.placeIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(activity.placeIntent);
			activity.finish();
		} else
			ToastUtil.showToast("注册失败:" + result.msg, activity);
		// Runs after either outcome; a failure shows the server's msg and keeps the form open.
		LoadingDialog.dismiss();
	}
}
