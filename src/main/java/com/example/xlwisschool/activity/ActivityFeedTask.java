/*
 * Loads a page of the activity feed in the background and merges it into ManagerActivity's shared
 * activityItems list. doInBackground sends activity.loginInfo through UserService. onPostExecute
 * then runs on the UI thread, appends any returned rows, and either notifies the existing adapter
 * or creates one on first use. Whatever the state, it ends by refreshing the current tab and then
 * dismissing the loading dialog.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.ActivityListAdapter;
import com.example.xlwisschool.model.input.ActivitySendPara;
import com.example.xlwisschool.model.out.ActResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class ActivityFeedTask extends AsyncTask<String, Integer, ActResult> {
        final ManagerActivity activity;

        ActivityFeedTask(ManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ActResult doInBackground(String... params) {
            return UserService.SendActFeed(activity.loginInfo);
        }

        @Override
        protected void onPostExecute(ActResult result) {
            super.onPostExecute(result);
            if (result.state.equals("1")) {
                ArrayList<ActivitySendPara> list = result.data;
                // A null or empty page adds nothing and leaves the adapter untouched, but the tab
                // refresh below still runs.
                if (list != null && list.size() > 0) {
                    activity.addActivities(list);
                    if (activity.activityAdapter != null) {
                        activity.activityAdapter.notifyDataSetChanged();
                    } else {
                        activity.activityAdapter = new ActivityListAdapter(activity, activity.activityItems);
                        activity.activityList.setAdapter(activity.activityAdapter);
                    }
                }
            } else {
                ToastUtil.showToast(result.msg,
                        activity);
            }
            activity.refreshCurrentTab();
            LoadingDialog.dismiss();
        }
    }
