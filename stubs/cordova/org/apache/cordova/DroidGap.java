// Stand-in for Cordova 2.x: DroidGap, the Activity that hosts CordovaWebViews and is their CordovaInterface.
package org.apache.cordova;

import android.app.Activity;

import org.apache.cordova.api.CordovaInterface;

/**
 * Sets no content of its own: each screen inflates a layout holding its CordovaWebView, which
 * takes this Activity as its CordovaInterface. Screens answer setActivityResultCallback and
 * onMessage themselves.
 */
public abstract class DroidGap extends Activity implements CordovaInterface {

	/**
	 * Screens that override this bind their own views here; there is nothing to set up before.
	 */
	public void init() {
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
