/*
 * Cordova web view that ignores every later loadUrl call once destroy or stopLoading has set the
 * stopped flag.
 */
package com.example.xlwisschool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import org.apache.cordova.CordovaWebView;

public class MyCordovaWebView extends CordovaWebView {

	public boolean stopped=false;
	
	public MyCordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCordovaWebView(Context context) {
		super(context);
	}

	@Override
	public void destroy() {
		stopped=true;
		super.destroy();
	}
	@Override
	public void loadUrl(String url) {
		if(!stopped){
		Log.e("----------------ee", "super:"+url);
		super.loadUrl(url);
		}
	}
	@Override
	public void stopLoading() {
		// This only blocks future loads; super.stopLoading is not called.
		stopped=true;
	}
}
