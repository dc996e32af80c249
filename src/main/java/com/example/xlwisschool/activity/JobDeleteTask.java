/*
 * Deletes the job described by the manager screen's request in the background. On state "1" it
 * shows the server message, removes the activity from the application's tracked activities and
 * finishes it; otherwise it only shows the message. The loading dialog closes on both branches.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class JobDeleteTask extends AsyncTask<String, Integer, InvokeResult> {
  final JobManagerActivity activity;

  JobDeleteTask(JobManagerActivity activity) {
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
      ToastUtil.showToast(result.msg, activity);
      InitApplication.create(activity).removeActivity(activity);
      activity.finish();
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    LoadingDialog.dismiss();
  }
}
