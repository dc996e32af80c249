/*
 * Loads the school list for a travel post from activity.schoolPara and fills one of two pickers,
 * chosen by activity.pickMode. Mode 2 fills schoolNames and schoolView, and mode 1 fills
 * endSchoolNames and endSchoolView. The reply's data is split by CommonUtil.splitCsv, and the
 * first entry becomes the displayed value. With state "1" and any other pickMode, the task only
 * closes the loading dialog.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class SchoolListTask extends AsyncTask {
    final TravelSendActivity activity;

    SchoolListTask(TravelSendActivity travelSendActivity) {
        super();
        activity = travelSendActivity;
    }

    protected CityResult requestSchoolList(String... params) {
        return UserService.SendSchool(activity.schoolPara);
    }

    protected void onSchoolListResult(CityResult cityResult) {
        super.onPostExecute(cityResult);
        if (cityResult.state.equals("1")) {
            // pickMode is read here, after the reply arrives, not when the task starts, so
            // changing it during the request sends the list to the other picker.
            if (activity.pickMode == 2) {
                ToastUtil.showToast("\u83B7\u53D6\u9AD8\u6821\u6570\u636E\u6210\u529F", activity);
                activity.schoolNames = CommonUtil.splitCsv(cityResult.data);
                // If the split is null or empty, the array field is still replaced but the text
                // view keeps its previous value.
                if (activity.schoolNames != null && activity.schoolNames.length > 0) {
                    activity.schoolView.setText(activity.schoolNames[0]);
                }
            } else if (activity.pickMode == 1) {
                ToastUtil.showToast("\u83B7\u53D6\u9AD8\u6821\u6570\u636E\u6210\u529F", activity);
                activity.endSchoolNames = CommonUtil.splitCsv(cityResult.data);
                if (activity.endSchoolNames != null && activity.endSchoolNames.length > 0) {
                    activity.endSchoolView.setText(activity.endSchoolNames[0]);
                }
            }
        } else {
            ToastUtil.showToast(cityResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestSchoolList();
    }

    @Override
    protected void onPostExecute(Object o) {
        onSchoolListResult((CityResult) o);
    }
}
