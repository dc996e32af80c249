/*
 * Fetches a page of travel entries off the UI thread and adds them to ManagerActivity's
 * travelItems. Unlike the other feed tasks, it sends activity.travelLoginInfo rather than
 * loginInfo. On state "1", a non-empty list goes through addTravels and the adapter is notified,
 * or created once over travelItems; otherwise the server's msg is toasted. The tab refresh and
 * dialog dismissal always follow.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.TravelAdapter;
import com.example.xlwisschool.bean.TravelInfo;
import com.example.xlwisschool.model.out.TravelResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class TravelFeedTask extends AsyncTask<String, Integer, TravelResult> {
        final ManagerActivity activity;
        TravelFeedTask(ManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected TravelResult doInBackground(String... params) {
            // travelLoginInfo is read when the task runs in the background, so it must be filled
            // in before execute is called.
            return UserService.SendTravelFeed(activity.travelLoginInfo);
        }

        @Override
        protected void onPostExecute(TravelResult result) {
            super.onPostExecute(result);
            if (result.state.equals("1")) {
                ArrayList<TravelInfo> list = result.data;
                if (list != null && list.size() > 0) {
                    activity.addTravels(list);
                    if (activity.travelAdapter != null) {
                        activity.travelAdapter.notifyDataSetChanged();
                    } else {
                        activity.travelAdapter = new TravelAdapter(activity, activity.travelItems);
                        activity.travelList.setAdapter(activity.travelAdapter);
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
