/*
 * Sends the invite screen's request through UserService.SendJobDelete. On state "1" it unregisters
 * the activity from the application's activity list and finishes it without a toast. On failure it
 * shows the server message and the screen stays open, and the loading dialog closes either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class InviteDeleteTask extends AsyncTask<String, Integer, InvokeResult> {
  final InviteManagerActivity activity;

  InviteDeleteTask(InviteManagerActivity activity) {
    this.activity = activity;
  }
  @Override
  protected InvokeResult doInBackground(String... params) {
    return UserService.SendJobDelete(activity.requestBean);
  }

  @Override
  protected void onPostExecute(InvokeResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      InitApplication.create(activity).removeActivity(activity);
      activity.finish();
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    LoadingDialog.dismiss();
  }
}
