/*
 * Submits activity.feedPara through UserService.SendShopFeed. On state "1" it shows a fixed
 * confirmation text and finishes the activity. Otherwise it shows the server message and leaves
 * the form open for another try. The loading dialog is closed after either outcome, including
 * after finish has been called.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class ShopFeedTask extends AsyncTask {
    final ShopFeedActivity activity;

    ShopFeedTask(ShopFeedActivity shopFeedActivity) {
        super();
        activity = shopFeedActivity;
    }

    protected InvokeResult requestShopFeed(String... params) {
        return UserService.SendShopFeed(activity.feedPara);
    }

    protected void onShopFeedResult(InvokeResult invokeResult) {
        super.onPostExecute(invokeResult);
        if (invokeResult.state.equals("1")) {
            ToastUtil.showToast("\u60A8\u7684\u7533\u8BF7\u5DF2\u53D7\u7406,\u6211\u4EEC\u4F1A\u5C3D\u5FEB\u5BA1\u6838", activity);
            activity.finish();
        } else {
            ToastUtil.showToast(invokeResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestShopFeed();
    }

    @Override
    protected void onPostExecute(Object o) {
        onShopFeedResult((InvokeResult) o);
    }
}
