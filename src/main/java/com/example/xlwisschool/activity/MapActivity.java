/*
 * Shows a Baidu map in normal mode, with the device's own position marked by a custom icon and
 * updated by a LocationClient that asks for a fix every 1000 ms. onCreate gets the map and sets up
 * its location layer before initViews starts location. The lifecycle methods pass pause, resume
 * and destroy to the MapView, stop the client in onStop and onDestroy, and start it again in
 * onResume.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;

public class MapActivity extends Activity implements OnClickListener{
	private static final String logTag = MapActivity.class.getSimpleName();
	MapView mapView;
	BaiduMap baiduMap;
	private MyLocationConfigeration.LocationMode locationMode;
	/**
	 * Created together with the activity and given this activity; startLocation registers it with
	 * the client.
	 */
	public MapLocationListener locationListener = new MapLocationListener(this);
	boolean locationEnabled = true;
	private LocationClient locationClient;
	private RelativeLayout topLayout;
    
    BitmapDescriptor markerIcon = null;
	/**
	 * Turns on the map's location layer, then creates, configures and starts the client. GPS is
	 * on, results come in bd09ll coordinates, and the scan span of 1000 ms asks for one fix per
	 * second. The client is kept in locationClient, which onResume, onStop and onDestroy use, so
	 * this has to run from onCreate first.
	 */
	private void startLocation(Context context) {
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);

		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
		

		locationClient.setLocOption(option);
		locationClient.start();
	}
	/**
	 * Needs baiduMap to be set already, which is why onCreate calls it last.
	 */
	public void initViews(){
		topLayout = (RelativeLayout) findViewById(R.id.gps_top_l);
		topLayout.setOnClickListener(this);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		startLocation(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gps_top_l:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.tools_baidu_gps);
		InitApplication.create(this).addActivity(this);
		mapView = (MapView) findViewById(R.id.gps_mapview);
		// The icon has to be loaded before the location configuration below, which takes it as the
		// marker for the user's position.
		markerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.local_msg);
		locationMode = MyLocationConfigeration.LocationMode.NORMAL;
		baiduMap = mapView.getMap();
		// NORMAL mode with the direction flag set to true, drawn with markerIcon.
		baiduMap.setMyLocationConfigeration(new MyLocationConfigeration(
                locationMode, true, markerIcon));
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates stop before the layer is disabled and the map view is released. mapView
		// is then set to null, so no later call can use it.
		locationClient.stop();

		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MapView needs its host's pause and resume passed on to it.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes the resume on to the map view before location starts again.
		mapView.onResume();
		// Fixes start again when the screen comes back after onStop.
		locationClient.start();
	}

	@Override
	protected void onStop() {
		// Location polling stops whenever the screen is no longer visible, until onResume.
		locationClient.stop();
		super.onStop();
	}
}
