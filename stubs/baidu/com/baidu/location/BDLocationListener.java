// Stand-in for the Baidu location SDK: BDLocationListener, the receiver of fixes from LocationClient.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
