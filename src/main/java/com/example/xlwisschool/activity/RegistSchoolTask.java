/*
 * Fetches the university list for registration. activity.schoolPara is sent on a worker thread. On
 * state "1" the returned data string is split into activity.schoolNames, and the first name is
 * shown in schoolView as a default; any other state shows the server message. schoolPara must be
 * set before execute, because doInBackground reads it off the UI thread.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class RegistSchoolTask extends AsyncTask<String, Integer, CityResult> {

	final RegistActivity activity;

	RegistSchoolTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CityResult doInBackground(String... params) {
		return UserService.SendSchool(activity.schoolPara);
	}

	@Override
	protected void onPostExecute(CityResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("获取高校数据成功" , activity);
			// result.data is split by CommonUtil.splitCsv into the school names.
			activity.schoolNames = CommonUtil.splitCsv(result.data);
			// A null or empty split leaves schoolView unchanged; otherwise the first name
			// pre-fills it.
			if (activity.schoolNames != null && activity.schoolNames.length > 0) {
				activity.schoolView.setText(activity.schoolNames[0]);
			}
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		// Dismissed on both outcomes.
		LoadingDialog.dismiss();
	}
}
