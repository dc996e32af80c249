/*
 * Switches ManagerActivity between six list tabs when a what=200 message carries the chosen title
 * in msg.obj. The title is shown in titleView and compared with six fixed names. A match sets the
 * static currentTab to a value from 0 to 5, resets pageNumber to 1, clears that tab's items,
 * requests page 1 and shows the tab. A title that matches no name only changes the header text.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

class TabSwitchHandler extends Handler {
    final ManagerActivity activity;

    TabSwitchHandler(ManagerActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 200) {
            // For what=200, msg.obj must be non-null, since its toString() becomes the title.
            activity.selectedTitle = msg.obj.toString();
            activity.titleView.setText(activity.selectedTitle);
            if (activity.selectedTitle.equals("活动")) {
                ManagerActivity.currentTab = 0;
                // Paging restarts at 1 and the list is emptied first, so rows appended when the
                // feed returns don't mix with earlier pages.
                activity.pageNumber = 1;
                activity.activityItems.clear();
                activity.loadActivities(activity.pageNumber+"");
                activity.showTab(0);
            }
            if (activity.selectedTitle.equals("旅游")) {
                ManagerActivity.currentTab = 1;
                activity.pageNumber = 1;
                activity.travelItems.clear();
                activity.loadTravels(activity.pageNumber+"");
                activity.showTab(1);
            }
            if (activity.selectedTitle.equals("跳蚤")) {
                ManagerActivity.currentTab = 2;
                activity.pageNumber = 1;
                activity.marketItems.clear();
                activity.loadMarkets(activity.pageNumber+"");
                activity.showTab(2);
            }
            if (activity.selectedTitle.equals("招聘")) {
                ManagerActivity.currentTab = 3;
                activity.pageNumber = 1;
                activity.inviteItems.clear();
                activity.loadInvites(activity.pageNumber+"");
                activity.showTab(3);
            }
            if (activity.selectedTitle.equals("求职")) {
                ManagerActivity.currentTab = 4;
                activity.pageNumber = 1;
                activity.jobItems.clear();
                activity.loadJobs(activity.pageNumber+"");
                activity.showTab(4);
            }
            if (activity.selectedTitle.equals("兼职")) {
                ManagerActivity.currentTab = 5;
                activity.pageNumber = 1;
                activity.partItems.clear();
                activity.loadParts(activity.pageNumber+"");
                activity.showTab(5);
            }

        }
    }
}
