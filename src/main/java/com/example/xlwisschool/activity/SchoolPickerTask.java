/*
 * Async loader for the university picker. doInBackground delegates to requestSchools, which sends
 * activity.schoolPara, and onPostExecute delegates to handleSchoolResult on the UI thread. On
 * success the names are stored in universityNames and shown in a picker bound to universityView;
 * on failure the server message is shown.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * Loads university names for schoolPara and lists them in a picker dialog tied to schoolText.
 */
class SchoolPickerTask extends AsyncTask<String, Void, CityResult> {

	final SecondThreeSActivity activity;
	SchoolPickerTask(SecondThreeSActivity secondThreeSActivity) {
		super();
		activity = secondThreeSActivity;
	}

	/**
	 * schoolPara is read on the worker thread, so it must be filled before execute.
	 */
	protected CityResult requestSchools(String... args) {
		return UserService.SendSchool(activity.schoolPara);
	}

	protected void handleSchoolResult(CityResult result) {
		super.onPostExecute(result);
		// Only state "1" counts as success.
		if (result.state.equals("1")) {
			ToastUtil.showToast("获取高校数据成功", activity);
			// splitCsv turns the single data string into the name array.
			activity.universityNames = CommonUtil.splitCsv(result.data);
			// The dialog opens whatever the array length is.
			activity.showSchoolPicker(activity, activity.universityView, activity.universityNames);
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		// Runs on both branches.
		LoadingDialog.dismiss();
	}

	@Override
	protected CityResult doInBackground(String... params) {
		return requestSchools(params);
	}

	@Override
	protected void onPostExecute(CityResult result) {
		handleSchoolResult(result);
	}
}
