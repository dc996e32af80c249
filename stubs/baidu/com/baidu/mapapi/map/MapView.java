// Stand-in for the Baidu map SDK: MapView, a plain View holding the BaiduMap that records what it is given.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws no map tiles; its BaiduMap keeps the location data, settings, camera moves and markers.
 */
public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * There is no renderer to resume, pause or free: the three lifecycle calls have nothing to do.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
