/*
 * Fetches the remaining draw count and current points for RubblerActivity with
 * UserService.SendTimes(drawBean) off the UI thread. On state "1" the UI thread parses data.times
 * into remaining, shows it in timesView and shows data.point in pointView after a fixed prefix.
 * Any other state only shows msg, and the loading dialog closes in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.DrawNumberResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class RubblerTimesTask extends AsyncTask<String, Void, DrawNumberResult> {

    final RubblerActivity activity;

    RubblerTimesTask(RubblerActivity activity) {
        super();
        this.activity = activity;
    }

    protected DrawNumberResult requestTimes(String... args) {
        return UserService.SendTimes(activity.drawBean);
    }

    protected void handleTimesResult(DrawNumberResult result) {
        super.onPostExecute(result);
        if (result.state.equals("1")) {
            // Integer.parseInt needs a plain decimal integer, e.g. "5" gives 5, while "5.0" throws
            // NumberFormatException.
            activity.remaining = Integer.parseInt(result.data.times);
            activity.timesView.setText((new StringBuilder(String.valueOf(activity.remaining))).toString());
            activity.pointView.setText((new StringBuilder("您的当前积分:")).append(result.data.point).toString());
        } else {
            ToastUtil.showToast(result.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected DrawNumberResult doInBackground(String... params) {
        return requestTimes(params);
    }

    @Override
    protected void onPostExecute(DrawNumberResult result) {
        handleTimesResult(result);
    }
}
