/*
 * Cordova plugin that answers the JavaScript action "consultData" by passing AppConfig.baseApiUrl
 * to the caller's success callback; any other action returns false.
 */
package com.example.xlwisschool.plugin;

import com.example.xlwisschool.config.AppConfig;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;

public class ConsultPlugin extends CordovaPlugin{

	/**
	 * Static slot set only by the one-argument constructor; execute and headNews use the callback
	 * they are given, not this field.
	 */
	static CallbackContext callbackContext;
	public ConsultPlugin() {
	}

	public ConsultPlugin(CallbackContext cb) {
		ConsultPlugin.callbackContext = cb;
	}

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {
		if(action.equals("consultData")){
			headNews(callbackContext, AppConfig.baseApiUrl);
			return true;
		}
		return false;
	}

	
	public static void headNews(CallbackContext cb, String url){
		cb.success(url);
	}
	
}
