// Stand-in for the Baidu map SDK: BaiduMap, which records every setting, location, camera move and marker it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private boolean myLocationEnabled;
	private int mapType = MAP_TYPE_NORMAL;
	private MyLocationConfigeration locationConfigeration;
	private MyLocationData locationData;
	private MapStatusUpdate mapStatusUpdate;
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMyLocationConfigeration(MyLocationConfigeration configeration) {
		locationConfigeration = configeration;
	}

	public MyLocationConfigeration getLocationConfigeration() {
		return locationConfigeration;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatusUpdate = update;
	}

	/** The last camera move given to animateMapStatus, or null. */
	public MapStatusUpdate getMapStatusUpdate() {
		return mapStatusUpdate;
	}

	/**
	 * Takes only MarkerOptions and returns nothing, where the SDK takes any OverlayOptions and
	 * returns the Overlay it adds.
	 */
	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	/** Every marker added so far, in order. */
	public List<MarkerOptions> getOverlays() {
		return overlays;
	}
}
