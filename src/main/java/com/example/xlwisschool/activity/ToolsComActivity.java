/*
 * Shows a single web page inside the app, taking its title and URL from the launching Intent's
 * "title" and "url" extras. initViews sets up the WebView with JavaScript and zoom, hands the
 * loading GIF to WebProgressClient and loads the URL. The on-screen return button and the hardware
 * back key follow one rule: step back in page history if possible, otherwise remove the activity
 * from the application list and finish. Presses are ignored while SuspendableDelayThread.ready is
 * false.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.listener.UrlWebViewClient;
import com.example.xlwisschool.listener.WebProgressClient;

/**
 * 在应用内以网页显示工具
 */
public class ToolsComActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;

	private WebView webView;
	private Intent intent;

	private String pageTitle;
	private String pageUrl;

	private TextView titleText;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.common_return);
		returnLayout.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.common_title);

		intent = getIntent();
		// If either extra is absent, getStringExtra returns null.
		pageTitle = intent.getStringExtra("title");
		pageUrl = intent.getStringExtra("url");

		titleText.setText(pageTitle);

		webView = (WebView) findViewById(R.id.common_webview);
		webView.setWebViewClient(new UrlWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		loadingGif = (GifView) findViewById(R.id.loading);
		/** 加载Gif图片 */
		loadingGif.setGifImage(R.drawable.load);
		// The GIF image is set first, so the progress client receives a view that already has its
		// image.
		webView.setWebChromeClient(new WebProgressClient(loadingGif));
		
		
		webView.loadUrl(pageUrl);
	}
    /**
     * Declared here but assigned in initViews before the chrome client that uses it is created.
     */
    private GifView loadingGif;
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.common_return:

			// Back first walks the page history and only closes the activity when there is none. A
			// press acts only while SuspendableDelayThread.ready is true. It calls clearReady() before
			// acting and starts a SuspendableDelayThread(1000) afterwards.
			if (webView.canGoBack()) {
				if (SuspendableDelayThread.ready) {
					SuspendableDelayThread.clearReady();
					webView.goBack();
					new SuspendableDelayThread(1000).start();
				}
			} else if (!webView.canGoBack() && SuspendableDelayThread.ready) {
				SuspendableDelayThread.clearReady();
				InitApplication.create(this).removeActivity(this);
				finish();
				new SuspendableDelayThread(1000).start();
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tools_com);
		/** 将当前的Activity放入到单例模式里面 */
		InitApplication.create(this).addActivity(this);
		initViews();
	}
	
    /**
     * Applies the same back rule as the return button to the hardware back key, on release.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			if (SuspendableDelayThread.ready) {
				SuspendableDelayThread.clearReady();
				webView.goBack();
				new SuspendableDelayThread(1000).start();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()
				&& SuspendableDelayThread.ready) {
			SuspendableDelayThread.clearReady();
			InitApplication.create(this).removeActivity(this);
			finish();
			new SuspendableDelayThread(1000).start();
		}
		// Returns true for every key code, so a key-up of any key is reported as handled, not only
		// back.
		return true;
	}
    
    protected void onStart() {
    super.onStart();
    }
}
