/*
 * Sends the share request held in ActManagerActivity.request off the UI thread and updates the
 * screen with the result. On state "1" it relabels the button and the share status. On any state
 * it toasts the server's msg and dismisses the loading dialog.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class ShareActTask extends AsyncTask<String, Integer, InvokeResult> {

        final ActManagerActivity activity;

        ShareActTask(ActManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected InvokeResult doInBackground(String... params) {
            return UserService.SendActShare(activity.request);
        }

        @Override
        protected void onPostExecute(InvokeResult result) {
            super.onPostExecute(result);
            if (result.state.equals("1")) {
                ToastUtil.showToast(result.msg,
                        activity);
                // The labels change only on success, so a failed share leaves them as they were.
                activity.overButton.setText("分享");
                activity.shareView.setText("已分享");
            } else {
                ToastUtil.showToast(result.msg,
                        activity);
            }
            LoadingDialog.dismiss();
        }
    }
