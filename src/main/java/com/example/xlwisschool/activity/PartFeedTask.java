/*
 * Gets one page of part-time postings in the background using activity.loginInfo. On the UI
 * thread, a non-empty result is appended to partItems through addParts. partAdapter is built over
 * partItems and set on partList the first time, and after that it is only notified. A state other
 * than "1" shows result.msg. The tab refresh and dialog dismissal run after either branch.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.PartAdapter;
import com.example.xlwisschool.bean.PartInfo;
import com.example.xlwisschool.model.out.PartResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class PartFeedTask extends AsyncTask<String, Integer, PartResult> {
        final ManagerActivity activity;

        PartFeedTask(ManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected PartResult doInBackground(String... params) {
            return UserService.sendPartFeed(activity.loginInfo);
        }

        @Override
        protected void onPostExecute(PartResult result) {
            super.onPostExecute(result);
            if (result.state.equals("1")) {
                ArrayList<PartInfo> list = result.data;
                if (list != null && list.size() > 0) {
                    activity.addParts(list);
                    if (activity.partAdapter != null) {
                        activity.partAdapter.notifyDataSetChanged();
                    } else {
                        activity.partAdapter = new PartAdapter(activity, activity.partItems);
                        activity.partList.setAdapter(activity.partAdapter);
                    }
                }
            } else {
                ToastUtil.showToast(result.msg,
                        activity);
            }
            // This runs even when nothing was added, so the visible tab is redrawn after every
            // reply.
            activity.refreshCurrentTab();
            LoadingDialog.dismiss();
        }
    }
