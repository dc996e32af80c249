/*
 * Fetches a page of invitations off the UI thread and adds them to ManagerActivity's inviteItems.
 * The request uses activity.loginInfo. Back on the UI thread, only state "1" with a non-empty list
 * changes the data; any other state toasts the server's msg. The adapter is created over
 * inviteItems the first time rows arrive and is only notified on later pages.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.InviteAdapter;
import com.example.xlwisschool.bean.InviteInfo;
import com.example.xlwisschool.model.out.InviteResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class InviteFeedTask extends AsyncTask<String, Integer, InviteResult> {
        final ManagerActivity activity;
        InviteFeedTask(ManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected InviteResult doInBackground(String... params) {
            return UserService.sendInviteFeed(activity.loginInfo);
        }

        @Override
        protected void onPostExecute(InviteResult result) {
            super.onPostExecute(result);
            if (result.state.equals("1")) {
                ArrayList<InviteInfo> list = result.data;
                if (list != null && list.size() > 0) {
                    activity.addInvites(list);
                    if (activity.inviteAdapter != null) {
                        activity.inviteAdapter.notifyDataSetChanged();
                    } else {
                        // Because the adapter wraps inviteItems itself, rows later added by
                        // addInvites show up without building a new adapter.
                        activity.inviteAdapter = new InviteAdapter(activity, activity.inviteItems);
                        activity.inviteList.setAdapter(activity.inviteAdapter);
                    }
                }
            }else{
                ToastUtil.showToast(result.msg,
                        activity);
            }
            activity.refreshCurrentTab();
            LoadingDialog.dismiss();
        }
    }
