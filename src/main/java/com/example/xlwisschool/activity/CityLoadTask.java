/*
 * Fetches school data for SelectPlaceActivity off the UI thread with
 * UserService.SendSchool(schoolPara). On the UI thread a state of "1" shows a success toast,
 * splits data with CommonUtil.splitCsv into universityNames and, if any names came back, shows
 * universityList with a TypeAdapter over them and plays the left_move animation. Any other state
 * shows the server's msg; the loading dialog is dismissed in every case.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.TypeAdapter;
import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class CityLoadTask extends AsyncTask<String, Void, CityResult> {

	final SelectPlaceActivity activity;
	CityLoadTask(SelectPlaceActivity activity) {
		super();
		this.activity = activity;
	}

	protected CityResult requestCities(String... args) {
		return UserService.SendSchool(activity.schoolPara);
	}

	protected void handleCityResult(CityResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("获取高校数据成功", activity);
			activity.universityNames = CommonUtil.splitCsv(result.data);
			// A null or empty split result leaves universityList as it was, even though the
			// success toast has already appeared.
			if (activity.universityNames != null && activity.universityNames.length > 0) {
				activity.universityList.setVisibility(View.VISIBLE);
				activity.universityList.setAdapter(new TypeAdapter(activity, activity.universityNames));
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.left_move);
				activity.universityList.startAnimation(animation);
			}
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected CityResult doInBackground(String... params) {
		return requestCities(params);
	}

	@Override
	protected void onPostExecute(CityResult result) {
		handleCityResult(result);
	}
}
