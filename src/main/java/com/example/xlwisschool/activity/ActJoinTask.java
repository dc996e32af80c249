/*
 * Sends the join screen's request through UserService off the UI thread and reports the outcome on
 * the UI thread. On state "1" it shows the server message and closes the join screen; otherwise it
 * shows the message and the screen stays open.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class ActJoinTask extends AsyncTask<String, Integer, InvokeResult> {
  final JoinSendActivity activity;

  ActJoinTask(JoinSendActivity activity) {
    this.activity = activity;
  }
  @Override
  protected InvokeResult doInBackground(String... params) {
    return UserService.SendJoinAct(activity.joinBean);
  }

  @Override
  protected void onPostExecute(InvokeResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      ToastUtil.showToast(result.msg, activity);
      activity.finish();
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    // Runs after either branch, so the loading dialog closes whether the join succeeded or not.
    LoadingDialog.dismiss();
  }
}
