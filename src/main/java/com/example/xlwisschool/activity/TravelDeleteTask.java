/*
 * Deletes a travel post using activity.comBean. On state "1" it shows the server message, removes
 * the activity from the application's activity list and finishes it. On other states it only shows
 * the message, and the page stays open. The loading dialog is closed after both outcomes.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class TravelDeleteTask extends AsyncTask {
    final TravelManagerActivity activity;

    TravelDeleteTask(TravelManagerActivity travelManagerActivity) {
        super();
        activity = travelManagerActivity;
    }

    protected InvokeResult requestTravelDelete(String... params) {
        return UserService.SendTravelDelete(activity.comBean);
    }

    protected void onTravelDeleteResult(InvokeResult invokeResult) {
        super.onPostExecute(invokeResult);
        if (invokeResult.state.equals("1")) {
            ToastUtil.showToast(invokeResult.msg, activity);
            // Called before finish so the application's list no longer includes this page once it
            // closes.
            InitApplication.create(activity).removeActivity(activity);
            activity.finish();
        } else {
            ToastUtil.showToast(invokeResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestTravelDelete();
    }

    @Override
    protected void onPostExecute(Object o) {
        onTravelDeleteResult((InvokeResult) o);
    }
}
