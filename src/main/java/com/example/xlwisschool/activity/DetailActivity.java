/*
 * Shows web content in a Cordova web view, in one of three modes chosen in onCreate from the
 * "geturl" extra. With no url it shows a skill selector and loads the bundled skill.html, passing
 * JSON query parameters. The value "广告" loads the remote "address" extra, and any other value
 * loads that path from the app's www assets. Tapping the selector opens a CityPopupMenu below the
 * top bar with the skill names and this activity's handler. The lifecycle methods pass resume,
 * stop and destroy on to the web view.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.listener.WebProgressClient;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.ui.CityPopupMenu;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.PrefsUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class DetailActivity extends DroidGap implements View.OnClickListener,CordovaInterface {

	private Intent intent;
	private String url;
	MyCordovaWebView webView;
	private RelativeLayout returnLayout;
	private String address;
	private GifView loadingView;
	private RelativeLayout topLayout;
	private LinearLayout skillLayout;
	private int screenWidth;
	private int measuredHeight;
	CousultInfo consultInfo;
	TextView itemText;
	ArrayList<String> skillNames;
	String articleBody;
	private String articleId;
	String serializedParams="";
	private final ExecutorService executor = Executors.newCachedThreadPool();
	
	/**
	 * Passed to CityPopupMenu so the popup can report a choice back through DetailHandler.
	 */
	private Handler handler = new DetailHandler(this);

	/**
	 * A new WebProgressClient with the loading GIF is set before every load, so progress is shown
	 * for each page.
	 */
	public void loadRemoteUrl(String url) {
		webView.stopped = false;
		if (webView != null) {
			webView.removeAllViews();
		}
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		webView.loadUrl(url);
	}

	public void loadLocalPage(String path, String id) {
		webView.stopped = false;
		String url = "file:///android_asset/www/" + path;
		Log.e("-----------------------eee", "url:" + url);
		if (webView != null) {
			webView.removeAllViews();
		}
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		webView.loadUrl(url);
	}

	/**
	 * Builds a CousultInfo from the stored school, the article type and the city. The city falls
	 * back to "长沙市" when MainActivity.currentCity is null or empty. The object is sent to
	 * skill.html as JSON in the query parameter p; onCreate first calls it with an empty type.
	 */
	public void loadSkill(String article_type) {
		if (webView != null) {
			webView.removeAllViews();
		}
		consultInfo = new CousultInfo();
		consultInfo.school = PrefsUtil.getInstance(this).getUserSchool();
		consultInfo.article_type = article_type;
		if (MainActivity.currentCity != null
				&& !MainActivity.currentCity.equals("")) {
			consultInfo.city = MainActivity.currentCity;
		} else {
			consultInfo.city = "长沙市";
		}
		serializedParams = JsonUtil.toJson(consultInfo);
		// The one-argument encode uses the platform default charset.
		String p = URLEncoder.encode(serializedParams);
		webView.loadUrl("file:///android_asset/www/skill.html" + "?p="+p);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.only_skill_l:
			WindowManager windowManager = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			screenWidth = windowManager.getDefaultDisplay().getWidth();
			// UNSPECIFIED specs let topLayout report the height it wants; that height and the
			// screen width tell the popup where to appear.
			int w=View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED); 
			int h=View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED); 
			topLayout.measure(w, h); 
			measuredHeight = topLayout.getMeasuredHeight();
			new CityPopupMenu(this, topLayout, screenWidth, measuredHeight,handler,skillNames);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);
		InitApplication.create(this).addActivity(this);
		intent = getIntent();
		url = intent.getStringExtra("geturl");
		address = intent.getStringExtra("address");
		articleId=intent.getStringExtra("_id");
		webView = (MyCordovaWebView) findViewById(R.id.detailView);
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		returnLayout = (RelativeLayout) findViewById(R.id.detail_return);
		returnLayout.setOnClickListener(this);
		itemText = (TextView) findViewById(R.id.only_item);
		topLayout = (RelativeLayout) findViewById(R.id.detail_top_l);
		skillNames = new ArrayList<String>();
		// A null or empty url selects skill mode and returns before the remote and local branches.
		if (url == null || url.equals("")) {
			skillLayout = (LinearLayout) findViewById(R.id.only_skill_l);
			skillLayout.setOnClickListener(this);
			skillLayout.setVisibility(View.VISIBLE);

			// Copies every configured skill category, in order, into the list the popup shows.
			for (int i = 0; i < AppConfig.skillCategories.length; i++) {
				skillNames.add(AppConfig.skillCategories[i]);
			}
			
			loadSkill("");
			return;
		}
		// The literal "广告" marks a remote page whose URL comes from the "address" extra.
		if (url.equals("广告")) {
			loadRemoteUrl(address);
		} else {
			loadLocalPage(url, articleId);
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		// Clears the stopped flag again so the view resumes after a pause.
		webView.stopped = false;
		webView.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		webView.stopLoading();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.removeAllViews();
			webView.clearView();
		}
		webView.destroy();
	}

	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	      // Neither key handler calls super, so DroidGap's own key handling is skipped and every
	      // key event is reported as not handled.
	      return false;
	    }

	    @Override
	    public boolean onKeyUp(int keyCode, KeyEvent event) {
	      return false;
	    }

		/**
		 * Required by CordovaInterface; plugin result callbacks are not kept.
		 */
		@Override
		public void setActivityResultCallback(CordovaPlugin plugin) {

		}

		@Override
		public Object onMessage(String id, Object data) {
			return null;
		}
}
