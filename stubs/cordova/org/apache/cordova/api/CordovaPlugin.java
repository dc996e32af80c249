// Stand-in for Cordova 2.x: CordovaPlugin, the base of the classes res/xml/config.xml names.
package org.apache.cordova.api;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Made by CordovaWebView with the no-arg constructor on the first call to its service; cordova
 * and webView are set before execute runs.
 */
public class CordovaPlugin {
	/**
	 * No initialize, lifecycle or onActivityResult hooks here, unlike Cordova's plugin base.
	 */
	public CordovaInterface cordova;
	public CordovaWebView webView;

	/**
	 * Returns whether the action is known; false answers the page's error callback with "Invalid
	 * action".
	 */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
		return false;
	}
}
