// Stand-in for the Baidu map SDK: MyLocationConfigeration (the SDK's spelling), the my-location layer settings.
package com.baidu.mapapi.map;

public class MyLocationConfigeration {
	public enum LocationMode {
		/**
		 * Only NORMAL exists here; the SDK also has FOLLOWING and COMPASS.
		 */
		NORMAL
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;

	public MyLocationConfigeration(LocationMode locationMode, boolean enableDirection,
			BitmapDescriptor customMarker) {
		this.locationMode = locationMode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
