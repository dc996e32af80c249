/*
 * onRefresh follows a pull past the threshold, and onLoadMore follows a footer tap or an upward
 * swipe. Answer them with stopRefresh or stopLoadMore.
 */
package com.example.xlwisschool.ui.xview;

/**
 * Callbacks of XListView: pull-down refresh and load more.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
