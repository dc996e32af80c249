/*
 * Turns a latitude and longitude into a city name with the Baidu geocoder and posts it to a
 * Handler as Message.obj with what 10. The constructor stores the context and handler and creates
 * the static GeoCoder with this object as its listener, so reverseGeocode must follow
 * construction. A second instance replaces the shared coder and context. A failed lookup shows a
 * toast and posts nothing. checkSession is separate from geocoding: it sends the user back to
 * LoginActivity when the stored login info is missing.
 */
package com.example.xlwisschool.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.activity.LoginActivity;

public class GeoAddressResolver implements OnGetGeoCoderResultListener {

	// 搜索关键字模块
	static GeoCoder geoCoder = null;
	// 百度地图
	BaiduMap baiduMap = null;
	MapView mapView = null;
	public static String address;
	private static Context appContext;
	private Handler handler;

	public GeoAddressResolver(Context context, Handler handler) {
		appContext = context;
		this.handler = handler;
		initGeoCoder();
	}

	/**
	 * The context must be an Activity, because it is cast to be removed from the application's
	 * list and finished.
	 */
	public static void checkSession(Context context) {
		// 检测缓存是否还在
		PrefsUtil prefs = PrefsUtil.getInstance(context);
		if (prefs.getLoginInfo() == null) {// sharepreferences 被清
			ToastUtil.showToast("对不起您的数据缓存被清，清重新登录", context);
			Intent intent = new Intent(context, LoginActivity.class);
			InitApplication.create(context).removeActivity((Activity) context);
			((Activity) context).finish();
			context.startActivity(intent);
		}

	}

	// 初始化搜索模块，注册搜索事件监听
	protected void initGeoCoder() {
		// 地址编码
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	// 根据经纬度反查地址
	public void reverseGeocode(Double locationLatitude,
			Double locationLongitude) {
		// The lookup is asynchronous, and its result arrives in onGetReverseGeoCodeResult on this
		// object.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(new LatLng(locationLatitude, locationLongitude)));

	}

	// 地址编码搜索
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	// 设置当前所在位置
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 抱歉，未能找到结果
			Toast.makeText(appContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// The full address stays in the public static field even when no city is found and nothing
		// is posted.
		address = result.getAddress();
		// Keeps the text after the first 省 up to and including the first 市. "广东省广州市天河区" gives
		// "广州市". Without 省 the start is 0, so "北京市朝阳区" gives "北京市". Without 市 the handler
		// gets no city, as on failure.
		if (address.indexOf("市") < 0) {
			return;
		}
		String location = address.substring(address.indexOf("省") + 1,
				address.indexOf("市") + 1);
		Message locationMsg = Message.obtain();
		locationMsg.obj = location;
		locationMsg.what = 10;
		handler.sendMessage(locationMsg);
	}
}
