/*
 * Creates a fresh Baidu LocationClient on every call, with GPS on and BD-09 latitude/longitude
 * coordinates. It hands the client and handler to a LocationReceiver, then starts it.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.xlwisschool.listener.LocationReceiver;

/**
 * Starts one Baidu location request; LocationReceiver posts the fix (what 20) and stops the client.
 */
public class LocationHelper {

	public static void startLocation(Context context, Handler handler) {
		LocationClient locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		// Registered before start so the first result already has a listener.
		locationClient.registerLocationListener(new LocationReceiver(context, locationClient, handler));
		locationClient.start();
	}
}
