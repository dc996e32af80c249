/*
 * Hosts a Cordova web view that shows bundled HTML pages from the app's assets, and picks one of
 * two tab sets from the "title" extra. onCreate reads the title, sets up the web view and the
 * loading GIF, then calls init. init registers the two function bars in functionLayouts and, for
 * "学友尊享" or "扉购", builds the matching tab row and loads a first page. Each page load clears the
 * web view, attaches a WebProgressClient bound to the loading GIF, turns a CousultInfo into JSON
 * and passes it URL-encoded as the p query parameter. Tab clicks restyle the row and load another
 * page, except the last near tab, which starts ShopFeedActivity.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.ArrayList;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

/**
 * 生活广场
 * 
 */
public class SecondSquarActivity extends DroidGap implements View.OnClickListener,CordovaInterface {

	/**
	 * Assigned in onCreate before init runs, and every load helper below depends on that order.
	 */
	MyCordovaWebView webView;

	// 函数的栏
	private LinearLayout seniorFunction, nearFunction;

	// 函数的布局数组 ---遍历设置该数组中的UI
	private ArrayList<LinearLayout> functionLayouts;

	/* 高级功能相关 */
	// 学友尊享的三个TextView
	private TextView enjoyType, enjoySchool, enjoyHappy;

	// 学友尊享tab的UI
	private ArrayList<View> enjoyViews;

	/* 身边信息相关 */
	// 在身边的三个TextView
	private TextView nearCanteen, nearSnack, nearFast;

	// 在身边tab的UI
	private ArrayList<View> nearViews;

	// 页面顶部的布局以及标题
	private RelativeLayout returnLayout, topLayout,referLayout;
	private TextView titleView;

	// 传值到某网址
	CousultInfo consultInfo;

	// 网址中本身的属性
	private String url, params;

	// 意图
	private Intent intent;

	// 上个界面传来的标题
	private String title;

	// 显示载入
	private GifView loadingView;

	/**
	 * Shows the senior bar and builds the enjoy tab row; the add order type, school, happy gives
	 * the indexes 0 to 2 that selectEnjoyTab and onClick use. It must run after init has filled
	 * functionLayouts, because selectFunction reads that list.
	 */
	public void initEnjoyViews() {
		// 设置默认的事件View
		selectFunction(0);

		enjoyViews = new ArrayList<View>();
		enjoyType = (TextView) findViewById(R.id.enjoy_type);
		enjoyType.setOnClickListener(this);
		enjoySchool = (TextView) findViewById(R.id.enjoy_school);
		enjoySchool.setOnClickListener(this);
		enjoyHappy = (TextView) findViewById(R.id.enjoy_happy);
		enjoyHappy.setOnClickListener(this);
		referLayout=(RelativeLayout) findViewById(R.id.squar_refer_l);
		referLayout.setOnClickListener(this);
		// The refer layout is made visible only on this enjoy setup path.
		referLayout.setVisibility(View.VISIBLE);
		enjoyViews.add(enjoyType);
		enjoyViews.add(enjoySchool);
		enjoyViews.add(enjoyHappy);

	}

	/**
	 * Hides every registered bar and then shows the one at index, so at most one bar is visible; 0
	 * is seniorFunction and 1 is nearFunction, following the add order in init, and any other
	 * index throws IndexOutOfBoundsException.
	 */
	public void selectFunction(int index) {
		for (int i = 0; i < functionLayouts.size(); i++) {
			functionLayouts.get(i).setVisibility(View.GONE);

		}
		functionLayouts.get(index).setVisibility(View.VISIBLE);
	}

	/**
	 * Resets every tab to a white background with black text, then gives the chosen tab the res
	 * drawable and white text; for example, index 1 highlights enjoySchool. The casts rely on
	 * every entry being a TextView.
	 */
	public void selectEnjoyTab(int index, int res) {

		for (int i = 0; i < enjoyViews.size(); i++) {

			enjoyViews.get(i).setBackgroundResource(R.color.white);
			((TextView) enjoyViews.get(i)).setTextColor(Color.BLACK);

		}
		enjoyViews.get(index).setBackgroundResource(res);
		((TextView) enjoyViews.get(index)).setTextColor(Color.WHITE);
	}

	/* 根据data加载URL的网页 */
	public void loadWebPage(String data) {
		// 清除界面上的view
		webView.removeAllViews();
		// A new CousultInfo is built for each load, so no field from an earlier request carries
		// over; only school and city are set on this path.
		consultInfo = new CousultInfo();
		// 重新设置该属性
		consultInfo.school = PrefsUtil.getInstance(this).getUserSchool();
		// Falls back to the literal "长沙市" when MainActivity.currentCity is null or empty.
		if (MainActivity.currentCity != null
				&& !MainActivity.currentCity.equals("")) {
			consultInfo.city = MainActivity.currentCity;
		} else {
			// 初始化该属性为长沙---------
			consultInfo.city = "长沙市";
		}
		// 设置webView当前的下载状态
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		// 转成JSON数据传到网页
		params = JsonUtil.toJson(consultInfo);
		// Percent-encodes the JSON so that its quotes, braces and non-ASCII characters travel as a
		// single query value.
		url = URLEncoder.encode(params);

		webView.loadUrl("file:///android_asset/www/" + data + "p=" + url);

	}

	/* 初始化在身边的View */
	public void initNearViews() {
		// 显示在身边的功能栏
		selectFunction(1);

		// The add order canteen, snack, fast gives the indexes 0 to 2 used by selectNearTab.
		nearViews = new ArrayList<View>();
		nearCanteen = (TextView) findViewById(R.id.near_canteen);
		nearCanteen.setOnClickListener(this);
		nearSnack = (TextView) findViewById(R.id.near_snack);
		nearSnack.setOnClickListener(this);
		nearFast = (TextView) findViewById(R.id.near_fast);
		nearFast.setOnClickListener(this);
		nearViews.add(nearCanteen);
		nearViews.add(nearSnack);
		nearViews.add(nearFast);
	}

	/**
	 * Same restyling as selectEnjoyTab, applied to the near tab row.
	 */
	public void selectNearTab(int index, int res) {
		for (int i = 0; i < nearViews.size(); i++) {

			nearViews.get(i).setBackgroundResource(R.color.white);
			((TextView) nearViews.get(i)).setTextColor(Color.BLACK);

		}
		nearViews.get(index).setBackgroundResource(res);
		((TextView) nearViews.get(index)).setTextColor(Color.WHITE);
	}

	/**
	 * Called at the end of onCreate, after title and webView are set. Both bars are added before
	 * either tab setup runs, because those setups call selectFunction. A title that matches
	 * neither literal leaves the tabs unbuilt and loads nothing.
	 */
	@Override
	public void init() {
		// 左上角的return ---to ---事件界面
		returnLayout = (RelativeLayout) findViewById(R.id.squar_return);
		returnLayout.setOnClickListener(this);
		// 设置标题
		titleView = (TextView) findViewById(R.id.squar_title);
		titleView.setText(title);
		topLayout = (RelativeLayout) findViewById(R.id.squar_top_l);
		// 设置布局List
		functionLayouts = new ArrayList<LinearLayout>();

		// 高级功能
		seniorFunction = (LinearLayout) findViewById(R.id.senior_function);
		// 身边信息
		nearFunction = (LinearLayout) findViewById(R.id.near_function);

		functionLayouts.add(seniorFunction);
		functionLayouts.add(nearFunction);

		// 学友尊享
		if (title.equals("学友尊享")) {
			CousultInfo enjoyInfo = new CousultInfo();
			// 重新设置该属性
			enjoyInfo.school = PrefsUtil.getInstance(this).getUserSchool();
			// On this path userid comes from the stored login info, while the tab clicks take it
			// from getUserId.
			enjoyInfo.userid = PrefsUtil.getInstance(this).getLoginInfo().userid;
			initEnjoyViews();
			webView.removeAllViews();
			webView.setWebChromeClient(new WebProgressClient(
					loadingView));
			// 转成JSON数据传到网页
			
			params = JsonUtil.toJson(enjoyInfo);
			url = URLEncoder.encode(params);

			// Opens the same page as the first enjoy tab, with school and userid but without the
			// city field that loadWebPage adds.
			webView.loadUrl("file:///android_asset/www/xyzx(ppzq).html?p="+url);
		}
		// 扉购
		if (title.equals("扉购")) {

			initNearViews();
			// Goes through loadWebPage, so this payload carries school and city but no userid.
			loadWebPage("xyzx(ppzq).html?");
		}

	}

	/**
	 * Left empty, so no plugin result callback is kept.
	 */
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 顶部的返回到事件界面的事件
		case R.id.squar_return:
			/* 退出Activity */
			InitApplication.create(SecondSquarActivity.this).removeActivity(
					this);

			// The activity is removed from the InitApplication list before finishing, so that list
			// no longer refers to it.
			finish();
			break;
		/* 学友尊享部分 */
		case R.id.enjoy_type:
			// 设置tab图标
			selectEnjoyTab(0, R.drawable.corners_red);
			// Each enjoy tab rebuilds the payload with school and userid, and the three tabs
			// differ only in the page they load.
			consultInfo = new CousultInfo();
			// 重新设置该属性
			consultInfo.school = PrefsUtil.getInstance(this).getUserSchool();
			consultInfo.userid = PrefsUtil.getInstance(this).getUserId();
			webView.removeAllViews();
			webView.setWebChromeClient(new WebProgressClient(
					loadingView));
			// 转成JSON数据传到网页
			
			params = JsonUtil.toJson(consultInfo);
			url = URLEncoder.encode(params);

			webView.loadUrl("file:///android_asset/www/xyzx(ppzq).html?p="+url);

			break;

		case R.id.enjoy_school:
			// 设置tab图标
			selectEnjoyTab(1, R.drawable.corners_red);
			consultInfo = new CousultInfo();
			// 重新设置该属性
			consultInfo.school = PrefsUtil.getInstance(this).getUserSchool();
			consultInfo.userid = PrefsUtil.getInstance(this).getUserId();
			webView.removeAllViews();
			webView.setWebChromeClient(new WebProgressClient(
					loadingView));
			// 初始化一个查询条件转成JSON

			params = JsonUtil.toJson(consultInfo);
			url = URLEncoder.encode(params);

			webView.loadUrl("file:///android_asset/www/xyzx(lrxy).html?p="
					+ url);

			break;

		case R.id.enjoy_happy:
			// 设置tab图标
			selectEnjoyTab(2, R.drawable.corners_red);
			consultInfo = new CousultInfo();
			// 重新设置该属性
			consultInfo.school = PrefsUtil.getInstance(this).getUserSchool();
			consultInfo.userid = PrefsUtil.getInstance(this).getUserId();
			webView.removeAllViews();
			webView.setWebChromeClient(new WebProgressClient(
					loadingView));
			// 转成JSON数据传到网页

			params = JsonUtil.toJson(consultInfo);
			url = URLEncoder.encode(params);
			webView.loadUrl("file:///android_asset/www/xyzx(ylwx).html?p="
					+ url);

			break;

		/* 在身边部分 */

		case R.id.near_canteen:
			// 设置tab图标
			selectNearTab(0, R.drawable.corners_red);

			// The first near tab reloads the same page that init opens for this section.
			loadWebPage("xyzx(ppzq).html?");
			break;
		case R.id.near_snack:
			selectNearTab(1, R.drawable.corners_red);

			loadWebPage("fj(xmp).html?");
			break;
		case R.id.near_fast:
			selectNearTab(2, R.drawable.corners_red);

			// 跳转到列表页面
			intent = new Intent(this, ShopFeedActivity.class);
			// This tab opens a native screen instead of a web page, but its highlight is still
			// applied first.
			startActivity(intent);

			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, and findViewById needs the content
		// view in place, so these steps must keep their order.
		super.onCreate(savedInstanceState);
		// 去掉界面的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_squar);
		// 添加Activity进行管理
		InitApplication.create(this).addActivity(this);

		intent = getIntent();
		// Read before init, which both shows the title and branches on it.
		title = intent.getStringExtra("title");

		webView = (MyCordovaWebView) findViewById(R.id.squarWebView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// 初始化显示view
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		if (webView != null)
			webView.clearView();

		this.init();
	}

	@Override
	public void onDestroy() {
		// Clears the web view's content and then destroys it, after the activity's own teardown.
		super.onDestroy();
		if (webView != null) {
			webView.clearView();
		}
		webView.destroy();
	}

	// 监视物理按键的切换
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so this override consumes no key press.
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Returns null for every message, and no message is acted on.
	 */
	@Override
	public Object onMessage(String arg0, Object arg1) {
		return null;
	}

	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		// Clears the view's stopped flag before resuming it.
		webView.stopped = false;
		webView.onResume();

	}

	public void onStop() {
		super.onStop();
		// Stops any page that is still loading when the activity leaves the screen.
		this.webView.stopLoading();
	}
}
