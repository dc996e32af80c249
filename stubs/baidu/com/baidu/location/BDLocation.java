// Stand-in for the Baidu location SDK: BDLocation, one fix built from an android.location.Location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One location fix. Coordinates, accuracy and speed come from Android's Location as they are.
 */
public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final String time;
	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float speed;
	private final int satelliteNumber;

	BDLocation(Location location) {
		time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
		// Only these two types are ever produced, since a round without a fix delivers nothing;
		// the SDK also hands failed rounds to the listener under error types.
		locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		radius = location.getAccuracy();
		// Android gives metres per second; the SDK reports kilometres per hour.
		speed = location.getSpeed() * 3.6f;
		satelliteNumber = location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getSpeed() {
		return speed;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	/**
	 * The SDK fills the address only when the option asks for it; no caller asks, so it is null.
	 */
	public String getAddrStr() {
		return null;
	}
}
