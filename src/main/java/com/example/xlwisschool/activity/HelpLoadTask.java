/*
 * Loads the help text from the server with an empty argument and puts it into the activity's
 * content view, or shows the server's message when state is not "1". The loading dialog closes in
 * both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.HelpResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class HelpLoadTask extends AsyncTask<String, Integer, HelpResult> {
  final HelpActivity activity;

  HelpLoadTask(HelpActivity activity) {
    this.activity = activity;
  }
  @Override
  protected HelpResult doInBackground(String... params) {
    return UserService.SendHelp("");
  }

  @Override
  protected void onPostExecute(HelpResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      activity.contentView.setText(result.data);
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    LoadingDialog.dismiss();
  }
}
