/*
 * Publishes a travel post from activity.sendPara through UserService.SendTravel. State "1" shows a
 * fixed success text and finishes the page. Any other state shows the server message and keeps the
 * form, so it can be sent again. The loading dialog is dismissed in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class TravelSendTask extends AsyncTask {

    final TravelSendActivity activity;

    TravelSendTask(TravelSendActivity travelSendActivity) {
        super();
        activity = travelSendActivity;
    }

    protected InvokeResult requestTravel(String... params) {
        return UserService.SendTravel(activity.sendPara);
    }

    protected void onTravelResult(InvokeResult invokeResult) {
        super.onPostExecute(invokeResult);
        if (invokeResult.state.equals("1")) {
            ToastUtil.showToast("\u53D1\u5E03\u4FE1\u606F\u6210\u529F", activity);
            activity.finish();
        } else {
            ToastUtil.showToast(invokeResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestTravel();
    }

    @Override
    protected void onPostExecute(Object o) {
        onTravelResult((InvokeResult) o);
    }
}
