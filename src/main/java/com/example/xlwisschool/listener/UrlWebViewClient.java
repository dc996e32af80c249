/*
 * Keeps link navigation inside the WebView by loading each requested URL in the same view and
 * returning true to mark it handled.
 */
package com.example.xlwisschool.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		view.loadUrl(url);
		return true;
	}

}
