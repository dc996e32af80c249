/*
 * Requests one draw for RubblerActivity with UserService.SendDraw(drawBean) off the UI thread. On
 * state "1" the UI thread stores msg as pendingText, turns on Text_Rubbler's static isEnable flag,
 * puts a text built around msg onto the rubbler view, starts the scratch layer with beginRubbler,
 * relabels drawButton and lowers the remaining count. Any other state only shows msg, and the
 * loading dialog closes in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.guaguale.Text_Rubbler;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class RubblerDrawTask extends AsyncTask<String, Void, InvokeResult> {
    final RubblerActivity activity;

    RubblerDrawTask(RubblerActivity activity) {
        super();
        this.activity = activity;
    }

    protected InvokeResult requestDraw(String... args) {
        return UserService.SendDraw(activity.drawBean);
    }

    protected void handleDrawResult(InvokeResult result) {
        super.onPostExecute(result);
        if (result.state.equals("1")) {
            ToastUtil.showToast("可以进行刮奖", activity);
            activity.pendingText = result.msg;
            Text_Rubbler.isEnable = true;
            activity.rubbler.setText((new StringBuilder("获得:")).append(result.msg).append("积分").toString());
            activity.rubbler.beginRubbler(-949969, 10, 2.0F);
            activity.drawButton.setText("请刮奖");
            // remaining is lowered locally rather than fetched again, e.g. 3 becomes 2 and
            // timesView shows "2"; RubblerTimesTask is what sets it from the server.
            activity.remaining = activity.remaining - 1;
            activity.timesView.setText((new StringBuilder(String.valueOf(activity.remaining))).toString());
        } else {
            ToastUtil.showToast(result.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected InvokeResult doInBackground(String... params) {
        return requestDraw(params);
    }

    @Override
    protected void onPostExecute(InvokeResult result) {
        handleDrawResult(result);
    }
}
