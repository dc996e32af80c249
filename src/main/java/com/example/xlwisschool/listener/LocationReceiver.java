/*
 * Receives a location fix from the Baidu location client, logs a readable summary of it, then
 * passes the fix to the caller's Handler and shuts the client down. The constructor only stores
 * the client and handler. onReceiveLocation uses the client to unregister itself and stop, so one
 * non-null fix ends this receiver's work. The Handler gets the BDLocation as Message.obj with what
 * set to 20.
 */
package com.example.xlwisschool.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public class LocationReceiver implements BDLocationListener {

	private Message message;
	// 百度地图
	LocationClient locationClient;

	private Context context;
	private Handler handler;

	public LocationReceiver(Context context, LocationClient locationClient,
			Handler handler) {
		this.locationClient = locationClient;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix returns before unregistering, so the client keeps running and this listener
		// can still get a later callback.
		if (location == null) {
			return;
		}
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		// GPS fixes add speed, satellite count and address; network fixes add the address; other
		// location types log only the common fields above.
		if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());// 单位：公里每小时
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\ndirection : ");
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\noperationers : ");
		}
		Log.i("BaiduLocationApiDem", sb.toString());
		// Unregistering before posting keeps this listener from handling another fix. The receiver
		// of what 20 must cast obj back to BDLocation.
		if (location != null) {
			locationClient.unRegisterLocationListener(this);
			message = Message.obtain();
			message.obj = location;
			message.what = 20;
			handler.sendMessage(message);
			// 取消定位，释放资源
			locationClient.stop();
		}

	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
