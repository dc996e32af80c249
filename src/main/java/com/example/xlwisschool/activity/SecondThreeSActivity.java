/*
 * Runs a second-level screen whose Cordova web view shows either a campus posting page or a job
 * listing page, chosen by the "title" extra. onCreate reads the title and sets up the web view and
 * loading GIF, then init registers two function bars, stores the application in a static field,
 * and branches. "我要吐槽" shows the senior bar with a school picker and loads the user's school page;
 * "职场专区" shows the job bar with four filters and loads job listings. Picker dialogs write the
 * chosen value into a TextView, and loadJobPage later reads those TextViews back, so the displayed
 * text is the filter state.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.TypeAdapter;
import com.example.xlwisschool.listener.WebProgressClient;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ShareUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class SecondThreeSActivity extends DroidGap implements View.OnClickListener,
		CordovaInterface {

	// app引用,全局变量----------传递数据
	public static Application application;

	/**
	 * Static, so each new instance overwrites it in onCreate; it holds the application context,
	 * not the activity.
	 */
	public static Context appContext;

	// 图标,布局,以及文字
	private RelativeLayout returnLayout, topLayout;
	private TextView titleView;

	// 函数的栏
	private LinearLayout seniorFunction, jobFunction;

	// webView的属性
	MyCordovaWebView webView;
	/**
	 * Encoded JSON from the most recent loadSchoolPage or loadJobPage call.
	 */
	private String urlParams;
	String params;
	/* 职场专区的活动UI */
	// 职场专区的UI
	private LinearLayout areaLayout, jobTypeLayout, positionLayout, payLayout;
	private TextView areaView, jobTypeView, positionView, payView;

	/**
	 * Public, and replaced on every picker call.
	 */
	public LayoutInflater inflater;

	Intent intent;

	// 高校相关的属性
	private LoginInfo loginInfo;
	/**
	 * Filter built by loadSchools; it carries only the city.
	 */
	SchoolPara schoolPara;
	/**
	 * While this is null, tapping the university row starts a school load instead of opening the
	 * picker.
	 */
	String[] universityNames;

	// 传值到某网址
	private CousultInfo consultInfo;

	// 上个界面传来的标题
	private String title;

	// 显示载入
	private GifView loadingView;

	// 每个模块下的功能栏布局
	private ArrayList<View> functionViews;

	// 发布日后
	private RelativeLayout writeLayout, jobWriteLayout;

	// 相关属性
	public String defaultYear = "1990";

	TextView universityView;
	private LinearLayout universityLayout;

	/**
	 * address, jobType, position and pay are refilled from the job TextViews on every loadJobPage
	 * call.
	 */
	private String address;
	private String jobType;
	private String position;
	private String pay;

	/**
	 * Complaint mode shows the post button that opens UserSayActivity, hides the job post button,
	 * selects bar 0 and shows the stored school. It needs init to have filled functionViews first.
	 */
	public void initComplaintView() {

		// 显示用户吐槽的View
		writeLayout.setVisibility(View.VISIBLE);
		jobWriteLayout.setVisibility(View.GONE);
		writeLayout.setOnClickListener(this);

		// 默认选择0
		selectFunction(0);

		// 添加可选的下拉框动态设置的UI
		universityView = (TextView) findViewById(R.id.senior_univers);

		loginInfo = PrefsUtil.getInstance(this).getLoginInfo();

		// The catch stops a NullPointerException in this block from ending setup; the exception is
		// printed and the code below still runs.
		try {
			// Leaves the layout's default text when no school is stored.
			if (loginInfo.shool != null) {
				universityView.setText(loginInfo.shool);
			}
			if (loginInfo.enrollment_time != null
					&& !loginInfo.enrollment_time.equals("")) {
				if (!loginInfo.enrollment_time.equals("0")) {

				}
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		universityLayout = (LinearLayout) findViewById(R.id.senior_university);
		universityLayout.setOnClickListener(this);

		// 初始化显示所选的学校
		loadSchoolPage(loginInfo.shool);

	}

	/* 根据所选的不同,显示不同的内容项 */
	public void selectFunction(int index) {

		// Hides every bar, then shows only the one at index; 0 is seniorFunction and 1 is
		// jobFunction, following the add order in init.
		for (int i = 0; i < functionViews.size(); i++) {

			functionViews.get(i).setVisibility(View.GONE);

		}

		// 选择对应的选项
		functionViews.get(index).setVisibility(View.VISIBLE);

	}

	/* 设置数据到布局 */
	public void showOptionPicker(final Context context, final TextView tvView,
			final String[] data) {

		/* 初始化列表 */
		inflater = LayoutInflater.from(context);
		// Each call inflates a new list layout. The item click copies data[position] into tvView
		// and closes the dialog without reloading, so job filter picks take effect only on the
		// next loadJobPage.
		View listLayout = inflater.inflate(R.layout.type, null);
		final ListView listView = (ListView) listLayout
				.findViewById(R.id.type_list);
		TypeAdapter adapter = new TypeAdapter(context, data);
		listView.setAdapter(adapter);

		// 显示
		DialogUtil.showDialog(context, listLayout);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// 关闭显示框,设置显示值
				String selectType = data[position];

				tvView.setText(selectType);
				DialogUtil.dismissDialog();
			}

		});
	}

	/* 专门根据address加载某学校的发布信息 */
	public void loadSchoolPage(String address) {

		// 清除界面上的view
		webView.removeAllViews();
		// Builds the school payload: school from the argument, year as the literal "year", and
		// userid from prefs; city is not set here.
		consultInfo = new CousultInfo();
		// 重新设置该属性
		consultInfo.school = address;
		consultInfo.year = "year";
		consultInfo.userid = PrefsUtil.getInstance(this).getUserId();
		params = JsonUtil.toJson(consultInfo);
		urlParams = URLEncoder.encode(params);

		// Loads xzzq.html and relies on whichever progress client is already attached to the view.
		webView.loadUrl("file:///android_asset/www/xzzq.html?p=" + urlParams);

	}

	/**
	 * Job mode shows the job post button, hides the complaint one, selects bar 1, hooks the four
	 * filter rows and seeds the area with MainActivity.currentCity. The other three filter
	 * TextViews keep their layout text, which loadJobPage treats as placeholders.
	 */
	@SuppressWarnings("deprecation")
	public void initJobView() {
		// 显示职场专区的View
		writeLayout.setVisibility(View.GONE);
		jobWriteLayout.setVisibility(View.VISIBLE);
		jobWriteLayout.setOnClickListener(this);

		selectFunction(1);

		// 发布职位
		areaLayout = (LinearLayout) findViewById(R.id.job_area);
		areaLayout.setOnClickListener(this);

		jobTypeLayout = (LinearLayout) findViewById(R.id.job_jobtype);
		jobTypeLayout.setOnClickListener(this);

		positionLayout = (LinearLayout) findViewById(R.id.job_position);
		positionLayout.setOnClickListener(this);

		payLayout = (LinearLayout) findViewById(R.id.job_pay);
		payLayout.setOnClickListener(this);

		areaView = (TextView) findViewById(R.id.job_area_tv);
		areaView.setText(MainActivity.currentCity);
		jobTypeView = (TextView) findViewById(R.id.job_jobtype_tv);
		positionView = (TextView) findViewById(R.id.job_position_tv);
		payView = (TextView) findViewById(R.id.job_pay_tv);

	}

	/* 学校选择 ---下拉模块 */
	public void showSchoolPicker(final Context context, final TextView tvView,
			final String[] data) {

		/* 初始化列表 */
		inflater = LayoutInflater.from(context);
		// Same dialog as showOptionPicker, but a pick also reloads the school page for the chosen
		// name.
		View listLayout = inflater.inflate(R.layout.type, null);
		final ListView listView = (ListView) listLayout
				.findViewById(R.id.type_list);

		TypeAdapter adapter = new TypeAdapter(context, data);
		listView.setAdapter(adapter);

		// 显示
		DialogUtil.showDialog(context, listLayout);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// 关闭显示框,设置显示值
				String selectType = data[position];

				tvView.setText(selectType);
				DialogUtil.dismissDialog();

				// *根据下拉框中返回的值显示对应的html
				loadSchoolPage(selectType);

			}

		});

	}

	// 加载学校的信息
	void loadSchools(String city) {

		// 构造传入的参数
		schoolPara = new SchoolPara();
		// Only fills the filter and starts SchoolPickerTask with an empty-string argument, while a
		// loading dialog is shown.
		schoolPara.city = city;

		LoadingDialog.show(this, "正在获取高校数据,请稍等...");
		// 获取学校名字
		new SchoolPickerTask(this).execute("");

	}

	/* 加载该城市的职业网址 */
	public void loadJobPage() {

		// Clears the view's stopped flag before loading.
		webView.stopped = false;
		// 获取相应的职业信息
		consultInfo = new CousultInfo();

		address = areaView.getText().toString();
		// An empty area falls back to the literal "长沙".
		if (address.equals(""))
			address = "长沙";
		jobType = jobTypeView.getText().toString();

		position = positionView.getText().toString();
		// The literals "职位" and "薪资" count as no selection and become empty strings; for example,
		// a pay TextView still showing "薪资" sends job_pay as "". jobType has no such mapping and
		// is sent as shown.
		if (position.equals("职位")) {
			position = "";
		}
		pay = payView.getText().toString();
		if (pay.equals("薪资")) {
			pay = "";
		}

		consultInfo.job_address = address;
		consultInfo.job_type = jobType;
		consultInfo.job_position = position;
		consultInfo.job_pay = pay;

		// city is set apart from job_address, taken from currentCity or else from "长沙市".
		if (MainActivity.currentCity != null
				&& !MainActivity.currentCity.equals("")) {
			consultInfo.city = MainActivity.currentCity;
		} else {
			// 初始化该属性为长沙---------
			consultInfo.city = "长沙市";
		}

		webView.removeAllViews();
		// 设置webView当前的下载状态
		webView.setWebChromeClient(new WebProgressClient(
				loadingView));
		params = JsonUtil.toJson(consultInfo);
		urlParams = URLEncoder.encode(params);

		String url = "file:///android_asset/www/xyzx(zczl).html?p=" + urlParams;

		webView.loadUrl(url);

	}

	/**
	 * Runs at the end of onCreate. functionViews is filled before either mode setup, because both
	 * setups call selectFunction. Any other title loads nothing.
	 */
	@Override
	public void init() {

		// 设置左上角的返回功能
		returnLayout = (RelativeLayout) findViewById(R.id.three_return);
		returnLayout.setOnClickListener(this);
		// 设置标题
		titleView = (TextView) findViewById(R.id.three_title);
		titleView.setText(title);

		// 添加到该List
		functionViews = new ArrayList<View>();

		topLayout = (RelativeLayout) findViewById(R.id.three_top_l);

		// 发布的日后的类别
		writeLayout = (RelativeLayout) findViewById(R.id.three_write);
		jobWriteLayout = (RelativeLayout) findViewById(R.id.three_jobwrite);

		// 初始化ShareSdk 的一些属性
		ShareUtil.initShareSdk(this);

		// 发布校园活动,对应的函数栏
		seniorFunction = (LinearLayout) findViewById(R.id.senior_function);
		jobFunction = (LinearLayout) findViewById(R.id.job_function);

		functionViews.add(seniorFunction);
		functionViews.add(jobFunction);

		// Stores the application in the static field that all instances share.
		application = getApplication();

		if (webView != null)
			webView.clearView();
		if (title.equals("我要吐槽")) {
			initComplaintView();
		}

		if (title.equals("职场专区")) {
			initJobView();
			// 加载相应的职业信息
			loadJobPage();
		}

	}

	/**
	 * Result code 20 is treated as a city pick whatever the request code; any other result leaves
	 * the area and the page unchanged. The city goes into areaView first because loadJobPage reads
	 * it from there.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == 20) {
			String city = data.getStringExtra("city");
			// 在职场专区选择地点
			areaView.setText(city);
			loadJobPage();

		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 返回到事件界面
		case R.id.three_return:

			// The activity is removed from the app's activity list before it finishes.
			InitApplication.create(SecondThreeSActivity.this).removeActivity(
					this);

			/* 退出Activity */
			this.finish();

			break;

		// 发布日后
		case R.id.three_write:

			// 跳转到发布页面
			intent = new Intent(this, UserSayActivity.class);
			startActivity(intent);

			break;

		case R.id.three_jobwrite:
			// 跳转到发布页面
			intent = new Intent(this, PublishJobInforActivity.class);
			startActivity(intent);

			break;

		case R.id.senior_university:
			// 选择学校,显示高校列表
			if (universityNames != null) {
				// 显示下拉框
				showSchoolPicker(this, universityView, universityNames);

			} else {
				// 重新加载所在城市的学校
				if (MainActivity.currentCity != null
						&& !MainActivity.currentCity.equals("")) {
					loadSchools(MainActivity.currentCity);
				} else {
					ToastUtil.showToast(
							"对不起,还未获取到您所在的城市,请稍后再试", SecondThreeSActivity.this);

				}

			}

			break;

		/* 职场专区的点击事件 */
		case R.id.job_area:
			intent = new Intent(this, SelectPlaceActivity.class);
			// Uses request code 0; the picked city comes back through onActivityResult with result
			// code 20.
			startActivityForResult(intent, 0);

			break;
		case R.id.job_jobtype:
			// Each filter row reuses the same option dialog with its own AppConfig list and target
			// TextView.
			showOptionPicker(this, jobTypeView, AppConfig.jobCategories);
			break;
		case R.id.job_position:
			showOptionPicker(this, positionView, AppConfig.jobPositions);
			break;
		case R.id.job_pay:
			showOptionPicker(this, payView, AppConfig.salaryRanges);
			break;

		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before setContentView, views are looked up after it, and
		// init runs last.
		super.onCreate(savedInstanceState);

		// 去掉界面的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_three);
		// 添加Activity进行管理
		InitApplication.create(this).addActivity(this);
		// 进行一些初始化

		appContext = this.getApplicationContext();

		intent = getIntent();
		title = intent.getStringExtra("title");

		webView = (MyCordovaWebView) findViewById(R.id.threeWebView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// 初始化显示view
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);

		// Attached before any load; loadJobPage replaces it, while loadSchoolPage keeps whichever
		// client is set.
		webView.setWebChromeClient(new WebProgressClient(
				loadingView));

		this.init();

	}

	@Override
	public void onDestroy() {
		// Removes child views and clears content before destroying the web view.
		super.onDestroy();
		if (webView != null) {
			webView.removeAllViews();
			webView.clearView();
		}
		webView.destroy();
	}

	// 监视物理按键的切换
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so no key press is consumed here.
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@SuppressLint("NewApi")
	protected void onPause() {
		// Only calls super.
		super.onPause();

	}

	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		// Clears the view's stopped flag and resumes it.
		webView.stopped = false;
		webView.onResume();

	}

	public void onStop() {
		super.onStop();
		// Stops any page still loading when the screen is no longer visible.
		this.webView.stopLoading();
	}

	/**
	 * Left empty, so no plugin callback is stored.
	 */
	@Override
	public void setActivityResultCallback(CordovaPlugin arg0) {

	}

	/**
	 * Returns null for every message.
	 */
	@Override
	public Object onMessage(String arg0, Object arg1) {
		return null;
	}

}
