/*
 * Runs the same school lookup for the settings screen. It sends activity.schoolPara and, on state
 * "1", splits the reply data with CommonUtil.splitCsv into schoolNames and shows the first name in
 * schoolView. Other states show the server message, and the loading dialog closes either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class SchoolTask extends AsyncTask {
    final SelfSetActivity activity;

    SchoolTask(SelfSetActivity selfSetActivity) {
        super();
        activity = selfSetActivity;
    }

    protected CityResult requestSchool(String... params) {
        return UserService.SendSchool(activity.schoolPara);
    }

    protected void onSchoolResult(CityResult cityResult) {
        super.onPostExecute(cityResult);
        if (cityResult.state.equals("1")) {
            ToastUtil.showToast("\u83B7\u53D6\u9AD8\u6821\u6570\u636E\u6210\u529F", activity);
            activity.schoolNames = CommonUtil.splitCsv(cityResult.data);
            // When no names come back, schoolNames is still replaced but the view keeps its old
            // text.
            if (activity.schoolNames != null && activity.schoolNames.length > 0) {
                activity.schoolView.setText(activity.schoolNames[0]);
            }
        } else {
            ToastUtil.showToast(cityResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestSchool();
    }

    @Override
    protected void onPostExecute(Object o) {
        onSchoolResult((CityResult) o);
    }
}
