/*
 * Cordova plugin that passes "shareContent" requests to ShareUtil.share with the current activity
 * and the first two arguments, gated by the shared SuspendableDelayThread.ready flag.
 */
package com.example.xlwisschool.plugin;

import com.example.xlwisschool.util.ShareUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SharePlugin  extends CordovaPlugin{

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		
		if(action.equals("shareContent")){
			// While ready is false the request is dropped, yet execute still returns true and the
			// callback is never called.
			if(SuspendableDelayThread.ready){
				SuspendableDelayThread.clearReady();
				ShareUtil.share(cordova.getActivity(), args.get(0).toString(), args.get(1).toString());
				new SuspendableDelayThread(1000).start();
			}
			return true;
		}
		return false;
	}

}
