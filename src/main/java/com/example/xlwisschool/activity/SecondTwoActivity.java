/*
 * Shows a city-based page, xqlm.html, in a Cordova web view and lets the user switch city. init
 * fills in the title and the city label from MainActivity.currentCity, then loads the page for
 * that label's text. Tapping the city row opens SelectPlaceActivity. A result with code 20 puts
 * the new city in the label and reloads the same page, with a payload of that city and the user's
 * stored school.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.listener.WebProgressClient;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.PrefsUtil;

import java.net.URLEncoder;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

/**
 * 校门外
 * 
 * 
 */
public class SecondTwoActivity extends DroidGap implements View.OnClickListener,
		CordovaInterface {

	MyCordovaWebView webView;

	private GifView loadingView;

	private RelativeLayout returnLayout;
	private TextView titleView;
	private LinearLayout cityTypeLayout;
	private LinearLayout schoolSelectLayout;

	private TextView cityView;
	String params;
	private Intent intent;
	private CousultInfo consultInfo;
	// 上个界面传来的标题
	private String title;

	private String encodedParams;

	/**
	 * Each call builds a new progress client and a new CousultInfo that holds the given city and
	 * the stored school.
	 */
	public void loadCityPage(String city) {
		// 设置webView当前的下载状态
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		// 判断webView是否为null
		if (webView != null) {
			webView.removeAllViews();
		}
		consultInfo = new CousultInfo();
		consultInfo.city = city;
		// 重新设置该属性
		consultInfo.school = PrefsUtil.getInstance(this).getUserSchool();
		params = JsonUtil.toJson(consultInfo);
		encodedParams = URLEncoder.encode(params);
		webView.loadUrl("file:///android_asset/www/xqlm.html?p=" + encodedParams);

	}

	@Override
	public void init() {
		returnLayout = (RelativeLayout) findViewById(R.id.outside_return);
		returnLayout.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.outside_title);
		titleView.setText(title);

		cityTypeLayout = (LinearLayout) findViewById(R.id.city_type);
		cityTypeLayout.setOnClickListener(this);

		schoolSelectLayout = (LinearLayout) findViewById(R.id.school_select);
		schoolSelectLayout.setOnClickListener(this);

		// city选择
		cityView = (TextView) findViewById(R.id.relation_city);
		// setText with a null currentCity shows empty text, so the first load then sends an empty
		// city.
		cityView.setText(MainActivity.currentCity);

		// 初始化显示所在城市的页面
		loadCityPage(cityView.getText().toString());

	}

	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Repeats the loadCityPage steps inline, after first clearing the stopped flag and
		// resuming the view; other result codes are ignored.
		if (resultCode == 20) {
			String city = data.getStringExtra("city");
			// 显示所选的城市
			cityView.setText(city);

			// 重新加载webView的界面

			// 设置webView当前的下载状态
			webView.stopped = false;
			webView.onResume();

			webView.removeAllViews();
			webView.setWebChromeClient(new WebProgressClient(
					loadingView));

			consultInfo = new CousultInfo();
			consultInfo.city = city;

			// 重新设置该属性
			consultInfo.school = PrefsUtil.getInstance(this).getUserSchool();
			params = JsonUtil.toJson(consultInfo);
			encodedParams = URLEncoder.encode(params);
			webView.loadUrl("file:///android_asset/www/xqlm.html?p=" + encodedParams);

		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// The activity is removed from the app's activity list before it finishes.
		case R.id.outside_return:
			// 退出Activity
			InitApplication.create(SecondTwoActivity.this).removeActivity(this);

			finish();
			break;

		case R.id.city_type:
			intent = new Intent(this, SelectPlaceActivity.class);
			// Uses request code 0; the result arrives in onActivityResult with code 20.
			startActivityForResult(intent, 0);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before setContentView, views are looked up after it, and
		// init runs last because it needs title and webView.
		super.onCreate(savedInstanceState);

		// 去掉界面的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_two);
		// 添加Activity进行管理
		InitApplication.create(this).addActivity(this);
		// 进行一些初始化

		intent = getIntent();
		title = intent.getStringExtra("title");

		webView = (MyCordovaWebView) findViewById(R.id.twoWebView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// 初始化显示view
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);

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
	protected void onResume() {
		// Only calls super; in this activity the stopped flag is cleared in onActivityResult
		// instead.
		super.onResume();

	}

	public void onStop() {
		super.onStop();
		// Stops any page still loading when the activity leaves the screen.
		this.webView.stopLoading();
	}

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
