/*
 * Applies a filter chosen in OnlyTitleActivity. A message with what 200 carries the filter text in
 * obj, which is stored in filterKey. The screen title then routes it to the matching label and
 * reload call.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

class TitleMessageHandler extends Handler {
	final OnlyTitleActivity activity;

	TitleMessageHandler(OnlyTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 200) {
			activity.filterKey = msg.obj.toString();
			if (activity.title.equals("招生专线")) {
				activity.itemFilterText.setText(activity.filterKey);
				// "全部" is passed to loadCategoryList as an empty string rather than as the label
				// itself.
				if (activity.filterKey.equals("全部")) {
					activity.loadCategoryList("");
				} else {
					activity.loadCategoryList(activity.filterKey);
				}
			} else if (activity.title.equals("校园动态")) {
				activity.itemFilterText.setText(activity.filterKey);
				activity.loadNoticeOrNews(activity.filterKey);
			} else if (activity.title.equals("交换旅游")) {
				activity.travelCityText.setText(activity.filterKey);
				// Only these two keys switch travelPage and reload; any other key just updates the
				// label.
				if (activity.filterKey.equals("当前旅游")) {
					activity.travelPage = "exchange_travel.html?";
					activity.loadTravelList(activity.travelPage, activity.travelStart, activity.school, activity.travelSex, activity.travelTag, activity.tel);
				} else if (activity.filterKey.equals("分享旅游")) {
					activity.travelPage = "share_travel.html?";
					activity.loadTravelList(activity.travelPage, activity.travelStart, activity.school, activity.travelSex, activity.travelTag, activity.tel);
				}
			} else {
				// Any other title falls through here, where listTab picks the list. Tab 0 filters
				// goods by the key. Tab 1 maps 发启中 to "0" and 已结束 to "1" for loadActivityList.
				if (activity.listTab == 0) {
					activity.fleaItemText.setText(activity.filterKey);
					activity.goodsType = activity.filterKey;
					activity.loadGoodsList(activity.filterKey, "全部");
				} else if (activity.listTab == 1) {
					activity.activityItemText.setText(activity.filterKey);
					if (activity.filterKey.equals("发启中")) {
						activity.loadActivityList("0");
					} else if (activity.filterKey.equals("已结束")) {
						activity.loadActivityList("1");
					}
				}
			}
		}
	}
}
