/*
 * Shows a GIF loading view as soon as this client is constructed and hides it when the WebView
 * reports 100 percent progress. Nothing in this class makes it visible again afterwards.
 */
package com.example.xlwisschool.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ant.liao.GifView;

public class WebProgressClient extends WebChromeClient {

	private GifView loadingView;

	public WebProgressClient(GifView gifdialog) {
		this.loadingView = gifdialog;
		gifdialog.setVisibility(View.VISIBLE);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			loadingView.setVisibility(View.GONE);
		}

	}
}
