// Stand-in for ShareSDK: ShareSDK, whose set-up has nothing to do when sharing goes through Android's chooser.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Empty body, unlike ShareSDK's initSDK, which sets the SDK up.
 */
public class ShareSDK {
	/**
	 * No share service accounts to prepare: OnekeyShare hands the share to Android's ACTION_SEND.
	 */
	public static void initSDK(Context context) {
	}
}
