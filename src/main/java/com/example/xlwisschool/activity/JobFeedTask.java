/*
 * Retrieves a page of job posts with activity.loginInfo in the background, then on the UI thread
 * appends them to jobItems through addJobs. A state other than "1" shows result.msg instead, and a
 * successful but empty page changes nothing. Either way the current tab is refreshed and the
 * loading dialog closed, in that order.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.JobAdapter;
import com.example.xlwisschool.bean.JobInfo;
import com.example.xlwisschool.model.out.JobResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class JobFeedTask extends AsyncTask<String, Integer, JobResult> {
        final ManagerActivity activity;

        JobFeedTask(ManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected JobResult doInBackground(String... params) {
            return UserService.sendJobFeed(activity.loginInfo);
        }

        @Override
        protected void onPostExecute(JobResult result) {
            super.onPostExecute(result);
            if (result.state.equals("1")) {
                ArrayList<JobInfo> list = result.data;
                if (list != null && list.size() > 0) {
                    activity.addJobs(list);
                    if (activity.jobAdapter != null) {
                        activity.jobAdapter.notifyDataSetChanged();
                    } else {
                        // The first non-empty page creates a JobAdapter over the shared jobItems
                        // and attaches it to jobList; later pages only call notifyDataSetChanged.
                        activity.jobAdapter = new JobAdapter(activity, activity.jobItems);
                        activity.jobList.setAdapter(activity.jobAdapter);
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
