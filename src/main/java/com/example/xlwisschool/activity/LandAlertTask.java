/*
 * Saves the user's edited info. doInBackground sends activity.editInfo through
 * UserService.SendLandAlert, and onPostExecute handles the reply on the UI thread. On state "1"
 * the same editInfo is written to preferences, both its school and the full login info, so local
 * data matches what the server accepted. The loading dialog closes first, and then the server
 * message is shown.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

class LandAlertTask extends AsyncTask {
    final SelfSetActivity activity;

    LandAlertTask(SelfSetActivity selfSetActivity) {
        super();
        activity = selfSetActivity;
    }

    protected InvokeResult requestLandAlert(String... params) {
        return UserService.SendLandAlert(activity.editInfo);
    }

    protected void onLandAlertResult(InvokeResult invokeResult) {
        super.onPostExecute(invokeResult);
        LoadingDialog.dismiss();
        if (invokeResult.state.equals("1")) {
            ToastUtil.showToast(invokeResult.msg, activity);
            // Preferences are updated only on success, so a rejected edit leaves the stored login
            // info unchanged.
            PrefsUtil.getInstance(activity).setUserSchool(activity.editInfo.shool);
            PrefsUtil.getInstance(activity).setLoginInfo(activity.editInfo);
        } else {
            ToastUtil.showToast(invokeResult.msg, activity);
        }
        // The edit form closes even on failure.
        activity.alertView.setVisibility(View.VISIBLE);
        activity.saveView.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestLandAlert();
    }

    @Override
    protected void onPostExecute(Object o) {
        onLandAlertResult((InvokeResult) o);
    }
}
