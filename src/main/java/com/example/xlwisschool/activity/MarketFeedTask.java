/*
 * Requests a page of market listings with activity.loginInfo off the UI thread and merges the
 * reply into ManagerActivity's marketItems. Success means state "1"; a non-empty list is then
 * passed to addMarkets, and the adapter is refreshed or built once. Any other state toasts the
 * server's message. Both paths finish with refreshCurrentTab and then LoadingDialog.dismiss.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.MarketAdapter;
import com.example.xlwisschool.bean.MarketInfo;
import com.example.xlwisschool.model.out.MarketResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class MarketFeedTask extends AsyncTask<String, Integer, MarketResult> {
        final ManagerActivity activity;

        MarketFeedTask(ManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected MarketResult doInBackground(String... params) {
            return UserService.sendMarketFeed(activity.loginInfo);
        }

        @Override
        protected void onPostExecute(MarketResult result) {
            super.onPostExecute(result);
            if (result.state.equals("1")) {
                ArrayList<MarketInfo> list = result.data;
                // An empty or missing data list still counts as success, so no toast appears and
                // the list keeps its earlier rows.
                if (list != null && list.size() > 0) {
                    activity.addMarkets(list);
                    if (activity.marketAdapter != null) {
                        activity.marketAdapter.notifyDataSetChanged();
                    } else {
                        activity.marketAdapter = new MarketAdapter(activity, activity.marketItems);
                        activity.marketList.setAdapter(activity.marketAdapter);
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
