/*
 * Asks the server to end the activity held in the manager screen's request, then switches that
 * screen to its ended state on success. The status and share labels read "已结束", the end button
 * becomes a share button, and the photo, taste and message sections become visible. Failure only
 * shows the server message, and the loading dialog closes in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class ActOverTask extends AsyncTask<String, Integer, InvokeResult> {
  final ActManagerActivity activity;

  ActOverTask(ActManagerActivity activity) {
    this.activity = activity;
  }
  @Override
  protected InvokeResult doInBackground(String... params) {
    return UserService.SendActOver(activity.request);
  }

  @Override
  protected void onPostExecute(InvokeResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      ToastUtil.showToast(result.msg, activity);
      activity.statusView.setText("已结束");
      activity.overButton.setText("分享");
      activity.shareView.setText("已结束");
      activity.photoLayout.setVisibility(View.VISIBLE);
      activity.tasteLayout.setVisibility(View.VISIBLE);
      activity.msgLayout.setVisibility(View.VISIBLE);
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    LoadingDialog.dismiss();
  }
}
