// Stand-in for Cordova 2.x: CordovaInterface, what plugins reach their host Activity through.
package org.apache.cordova.api;

import android.app.Activity;

/**
 * Cordova's startActivityForResult and getThreadPool are absent here.
 */
public interface CordovaInterface {
	Activity getActivity();

	void setActivityResultCallback(CordovaPlugin plugin);

	Object onMessage(String id, Object data);
}
