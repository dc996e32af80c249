// Stand-in for the Baidu location SDK: LocationClient, fixes from Android's LocationManager last known location.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * On start() the last known location (GPS first when the option allows it, then network) is
 * handed to every registered listener on the main looper; with a scan span of 1000 ms or more
 * this repeats until stop(). When Android knows no location, that round delivers nothing.
 */
public class LocationClient {
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locateTask = new Runnable() {
		@Override
		public void run() {
			if (!started)
				return;
			Location last = null;
			// No fresh fix is requested, so the result can be old, or missing where Android has
			// not located lately; the SDK runs its own positioning instead.
			if (option.openGps)
				last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null)
				last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (last != null) {
				BDLocation location = new BDLocation(last);
				// A copy, since a listener may unregister itself while being told.
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000)
				handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(locateTask);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locateTask);
	}
}
