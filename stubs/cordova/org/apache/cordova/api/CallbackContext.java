// Stand-in for Cordova 2.x: CallbackContext, answering one cordova.exec call of the page.
package org.apache.cordova.api;

import org.apache.cordova.CordovaWebView;

/**
 * May be used from any thread; the answer reaches the page on the main looper.
 */
public class CallbackContext {
	private final String callbackId;
	private final CordovaWebView webView;

	public CallbackContext(String callbackId, CordovaWebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	/**
	 * Cordova's error and sendPluginResult are absent; only success(String) answers.
	 */
	public void success(String message) {
		webView.sendCallback(callbackId, true, message);
	}
}
