/*
 * Shows six paged lists in one screen, only one of them visible at a time, chosen by the static
 * currentTab index (0 to 5). Each tab has its own item array, adapter field and load method. A
 * load method shows a loading dialog, fills a request object with the user id, a page number and a
 * page size of 8, then starts a background task that is handed this activity. The add methods
 * append a page of results to the matching array, and refreshCurrentTab stops that list's pull
 * indicators. Pull-to-refresh and onResume clear the current tab and reload page 1, while
 * load-more advances one page counter shared by all tabs.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ActivityListAdapter;
import com.example.xlwisschool.adapter.InviteAdapter;
import com.example.xlwisschool.adapter.JobAdapter;
import com.example.xlwisschool.adapter.MarketAdapter;
import com.example.xlwisschool.adapter.PartAdapter;
import com.example.xlwisschool.adapter.TravelAdapter;
import com.example.xlwisschool.bean.InviteInfo;
import com.example.xlwisschool.bean.JobInfo;
import com.example.xlwisschool.bean.MarketInfo;
import com.example.xlwisschool.bean.PartInfo;
import com.example.xlwisschool.bean.TravelInfo;
import com.example.xlwisschool.model.input.ActivitySendPara;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.CityPopupMenu;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

public class ManagerActivity extends Activity implements OnClickListener,
		XListViewListener {

	private LinearLayout onlyItemLayout;
	private RelativeLayout topLayout;
	private RelativeLayout returnLayout;
	TextView titleView;
	String selectedTitle;
	ArrayList<String> tabTitles;
	private ArrayList<XListView> listViews;
	/**
	 * Static, so it keeps its value across instances of this screen; every tab-dependent branch
	 * below compares it with 0 to 5 to pick the list, the item array and the load method.
	 */
	public static int currentTab = 0;
	public int topLayoutHeight;
	/**
	 * Static and rewritten from the display width each time the title area is tapped, just before
	 * the tab popup is built.
	 */
	public static int screenWidth;
	XListView activityList;
	XListView travelList;
	XListView marketList;
	XListView inviteList;
	XListView jobList;
	XListView partList;

	ArrayList<ActivitySendPara> activityItems;
	ArrayList<TravelInfo> travelItems;
	ArrayList<MarketInfo> marketItems;
	ArrayList<InviteInfo> inviteItems;
	ArrayList<JobInfo> jobItems;
	ArrayList<PartInfo> partItems;
	ActivityListAdapter activityAdapter;
	TravelAdapter travelAdapter;
	MarketAdapter marketAdapter;
	InviteAdapter inviteAdapter;
	JobAdapter jobAdapter;
	PartAdapter partAdapter;
	/**
	 * Request object for every tab except travel, rebuilt by each load, so a load on another tab
	 * replaces it while travelLoginInfo keeps its own values.
	 */
	LoginInfo loginInfo;
	LoginInfo travelLoginInfo;
	/**
	 * One page counter for all six tabs: refresh and onResume set it to 1 and each load-more adds
	 * 1. For example, two load-mores on tab 2 leave it at 3, and the second of them requests page
	 * 3.
	 */
	int pageNumber = 1;

	// Stops the refresh and load-more indicators of the list of the current tab
	final void refreshCurrentTab() {
		// A currentTab outside 0 to 5 matches no branch and leaves every list untouched. Each
		// branch sets the same refresh-time text.
		if (currentTab == 0) {
			activityList.stopRefresh();
			activityList.stopLoadMore();
			activityList.setRefreshTime("\u52a0\u8f7d");

		} else if (currentTab == 1) {
			travelList.stopRefresh();
			travelList.stopLoadMore();
			travelList.setRefreshTime("\u52a0\u8f7d");
		} else if (currentTab == 2) {
			marketList.stopRefresh();
			marketList.stopLoadMore();
			marketList.setRefreshTime("\u52a0\u8f7d");
		} else if (currentTab == 3) {
			inviteList.stopRefresh();
			inviteList.stopLoadMore();
			inviteList.setRefreshTime("\u52a0\u8f7d");
		} else if (currentTab == 4) {
			jobList.stopRefresh();
			jobList.stopLoadMore();
			jobList.setRefreshTime("\u52a0\u8f7d");
		} else if (currentTab == 5) {
			partList.stopRefresh();
			partList.stopLoadMore();
			partList.setRefreshTime("\u52a0\u8f7d");
		}
	}

	/**
	 * Must run before showTab, the load methods or onResume, because it creates the six lists and
	 * the item arrays they use. Every list gets pull-load enabled and this activity as its refresh
	 * and load-more listener. All lists except activityList start hidden, matching currentTab 0.
	 */
	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.mactreturn);
		returnLayout.setOnClickListener(this);
		activityList = (XListView) findViewById(R.id.mact_list);
		activityList.setPullLoadEnable(true);
		activityList.setXListViewListener(this);
		travelList = (XListView) findViewById(R.id.travel_list);
		travelList.setPullLoadEnable(true);
		travelList.setXListViewListener(this);
		travelList.setVisibility(View.GONE);
		marketList = (XListView) findViewById(R.id.market_list);
		marketList.setPullLoadEnable(true);
		marketList.setXListViewListener(this);
		marketList.setVisibility(View.GONE);
		inviteList = (XListView) findViewById(R.id.invite_list);
		inviteList.setPullLoadEnable(true);
		inviteList.setXListViewListener(this);
		inviteList.setVisibility(View.GONE);
		jobList = (XListView) findViewById(R.id.job_list);
		jobList.setPullLoadEnable(true);
		jobList.setXListViewListener(this);
		jobList.setVisibility(View.GONE);
		partList = (XListView) findViewById(R.id.part_list);
		partList.setPullLoadEnable(true);
		partList.setXListViewListener(this);
		partList.setVisibility(View.GONE);
		activityItems = new ArrayList<ActivitySendPara>();
		travelItems = new ArrayList<TravelInfo>();
		marketItems = new ArrayList<MarketInfo>();
		inviteItems = new ArrayList<InviteInfo>();
		jobItems = new ArrayList<JobInfo>();
		partItems = new ArrayList<PartInfo>();

		// The insertion order fixes the index used by showTab: 0 activity, 1 travel, 2 market, 3
		// invite, 4 job, 5 part. The currentTab branches use the same mapping.
		listViews = new ArrayList<XListView>();
		listViews.add(activityList);
		listViews.add(travelList);
		listViews.add(marketList);
		listViews.add(inviteList);
		listViews.add(jobList);
		listViews.add(partList);

		// Only activityList gets an item click listener; the other five lists get none here.
		activityList.setOnItemClickListener(new NoOpItemClickListener(this));

	}

	/**
	 * Hides every list and then shows the one at index tab, so exactly one list is visible
	 * afterwards. A tab outside 0 to 5 makes get throw IndexOutOfBoundsException. The method does
	 * not change currentTab.
	 */
	public void showTab(int tab) {
		for (XListView view : listViews) {
			view.setVisibility(View.GONE);
		}
		listViews.get(tab).setVisibility(View.VISIBLE);
	}

	void loadActivities(String page) {
		LoadingDialog.show(this, "\u6b63\u5728\u83b7\u53d6\u6d3b\u52a8\u6570\u636e...");
		// The page arrives as a string, for example "2" from onLoadMore. The task receives only an
		// empty argument and this activity, so the request values are left in fields of this
		// activity.
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		loginInfo.page = page;
		loginInfo.pagesize = "8";
		if (activityAdapter != null) activityAdapter.notifyDataSetChanged(); // the items may just have been cleared
		new ActivityFeedTask(this).execute("");
	}

	/**
	 * Appends items in the order received and does not remove duplicates; an empty list changes
	 * nothing. Only the backing array changes, and nothing here notifies the adapter.
	 */
	public void addActivities(ArrayList<ActivitySendPara> list) {
		for (int i = 0; i < list.size(); i++) {
			activityItems.add(list.get(i));
		}
	}

	void loadTravels(String page) {
		LoadingDialog.show(this, "\u6b63\u5728\u83b7\u53d6\u6d3b\u52a8\u6570\u636e...");
		// Travel builds its request in travelLoginInfo rather than loginInfo, so travel requests
		// do not overwrite the shared request object.
		travelLoginInfo = new LoginInfo();
		travelLoginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		travelLoginInfo.page = page;
		travelLoginInfo.pagesize = "8";
		if (travelAdapter != null) travelAdapter.notifyDataSetChanged(); // the items may just have been cleared
		new TravelFeedTask(this).execute("");
	}

	public void addTravels(ArrayList<TravelInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			travelItems.add(list.get(i));
		}
	}

	@Override
	public void onRefresh() {
		// Clearing happens before the load, so the loader's notifyDataSetChanged empties the list
		// at once, and page 1 replaces the items instead of extending them.
		pageNumber = 1;

		if (currentTab == 0) {
			activityItems.clear();
			loadActivities(pageNumber + "");
		}

		if (currentTab == 1) {
			travelItems.clear();
			loadTravels(pageNumber + "");
		}
		if (currentTab == 2) {
			marketItems.clear();
			loadMarkets(pageNumber + "");
		}
		if (currentTab == 3) {
			inviteItems.clear();
			loadInvites(pageNumber + "");
		}
		if (currentTab == 4) {
			jobItems.clear();
			loadJobs(pageNumber + "");
		}
		if (currentTab == 5) {
			partItems.clear();
			loadParts(pageNumber + "");
		}

	}

	void loadMarkets(String page) {
		LoadingDialog.show(this, "\u6b63\u5728\u83b7\u53d6\u6d3b\u52a8\u6570\u636e...");
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		loginInfo.page = page;
		loginInfo.pagesize = "8";
		if (marketAdapter != null) marketAdapter.notifyDataSetChanged(); // the items may just have been cleared
		new MarketFeedTask(this).execute("");
	}

	public void addMarkets(ArrayList<MarketInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			marketItems.add(list.get(i));
		}
	}

	@Override
	public void onLoadMore() {
		// The counter is incremented before the load, so the first load-more after a refresh (page
		// 1) asks for page 2. Items are not cleared, so earlier pages stay in the array.
		pageNumber++;
		if (currentTab == 0) {
			loadActivities(pageNumber + "");
		} else if (currentTab == 1) {
			loadTravels(pageNumber + "");
		} else if (currentTab == 2) {
			// Tabs 2 to 5 log the requested page at error level; tabs 0 and 1 do not.
			Log.e("----------------eee", "page:" + pageNumber);
			loadMarkets(pageNumber + "");
		} else if (currentTab == 3) {
			Log.e("----------------eee", "page:" + pageNumber);
			loadInvites(pageNumber + "");
		} else if (currentTab == 4) {
			Log.e("----------------eee", "page:" + pageNumber);
			loadJobs(pageNumber + "");
		} else if (currentTab == 5) {
			Log.e("----------------eee", "page:" + pageNumber);
			loadParts(pageNumber + "");
		}
	}

	void loadInvites(String page) {
		LoadingDialog.show(this, "\u6b63\u5728\u83b7\u53d6\u6d3b\u52a8\u6570\u636e...");
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		loginInfo.page = page;
		loginInfo.pagesize = "8";
		// The invite, job and part loads each set a different fixed job_type value, so requests of
		// the same shape differ by type.
		loginInfo.job_type = "\u62db\u8058";
		if (inviteAdapter != null) inviteAdapter.notifyDataSetChanged(); // the items may just have been cleared
		new InviteFeedTask(this).execute("");
	}

	public void addInvites(ArrayList<InviteInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			inviteItems.add(list.get(i));
		}
	}

	void loadJobs(String page) {
		LoadingDialog.show(this, "\u6b63\u5728\u83b7\u53d6\u6d3b\u52a8\u6570\u636e...");
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		loginInfo.page = page;
		loginInfo.pagesize = "8";
		loginInfo.job_type = "\u6c42\u804c";
		if (jobAdapter != null) jobAdapter.notifyDataSetChanged(); // the items may just have been cleared
		new JobFeedTask(this).execute("");
	}

	public void addJobs(ArrayList<JobInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			jobItems.add(list.get(i));
		}
	}

	void loadParts(String page) {
		LoadingDialog.show(this, "\u6b63\u5728\u83b7\u53d6\u6d3b\u52a8\u6570\u636e...");
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		loginInfo.page = page;
		loginInfo.pagesize = "8";
		loginInfo.job_type = "\u517c\u804c";
		if (partAdapter != null) partAdapter.notifyDataSetChanged(); // the items may just have been cleared
		new PartFeedTask(this).execute("");
	}

	public void addParts(ArrayList<PartInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			partItems.add(list.get(i));
		}
	}
	
	/**
	 * Built when the instance is constructed with this activity and handed to CityPopupMenu in
	 * onClick.
	 */
	private Handler handler = new TabSwitchHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.only_item_l:
			WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			screenWidth = mWindowManager.getDefaultDisplay().getWidth();
			// Measuring with UNSPECIFIED specs gives topLayout its natural height, which is passed
			// to the popup together with the screen width, the handler and the six tab titles.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			topLayout.measure(w, h);
			topLayoutHeight = topLayout.getMeasuredHeight();
			new CityPopupMenu(ManagerActivity.this, topLayout, screenWidth,
					topLayoutHeight, handler, tabTitles);

			break;
		case R.id.mactreturn:
			// Removes this screen from the app's activity list before finishing it.
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manager_act);
		initViews();
		titleView = (TextView) findViewById(R.id.only_item);
		onlyItemLayout = (LinearLayout) findViewById(R.id.only_item_l);
		onlyItemLayout.setVisibility(View.VISIBLE);
		onlyItemLayout.setOnClickListener(this);
		topLayout = (RelativeLayout) findViewById(R.id.mact_top_l);
		tabTitles = new ArrayList<String>();
		tabTitles.add("\u6d3b\u52a8");
		tabTitles.add("\u65c5\u6e38");
		tabTitles.add("\u8df3\u86a4");
		tabTitles.add("\u6c42\u804c");
		tabTitles.add("\u62db\u8058");
		tabTitles.add("\u517c\u804c");
		// Resets the static index that an earlier instance may have left, so the first load in
		// onResume targets activityList, the only list initViews leaves visible.
		currentTab = 0;

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs after onCreate and again each time the screen returns. Each time it discards the
		// current tab's items and reloads page 1 for that tab only.
		pageNumber = 1;
		if (currentTab == 0) {
			activityItems.clear();
			loadActivities(pageNumber + "");
		} else if (currentTab == 1) {
			travelItems.clear();
			loadTravels(pageNumber + "");
		} else if (currentTab == 2) {
			marketItems.clear();
			loadMarkets(pageNumber + "");
		} else if (currentTab == 3) {
			inviteItems.clear();
			loadInvites(pageNumber + "");
		} else if (currentTab == 4) {
			jobItems.clear();
			loadJobs(pageNumber + "");
		} else if (currentTab == 5) {
			partItems.clear();
			loadParts(pageNumber + "");
		}
	}
}
