/*
 * Shows a Cordova web page of consult content below a horizontal gallery of titles read from the
 * local database. onCreate sets the layout, calls init to bind the header views, and loads a
 * bundled HTML asset. The asset gets a URL-encoded JSON query parameter built from a CousultInfo
 * with fixed ids. On each onResume, loadTitles runs the title query again and sets a new adapter
 * with a SlidItemSelectListener. Stop and destroy halt and tear down the web view.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.AlignLeftGallery;
import com.example.xlwisschool.adapter.ConsultGalleryAdapter;
import com.example.xlwisschool.bean.ConsultTitleBean;
import com.example.xlwisschool.listener.WebProgressClient;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.util.JsonUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class SecondSlidActivity extends DroidGap implements OnClickListener,CordovaInterface{
	/**
	 * Static, so its value is shared by every instance and outlives any one activity.
	 */
	public static int lastIndex = 0;
	private RelativeLayout returnLayout;
	private RelativeLayout topLayout;
	private TextView titleView;
	private LinearLayout moreLayout;
	private AlignLeftGallery titleGallery;
	private Intent nextIntent;
	private String pageTitle;
	/*数据库中找到标题数组*/
	ArrayList<ConsultTitleBean> titleBeans;
	
	MyCordovaWebView webView;
	GifView loadingView;
	
	ConsultGalleryAdapter titleAdapter;
	String consultJson;
	CousultInfo consultInfo;
	String encodedJson;
	
	/**
	 * 加载数据库标题
	 */
	public void loadTitles(){
		// The old list is emptied before the reference is replaced by a new query result.
		if(titleBeans!=null){
			titleBeans.clear();
		}
		titleBeans=DbOperations.queryConsultTitles(this, AppConfig.consultDbName);
		// A new adapter on every call, since onResume runs this each time the screen returns.
		titleAdapter=new ConsultGalleryAdapter(this, titleBeans);
		titleGallery.setAdapter(titleAdapter);
	
		titleGallery.setOnItemClickListener(new SlidItemSelectListener(this));
	}
	
	
	@Override
	public void init(){
		returnLayout=(RelativeLayout) findViewById(R.id.slide_return);
		returnLayout.setOnClickListener(this);
		titleView=(TextView) findViewById(R.id.slide_title);
		titleView.setText(pageTitle);
		titleGallery=(AlignLeftGallery) findViewById(R.id.titleGallery);
		moreLayout=(LinearLayout) findViewById(R.id.second_more_l);
		moreLayout.setOnClickListener(this);
		topLayout=(RelativeLayout) findViewById(R.id.slide_top_l);
		//滑动页面的topBanner的背景图
		topLayout.setBackgroundResource(R.color.main_red);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.slide_return:
				/**当前页结束加载时*/
				InitApplication init=InitApplication.create(this);
				init.removeActivity(this);
				finish();
				break;
			case R.id.second_more_l:
				nextIntent=new Intent(this,ConsultAddActivity.class);
				startActivity(nextIntent);
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_slide);
		/**当前类开始加载页面时*/
		InitApplication.create(this).addActivity(this);
		nextIntent=getIntent();
		// Read before init, which puts it in the header.
		pageTitle=nextIntent.getStringExtra("title");
		init();
		webView=(MyCordovaWebView) findViewById(R.id.slidWebView);
		consultInfo=new CousultInfo();
		// Both ids are fixed here, so the page always gets the same request whatever title opened
		// the screen.
		consultInfo.catid="7";
		consultInfo.id="7";
		consultJson=JsonUtil.toJson(consultInfo);
		webView.getSettings().setSupportZoom(true);  
        webView.getSettings().setBuiltInZoomControls(true);  
        loadingView=(GifView) findViewById(R.id.loading);
        loadingView.setGifImage(R.drawable.load);
		/**展示Gif动画*/
		webView.setWebChromeClient(new WebProgressClient(loadingView));
        if(webView!=null){
        	webView.clearView();
        }
        // The single-argument URLEncoder.encode uses the platform default charset. It turns quotes
        // and braces into %22, %7B and %7D so the JSON survives as one query value.
        encodedJson=URLEncoder.encode(consultJson);
       
        webView.loadUrl("file:///android_asset/www/mrzx.html?p="+encodedJson);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Halts any page still loading once the screen is no longer visible.
		webView.stopLoading();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if(webView!=null){
			// Child views and content are cleared before destroy releases the web view.
			webView.removeAllViews();
			webView.clearView();
		}
		webView.destroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returns false without calling super, so neither DroidGap nor Activity handles key
		// presses here.
		return false;
	}
		
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Likewise skips super, so the default back handling done on key release does not run.
		return false;
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Returns null for every plugin message id.
		return null;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.stopped = false;
		// Titles are reloaded on every resume, so rows changed on ConsultAddActivity show up on
		// return.
		loadTitles();
	}


	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		
	}	
	
	
	
}
