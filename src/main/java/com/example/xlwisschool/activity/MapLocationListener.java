/*
 * Receives location fixes from the Baidu location SDK and shows them on MapActivity's baiduMap.
 * Every fix updates the map's location data with the accuracy radius and coordinates. Only the
 * first fix after locationEnabled is set also zooms the map to level 16 and adds a marker there,
 * because the flag is cleared at once.
 */
package com.example.xlwisschool.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapLocationListener implements BDLocationListener {
    final MapActivity activity;

    public MapLocationListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || activity.mapView == null)
            return;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        if (activity.locationEnabled) {
            // Clearing the flag before animating means later fixes only update the location data,
            // without re-centering the map or adding more markers.
            activity.locationEnabled = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 16f);
            activity.baiduMap.animateMapStatus(u);
            //定义Maker坐标点
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(ll)
                    .icon(activity.markerIcon).zIndex(17);
            //在地图上添加Marker，并显示
            activity.baiduMap.addOverlay(option);
        }
    }

    /**
     * Left empty, so POI locations are ignored.
     */
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
