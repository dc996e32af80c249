/*
 * Shares a travel post using activity.comBean. On state "1" the server message is shown and
 * shareText is set to a fixed label. Other states show the message and leave the label unchanged,
 * since this is the only place the task changes it. The loading dialog closes after every reply.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class TravelShareTask extends AsyncTask {
    final TravelManagerActivity activity;

    TravelShareTask(TravelManagerActivity travelManagerActivity) {
        super();
        activity = travelManagerActivity;
    }

    protected InvokeResult requestTravelShare(String... params) {
        return UserService.SendTravelShare(activity.comBean);
    }

    protected void onTravelShareResult(InvokeResult invokeResult) {
        super.onPostExecute(invokeResult);
        if (invokeResult.state.equals("1")) {
            ToastUtil.showToast(invokeResult.msg, activity);
            activity.shareText.setText("\u5DF2\u5206\u4EAB");
        } else {
            ToastUtil.showToast(invokeResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestTravelShare();
    }

    @Override
    protected void onPostExecute(Object o) {
        onTravelShareResult((InvokeResult) o);
    }
}
